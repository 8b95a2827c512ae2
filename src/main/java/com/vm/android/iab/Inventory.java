package com.vm.android.iab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Owned items and item details from one query. */
public final class Inventory {
  final List<String> purchases = new ArrayList<String>();
  final Map<String, SkuDetails> details = new HashMap<String, SkuDetails>();

  public boolean hasPurchase(String sku) {
    return purchases.contains(sku);
  }

  /** Null unless the query asked for details. */
  public SkuDetails getSkuDetails(String sku) {
    return details.get(sku);
  }
}
