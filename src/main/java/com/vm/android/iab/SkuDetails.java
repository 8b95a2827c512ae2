/*
 * Holds one item's price as the billing service gave it; only code in this package can build one.
 */
package com.vm.android.iab;

public final class SkuDetails {
  private final String price;

  SkuDetails(String price) {
    this.price = price;
  }

  public String getPrice() {
    return price;
  }
}
