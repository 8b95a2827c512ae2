/*
 * Callback that receives the outcome and the inventory of an inventory query.
 */
package com.vm.android.iab;

public interface InventoryListener {
  public void onQueryInventoryFinished(IabResult result, Inventory inv);
}
