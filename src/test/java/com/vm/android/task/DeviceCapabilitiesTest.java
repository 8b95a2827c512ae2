/*
 * Tests that a licence check started here is refused and sets the static support flag to false. It
 * reports through a callback posted to the main looper rather than called inline, and stop removes
 * that post if it has not run yet.
 */
package com.vm.android.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceCapabilitiesTest {
  private int refreshes;
  /**
   * Built for each test instance, so refreshes counts only this test's callbacks.
   */
  private final DeviceCapabilities check =
      new DeviceCapabilities(RuntimeEnvironment.getApplication(), "key", () -> refreshes++);

  @After
  public void restoreLicenceState() {
    // The support flag is static, so it is set back to true for the tests that follow.
    DeviceCapabilities.supported = true;
  }

  @Test
  public void refusedCheckRefreshesOnTheMainLooper() {
    check.start();
    // Zero before idling shows the refresh was posted, not run inline.
    assertEquals(0, refreshes);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, refreshes);
    assertFalse(DeviceCapabilities.isSupported());
  }

  @Test
  public void stopDropsThePendingRefresh() {
    check.start();
    check.stop();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, refreshes);
  }
}
