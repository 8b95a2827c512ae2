/*
 * Tests the lite build's preference activity and its package-replaced receiver. setUp marks both
 * announcement flags as shown in the named prefs file, so on the third start the latest dialog is
 * the rate prompt rather than an announcement. The first test checks the locked entries, the lite
 * label and the prompt's rate button. The second sends an upgrade broadcast and checks that the
 * flag survives and nothing is posted.
 */
package com.vm.blackclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.vm.abstractionclock.StringIds;
import com.vm.android.ResourceIds;
import com.vm.lib100clock.Ids;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BlackClockTest {


    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getString(StringIds.prefsName), Context.MODE_PRIVATE);
        // Committed before any activity starts, so even the first start reads these flags.
        prefs.edit().putBoolean("announce_dialog_shown", true).putBoolean("flag_announce_dialog_shown_sunday", true).commit();
    }

    private BlackClockPreferenceActivity start() {
        return Robolectric.buildActivity(BlackClockPreferenceActivity.class).setup().get();
    }

    private void upgrade() {
        // Robolectric registers manifest receivers by action only, so the intent carries no package data.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liteScreenIsLockedAndPastTheAnnouncementTheRatePromptRuns() {
        // Two throwaway starts advance the start count, so the third start shows the rate prompt.
        start();
        start();
        BlackClockPreferenceActivity activity = start();
        // Disabled balls and top-layer entries plus a present remove entry mark the locked lite
        // screen.
        assertFalse(activity.findPreference(activity.getString(StringIds.ballsSettingsKey)).isEnabled());
        assertFalse(activity.findPreference(activity.getString(StringIds.topLayerSettingsKey)).isEnabled());
        assertNotNull(activity.findPreference(activity.getString(StringIds.removeKey)));
        assertEquals(activity.getString(com.vm.lib100clock.Strings.lite_version_note),
                ((TextView) activity.findViewById(Ids.version_label)).getText().toString());

        Dialog prompt = ShadowDialog.getLatestDialog();
        // The rate button starts a store intent for this lite package and sets stop_rate, which
        // keeps the prompt from returning.
        prompt.findViewById(ResourceIds.buttonId).performClick();
        assertEquals("market://details?id=com.vm.blacklock", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("stop_rate", false));
    }

    @Test
    public void upgradePastTheAnnouncementKeepsFlagsAndPostsNothing() {
        upgrade();
        assertTrue(prefs.getBoolean("announce_dialog_shown", false));
        // No notifications: with the announcement already marked as shown, the upgrade broadcast
        // posts nothing.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
