/*
 * Runs a licence check to completion before starting the preference activity. The activity then
 * builds no preference screen and shows an alert with the warning message instead.
 */
package com.vm.lib100clock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vm.abstractionclock.AbstractionClockPreferenceActivity;
import com.vm.android.task.DeviceCapabilities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnsupportedDeviceTest {

    @After
    public void restoreLicenceState() {
        // The support flag is static and the check cleared it, so it is restored through
        // reflection after the test.
        ReflectionHelpers.setStaticField(DeviceCapabilities.class, "supported", true);
    }

    @Test
    public void refusedLicenceShowsTheWarningInsteadOfTheScreen() {
        // Idling runs the posted result, so the flag is already false when the activity is
        // created. Reversing the two steps would let the screen load.
        new DeviceCapabilities(RuntimeEnvironment.getApplication(), "key", () -> { }).start();
        shadowOf(Looper.getMainLooper()).idle();

        AbstractionClockPreferenceActivity activity =
                Robolectric.buildActivity(AbstractionClockPreferenceActivity.class).setup().get();
        // A null screen shows the preferences were never loaded.
        assertNull(activity.getPreferenceScreen());
        assertEquals(activity.getString(com.vm.blacklock.R.string.warning_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
