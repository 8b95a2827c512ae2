package com.vm.android.iab;

/** Hands a query result to the listener on the handler's thread, unless its helper was disposed since. */
final class InventoryResultRunnable implements Runnable {
  private final InventoryRunnable source;
  private final InventoryListener listener;
  private final IabResult result;
  private final Inventory inv;

  InventoryResultRunnable(InventoryRunnable source, InventoryListener listener, IabResult result, Inventory inv) {
    this.source = source;
    this.listener = listener;
    this.result = result;
    this.inv = inv;
  }

  @Override
  public final void run() {
    if (!source.owner.disposed) listener.onQueryInventoryFinished(result, inv);
  }
}
