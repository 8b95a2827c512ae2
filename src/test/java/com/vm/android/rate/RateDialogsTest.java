/*
 * Checks when the preference activity shows its rate prompt across repeated starts within one
 * test. The start count outlives each activity instance. Each round of three starts expects no
 * dialog on the first two starts.
 */
package com.vm.android.rate;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.vm.abstractionclock.AbstractionClockPreferenceActivity;
import com.vm.android.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogsTest {

    /** Starts the screen three times; returns the prompt shown by the third start, or null. */
    private static Dialog startThreeTimes() {
        // Resetting drops dialogs from earlier rounds, so the null checks see only this round's
        // starts.
        ShadowDialog.reset();
        for (int i = 0; i < 3; i++) {
            assertNull(ShadowDialog.getLatestDialog());
            Robolectric.buildActivity(AbstractionClockPreferenceActivity.class).setup();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A prompt that is returned must still be showing.
        assertTrue(dialog == null || dialog.isShowing());
        return dialog;
    }

    @Test
    public void laterKeepsThePromptComingDismissStopsIt() {
        Dialog prompt = startThreeTimes();
        // Clicking the message view closes the prompt, and three more starts show it again.
        prompt.findViewById(ResourceIds.messageId).performClick();
        assertFalse(prompt.isShowing());

        prompt = startThreeTimes();
        // Clicking the icon view closes the prompt for good: the next round returns null.
        prompt.findViewById(ResourceIds.iconId).performClick();
        assertFalse(prompt.isShowing());

        assertNull(startThreeTimes());
    }
}
