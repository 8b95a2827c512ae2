/*
 * Runs one inventory query on its owning IabHelper. It then posts the result and the inventory to
 * the listener through the given handler, so the listener runs on that handler's thread.
 */
package com.vm.android.iab;

import android.os.Handler;

import java.util.List;

final class InventoryRunnable implements Runnable {
  final IabHelper owner;
  private final boolean querySkuDetails;
  private final List moreItemSkus;
  private final InventoryListener listener;
  private final Handler handler;

  InventoryRunnable(IabHelper owner, InventoryListener listener, Handler handler) {
    this.owner = owner;
    // Every run queries with SKU details (the prices) and without extra SKUs.
    querySkuDetails = true;
    moreItemSkus = null;
    this.listener = listener;
    this.handler = handler;
  }

  @Override
  public final void run() {
    // Starts as success; an IabException replaces it with the exception's result and leaves inv
    // null.
    IabResult result = new IabResult(0, "Inventory refresh successful.");
    Inventory inv = null;
    try {
      inv = owner.queryInventory(querySkuDetails, moreItemSkus);
    } catch (IabException ex) {
      result = ex.getResult();
    }

    // Ends the async operation whether the query succeeded or failed.
    owner.flagEndAsync();
    // Nothing is posted if the owner was disposed or no listener was given.
    if (!owner.disposed && listener != null) handler.post(new InventoryResultRunnable(this, listener, result, inv));
  }
}
