/*
 * Holds the generated resource id of the preferences xml.
 */
package com.vm.render.res;

import com.vm.blacklock.R;

/** The preferences xml. */
public final class XmlIds {
	public static final int preferences = R.xml.preferences;
}
