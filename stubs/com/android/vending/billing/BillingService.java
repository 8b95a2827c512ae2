// Stand-in for the Play billing service (not served here): it answers unpaid and knows item "1";
// only a test's own call sets a purchase or takes the service away.
package com.android.vending.billing;

import java.util.Collections;
import java.util.List;

public final class BillingService {
  public static final int RESULT_OK = 0;
  public static final int RESULT_BILLING_UNAVAILABLE = 3;

  private static String purchased;
  private static boolean available = true;

  /** For tests only: the item owned from now on (null: none). */
  public static void setPurchased(String sku) {
    purchased = sku;
  }

  /** For tests only: false acts as a device without the billing service. */
  public static void setAvailable(boolean value) {
    available = value;
  }

  public static int isBillingSupported() {
    return available ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
  }

  public static List<String> getPurchases() {
    return purchased == null ? Collections.<String>emptyList() : Collections.singletonList(purchased);
  }

  /** The items it sells. */
  public static List<String> getSkus() {
    return Collections.singletonList("1");
  }

  /** Price of a known item, null for any other. */
  public static String getPrice(String sku) {
    return "1".equals(sku) ? "$1.99" : null;
  }
}
