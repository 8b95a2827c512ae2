/*
 * Supplies the SharedPreferences where the rate prompt keeps its stop flag and its counters.
 */
package com.vm.android.rate;

import android.content.SharedPreferences;

public interface PreferencesSource {

	public SharedPreferences getPreferences();
}
