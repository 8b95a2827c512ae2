/*
 * Preference screen of the free edition that may show a one-time announcement dialog in place of
 * the rate prompt. showRateIfDue asks BlackClockUpgradeReceiver whether the announcement period is
 * active. It then uses flags in the preferences file to pick between the announcement and the rate
 * prompt. The announcement is dialog 2244, which onCreateDialog builds with an
 * UpgradeClickListener that opens the market page.
 */
package com.vm.blackclock;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.vm.abstractionclock.AbstractionClockPreferenceActivity;
import com.vm.android.MarketNotifier;
import com.vm.blacklock.R;

import java.util.Calendar;

public class BlackClockPreferenceActivity extends AbstractionClockPreferenceActivity
{
    @Override
    protected final boolean isFullVersion()
    {
        return false;
    }

    @Override
    protected final void setAllEnabled(boolean enabled)
    {

        super.setAllEnabled(enabled);
        setPreferenceEnabled(getString(R.string.top_layer_settings_key), enabled);
    }

    @Override
    protected final void showRateIfDue()
    {
        boolean showAnnounce = BlackClockUpgradeReceiver.shouldShowAnnouncement(this);
        if (!showAnnounce)
        {
            super.showRateIfDue();
            return;
        }
        boolean showSpecial = false;
        boolean showSaturday = false;

        SharedPreferences prefs = getPreferences();
        Calendar cal = Calendar.getInstance();
        // On two particular days of a fixed month, the first open of each day shows the
        // announcement and sets that day's flag. Later opens that day set showSaturday, which
        // skips the one-time check below and falls through to the rate prompt.
        if (cal.get(Calendar.YEAR) == 2014 && cal.get(Calendar.MONTH) == 11)
        {
            if (cal.get(Calendar.DAY_OF_MONTH) == 20)
            {
                if (!prefs.getBoolean("flag_announce_dialog_shown_saturday", false))
                {
                    showSpecial = true;
                    showSaturday = false;
                    prefs.edit().putBoolean("flag_announce_dialog_shown_saturday", true).commit();
                }
                else
                {
                    showSaturday = true;
                }
            }
            else if (cal.get(Calendar.DAY_OF_MONTH) == 21)
            {
                if (!prefs.getBoolean("flag_announce_dialog_shown_sunday", false))
                {
                    showSpecial = true;
                    showSaturday = false;
                    prefs.edit().putBoolean("flag_announce_dialog_shown_sunday", true).commit();
                }
                else
                {
                    showSaturday = true;
                }
            }

        }


        // Outside those days the announcement shows once, until the upgrade receiver clears
        // announce_dialog_shown again.
        if (!showSaturday && !showSpecial && !prefs.getBoolean("announce_dialog_shown", false))
        {
            showSpecial = true;
            prefs.edit().putBoolean("announce_dialog_shown", true).commit();
        }

        if (showSpecial)
        {
            showDialog(2244);
        }
        else
        {
            super.showRateIfDue();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        if (id == 2244)
        {
            return MarketNotifier.createRatingDialog(this, new UpgradeClickListener(this));
        }
        return super.onCreateDialog(id);

    }

}
