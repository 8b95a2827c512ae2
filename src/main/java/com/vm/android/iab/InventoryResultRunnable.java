package com.vm.android.iab;

/** Hands a query result to the listener on the handler's thread. */
final class InventoryResultRunnable implements Runnable {
  private final InventoryListener listener;
  private final IabResult result;
  private final Inventory inv;

  InventoryResultRunnable(InventoryRunnable source, InventoryListener listener, IabResult result, Inventory inv) {
    this.listener = listener;
    this.result = result;
    this.inv = inv;
  }

  @Override
  public final void run() {
    listener.onQueryInventoryFinished(result, inv);
  }
}
