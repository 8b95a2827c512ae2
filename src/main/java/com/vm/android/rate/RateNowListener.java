/*
 * Click handler for the rate action: it commits the stop flag, opens the market page for the
 * package and dismisses the dialog.
 */
package com.vm.android.rate;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class RateNowListener implements View.OnClickListener
{

    private final PreferencesSource source;
    private final Activity activity;
    private final String packageName;
    private final Dialog dialog;

    RateNowListener(PreferencesSource source, Activity activity, String packageName, Dialog dialog)
    {
        this.source = source;
        this.activity = activity;
        this.packageName = packageName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The flag is written before the market is opened, so prompts stop even when no market app
        // is found and openMarket only logs.
        source.getPreferences().edit().putBoolean(RateDialogs.stopRateKey, true).commit();
        RateDialogs.openMarket(activity, packageName);
        dialog.dismiss();
    }
}
