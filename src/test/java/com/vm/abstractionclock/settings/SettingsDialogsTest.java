/*
 * Robolectric tests that build the preference activity, open a settings dialog by clicking its
 * preference, change its widgets, confirm with the positive button, and then parse the string the
 * dialog saved under its key through the matching settings class. Each test seeds the shared
 * preferences first, so the dialog's starting widget state can be checked against a known stored
 * value. The open and ok helpers both drain the main looper, because the preference click and the
 * button click finish their work there. The clock and weather tests read two stored keys to show
 * that each dialog can change the other's setting.
 */
package com.vm.abstractionclock.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vm.abstractionclock.AbstractionClockPreferenceActivity;
import com.vm.abstractionclock.StringIds;
import com.vm.abstractionclock.ViewIds;
import com.vm.android.billing.BillingHelper;
import com.vm.config.ClockChoice;
import com.vm.config.ConfigSettings;
import com.vm.lib100clock.Ids;
import com.vm.lib100clock.settings.ClockSettingsChooser;
import com.vm.render.scene.prefs.ClockPrefs;
import com.vm.settings.AppContext;
import com.vm.weather.model.TemperatureUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {

    private AbstractionClockPreferenceActivity activity;
    /**
     * The activity's own preferences. Tests write seeds here before opening a dialog and read
     * results here after confirming it.
     */
    private SharedPreferences prefs;

    @Before
    public void openScreen() {
        // setup() takes the activity through create, start and resume, so the preference screen
        // exists before any test clicks a preference.
        activity = Robolectric.buildActivity(AbstractionClockPreferenceActivity.class).setup().get();
        prefs = activity.getPreferences();
    }

    /**
     * Preference keys are string resources, so each key is resolved through the activity.
     */
    private String key(int id) {
        return activity.getString(id);
    }

    /**
     * Gives null when nothing is stored under the key.
     */
    private String stored(int keyId) {
        return prefs.getString(key(keyId), null);
    }

    /**
     * The click posts the dialog's creation. Idling the main looper lets the dialog show before
     * the latest dialog is fetched, so the result is whichever dialog appeared last.
     */
    private Dialog open(String key) {
        activity.findPreference(key).performClick(activity.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The cast means this works only on AlertDialog instances. The click followed by the looper
     * drain runs the dialog's save path before the test reads any stored value.
     */
    private void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullScreenIsUnlockedWithoutRemoveItemAndLinksOpen() {
        // The manager must write to the same named file the tests read through prefs.
        assertEquals(key(StringIds.prefsName), activity.getPreferenceManager().getSharedPreferencesName());
        // An enabled balls entry, no remove entry and the full-version label mark the unlocked
        // screen.
        assertTrue(activity.findPreference(key(StringIds.ballsSettingsKey)).isEnabled());
        assertNull(activity.findPreference(key(StringIds.removeKey)));
        assertEquals("Full version", ((TextView) activity.findViewById(Ids.version_label)).getText().toString());

        // A null view is passed to the click handler. The next started activity must carry the
        // site address as its data.
        activity.onSiteLinkClick(null);
        assertEquals("http://exampleapps.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void ballsDialogShowsStoredAndStoresEdited() {
        BallsSettings balls = new BallsSettings(AppContext.getInstance());
        // A stored amount of 0.5 must show as seek-bar progress 1, and after saving, progress 2
        // reads back as amount 1.0. Together these pin the bar to steps of 0.5.
        balls.setAmount(0.5f);
        prefs.edit().putString(key(StringIds.ballsSettingsKey), balls.serialize()).commit();

        Dialog dialog = open(key(StringIds.ballsSettingsKey));
        SeekBar amount = dialog.findViewById(ViewIds.amountBar);
        assertEquals(1, amount.getProgress());
        amount.setProgress(2);
        ok(dialog);

        // A delta of 0 requires an exact float match.
        assertEquals(1f, new BallsSettings(AppContext.getInstance(), stored(StringIds.ballsSettingsKey)).getAmount(), 0);
    }

    @Test
    public void clocksDialogStoresChoosersAndClockThreeTurnsWeatherOff() {
        ClockPrefs weather = new ClockPrefs(AppContext.getInstance());
        // Weather starts switched on so the test can show that enabling clock three switches it
        // off.
        weather.setWeatherEnabled(true);
        prefs.edit().putString(key(StringIds.weatherSettingsKey), weather.serialize())
                .putString(key(StringIds.clockSettingsKey), new ClockSettings(AppContext.getInstance()).serialize()).commit();

        Dialog dialog = open(key(StringIds.clockSettingsKey));
        ClockSettingsChooser first = dialog.findViewById(Ids.clock_chooser_1);
        // A fresh ClockSettings gives the first clock the label City.
        assertEquals("City", first.getLabel());
        first.setLabel("Home");
        ((CheckBox) dialog.findViewById(ViewIds.clockChooser).findViewById(com.vm.blacklock.R.id.clock_enabled)).setChecked(true);
        ((RadioGroup) dialog.findViewById(ViewIds.faceStyleGroup)).check(ViewIds.faceStyle2);
        ok(dialog);

        ClockSettings clocks = new ClockSettings(AppContext.getInstance(), stored(StringIds.clockSettingsKey));
        assertEquals("Home", clocks.getClock(0).getLabel());
        // The time zone stays the device default because only the label was edited.
        assertEquals(TimeZone.getDefault().getID(), clocks.getClock(0).getTimeZone());
        // Checking the box inside the clockChooser view is expected to make the third clock, at
        // index 2, visible.
        assertTrue(clocks.getClock(2).isVisible());
        assertEquals(2, clocks.getFaceStyle());
        // The weather flag, stored under its own key, is now off. Enabling clock three and showing
        // weather exclude each other.
        assertFalse(new ClockPrefs(AppContext.getInstance(), stored(StringIds.weatherSettingsKey)).isWeatherEnabled());
    }

    @Test
    public void weatherDialogStoresUnitAndWeatherOnDisablesClockThree() {
        ClockSettings clocks = new ClockSettings(AppContext.getInstance());
        // Reaching index 2 grows the stored list to three clocks, so the later visibility check
        // reads a real entry.
        clocks.getClock(2).setStyle(1);
        prefs.edit().putString(key(StringIds.clockSettingsKey), clocks.serialize()).commit();

        Dialog dialog = open(key(StringIds.weatherSettingsKey));
        CheckBox show = dialog.findViewById(Ids.show_weather_checkbox);
        // No weather key is seeded, so the checkbox starts from the unchecked default.
        assertFalse(show.isChecked());
        show.setChecked(true);
        ((RadioGroup) dialog.findViewById(Ids.temperature_unit_group)).check(Ids.fahrenheit_radio);
        // The location button starts the system location settings while the dialog stays open for
        // confirmation.
        dialog.findViewById(Ids.weather_settings_button).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        ok(dialog);

        ClockPrefs weather = new ClockPrefs(AppContext.getInstance(), stored(StringIds.weatherSettingsKey));
        assertTrue(weather.isWeatherEnabled());
        assertEquals(TemperatureUnit.Fahrenheit, weather.getTemperatureUnit());
        // Turning weather on hides clock three, which mirrors the previous test.
        assertFalse(new ClockSettings(AppContext.getInstance(), stored(StringIds.clockSettingsKey)).getClock(2).isVisible());
    }

    @Test
    public void themeAndSwitchDialogsStoreTheirChoice() {
        // No choice is stored, so the first theme radio is checked by default.
        Dialog theme = open(key(StringIds.clockChoiceKey));
        RadioGroup group = theme.findViewById(Ids.theme_radio_group);
        assertEquals(Ids.theme_radio_1, group.getCheckedRadioButtonId());
        group.check(Ids.theme_radio_3);
        ok(theme);
        // Radio three is read back as stored choice 3.
        assertEquals(3, new ClockChoice(AppContext.getInstance(), stored(StringIds.clockChoiceKey)).getChoice());

        Dialog scroll = open(key(StringIds.scrollSettingsKey));
        CheckBox box = scroll.findViewById(com.vm.render.res.ViewIds.checkBox);
        // The scroll switch defaults to enabled.
        assertTrue(box.isChecked());
        box.setChecked(false);
        ok(scroll);
        assertFalse(new ConfigSettings(AppContext.getInstance(), stored(StringIds.scrollSettingsKey)).isEnabled());
    }

    @Test
    public void upgradeDialogShowsTitleSubtitleAndPriceAndConfirmOpensMarket() throws Exception {
        // Creating the helper starts the billing query. The loop polls up to 500 times with 10 ms
        // sleeps, about five seconds, idling the main looper so the price is known before the
        // purchase dialog reads it.
        BillingHelper billing = new BillingHelper(activity, "key", () -> { });
        for (int i = 0; i < 500 && billing.getPrice("1") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The purchase dialog's body text shows the price returned by the billing query.
        Dialog buy = open(key(StringIds.purchaseKey));
        assertEquals("$1.99", ((TextView) buy.findViewById(com.vm.render.res.ViewIds.bodyText)).getText().toString());

        // upgrade_2 is a literal preference key rather than a resource. Its dialog shows the
        // full-version title and subtitle, and confirming starts a store intent for the full
        // package.
        Dialog dialog = open("upgrade_2");
        assertEquals(key(StringIds.fullVersionMessage), ((TextView) dialog.findViewById(com.vm.render.res.ViewIds.titleText)).getText().toString());
        assertEquals(key(StringIds.upgradeSubtitle), ((TextView) dialog.findViewById(com.vm.render.res.ViewIds.subtitleText)).getText().toString());
        ok(dialog);

        assertEquals("market://details?id=com.vm.blackclock.full", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
