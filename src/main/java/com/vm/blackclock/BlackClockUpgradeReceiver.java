/*
 * Broadcast receiver that runs after the app is upgraded. While the announcement period is still
 * active, it re-arms the announcement flags under the keys BlackClockPreferenceActivity checks and
 * posts a market notification.
 */
package com.vm.blackclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.vm.android.MarketNotifier;
import com.vm.android.PackageUtils;
import com.vm.blacklock.R;

import java.util.Calendar;

public class BlackClockUpgradeReceiver extends BroadcastReceiver
{

    public static boolean shouldShowAnnouncement(Context context)
    {
        //check whether announcement should be shown
        String returnPackage = PackageUtils.getAppPackage(context, true).replace("klock", "kclock");
        boolean isReturnInstalled = PackageUtils.isPackageInstalled(context, returnPackage);

        boolean showAnnounce = false;
        if (!isReturnInstalled)
        {
            //announcement only before 22 December 2014
            Calendar cal = Calendar.getInstance();
            cal.set(2014, 11, 22, 0, 0, 0);
            showAnnounce = System.currentTimeMillis() < cal.getTimeInMillis();
        }
        return showAnnounce;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {

        // This branch runs for any package-replaced action, and for other actions unless
        // EXTRA_REPLACING is true.
        if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")
                || !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false))
        {
            Log.i("AbstractionClock", "application has been upgraded");
            if (shouldShowAnnouncement(context))
            {
                SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.shared_prefs_name),
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Clearing all three flags lets each announcement path in
                // BlackClockPreferenceActivity show once more.
                editor.putBoolean("announce_dialog_shown", false);
                editor.putBoolean("flag_announce_dialog_shown_saturday", false);
                editor.putBoolean("flag_announce_dialog_shown_sunday", false);
                editor.commit();
                new MarketNotifier().showNotification(context);

            }

        }
        else
        {
            Log.i("AbstractionClock", "false upgrade");
        }
    }
}
