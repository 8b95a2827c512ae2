/*
 * Callback that IabHelper.startSetup calls synchronously with the setup result.
 */
package com.vm.android.iab;

public interface SetupFinishedListener {
  public void onSetupFinished(IabResult result);
}
