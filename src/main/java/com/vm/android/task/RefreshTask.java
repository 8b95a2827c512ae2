package com.vm.android.task;

/** Runs a refresh on the owner's refreshable. */
final class RefreshTask implements Runnable {
  final RefreshTimer target;
  
  RefreshTask(RefreshTimer target) {
    this.target = target;
  }
  
  @Override
  public final void run() {
    // The chain is read on each run, not captured at construction.
    target.owner.refreshable.refresh();
  }
}
