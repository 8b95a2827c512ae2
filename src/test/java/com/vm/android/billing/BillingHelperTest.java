/*
 * Drives BillingHelper against a BillingService whose static setters choose whether the service is
 * available and which product counts as purchased. The After hook resets both so that one test's
 * setting does not reach the next. Each helper reports readiness through a callback that
 * increments the ready field, and the tests poll that field.
 */
package com.vm.android.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.billing.BillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
  /**
   * JUnit creates a new instance for each test, so this count starts at 0 in every test.
   */
  private int ready;

  @After
  public void restoreService() {
    BillingService.setPurchased(null);
    BillingService.setAvailable(true);
  }

  private BillingHelper billing() {
    return new BillingHelper(RuntimeEnvironment.getApplication(), "key", () -> ready++);
  }

  /** The query runs on its own thread; its result waits on the main looper. */
  private void awaitReady(int count) throws InterruptedException {
    // Polls at most 500 times at 10 ms. The assertion needs the exact count, so it fails both when
    // the count falls short and when it overshoots.
    for (int i = 0; i < 500 && ready < count; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(count, ready);
  }

  @Test
  public void unpaidUntilTheTestSetsAPurchase() throws Exception {
    BillingHelper billing = billing();
    awaitReady(1);
    assertFalse(billing.isPurchased("1"));
    assertEquals("$1.99", billing.getPrice("1"));
    // A purchase set after creation is seen only after checkPurchases, so the second callback is
    // awaited before the check.
    BillingService.setPurchased("1");
    billing.checkPurchases();
    awaitReady(2);
    assertTrue(billing.isPurchased("1"));
  }

  @Test
  public void noBillingServiceStaysUnpaid() {
    // With the service unavailable, neither the constructor nor checkPurchases calls back, even
    // once the looper is drained.
    BillingService.setAvailable(false);
    BillingHelper billing = billing();
    billing.checkPurchases();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, ready);
    assertFalse(billing.isPurchased("1"));
    billing.dispose();
  }
}
