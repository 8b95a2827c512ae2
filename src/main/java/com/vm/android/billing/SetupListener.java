/*
 * Handles the end of billing setup: on success it asks its owning BillingHelper to check
 * purchases, and on failure it only logs the result.
 */
package com.vm.android.billing;

import com.vm.android.iab.IabResult;
import com.vm.android.iab.SetupFinishedListener;
import com.vm.log.BillingLog;

final class SetupListener implements SetupFinishedListener {
  final BillingHelper owner;

  SetupListener(BillingHelper owner) {
    this.owner = owner;
  }
  
  @Override
  public void onSetupFinished(IabResult result) {
    if (!result.isSuccess()) {
      BillingLog.error("Billing",
          "problem setting up In-app Billing: " + result);
    } else owner.checkPurchases();
  }
}
