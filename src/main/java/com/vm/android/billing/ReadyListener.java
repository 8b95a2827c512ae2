/*
 * Callback run after a billing inventory query succeeds and its inventory has been stored.
 */
package com.vm.android.billing;

public interface ReadyListener {
  public void onReady();
}
