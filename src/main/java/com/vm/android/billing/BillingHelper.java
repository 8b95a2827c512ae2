/*
 * Wraps an IabHelper for in-app billing. The constructor starts setup, and a SetupListener calls
 * checkPurchases when setup succeeds. The asynchronous inventory query reports back through
 * onQueryInventoryFinished, which stores the inventory and notifies the ReadyListener. isPurchased
 * and getPrice read that stored inventory, so until it arrives they return false and null.
 */
package com.vm.android.billing;

import android.content.Context;
import android.content.Intent;

import com.vm.android.iab.IabHelper;
import com.vm.android.iab.IabResult;
import com.vm.android.iab.Inventory;
import com.vm.android.iab.InventoryListener;
import com.vm.android.iab.SkuDetails;
import com.vm.log.BillingLog;

public final class BillingHelper implements InventoryListener {
  private Inventory invetory;
  private IabHelper mHelper;
  ReadyListener readyListener;
  
  /**
   * Set by each constructor call, so getInstance returns the most recently built helper, or null
   * before any is built.
   */
  private static BillingHelper instance;
  
  public BillingHelper(Context context, String base64EncodedPublicKey, ReadyListener listener) {
    readyListener = listener;
    mHelper = new IabHelper(context, base64EncodedPublicKey);
    mHelper.startSetup(new SetupListener(this));
    instance = this;
  }
  
  public static BillingHelper getInstance() {
    return instance;
  }
  
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A result that arrives before setup finishes is dropped silently.
    if (mHelper.isSetupDone()) mHelper.handleActivityResult(requestCode, resultCode, data);
  }
  
  /**
   * Listener that's called when we finish querying the items and subscriptions
   * we own.
   */
  @Override
  public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

    // Is it a failure?
    if (!result.isSuccess()) {
      BillingLog.error("Billing", "problem querying purchased products: " + result);
      // On failure any earlier inventory is kept and readyListener is not called.
      return;
    }
    BillingLog.info("Billing", "successfully retrieved purchased state");

    this.invetory = inventory;
    readyListener.onReady();
  }
  
  public final boolean isPurchased(String sku) {
    return invetory != null ? invetory.hasPurchase(sku) : false;
  }

  public final String getPrice(String sku) {
    if (invetory != null) {
      SkuDetails details = invetory.getSkuDetails(sku);
      if (details != null) return details.getPrice();
      else BillingLog.warn("Billing", "can't get price, no sku details");
    } else BillingLog.warn("Billing", "can't get price, no inventory");
    return null;
  }
  
  public final void dispose() {
    if (mHelper.isSetupDone()) mHelper.dispose();
  }
  
  public final void checkPurchases() {
    if (mHelper.isSetupDone()) {
      // Skips the query while another asynchronous operation is running, so a call made during a
      // query has no effect.
      if (!mHelper.isAsyncInProgress()) {
        BillingLog.info("Billing", "checking purchases");
        // An IllegalStateException from starting the query is logged, not rethrown.
        try {
          mHelper.queryInventoryAsync(this);
        } catch (IllegalStateException e) {
          BillingLog.warn("Billing", "illegal state on purchases check", e);
        }
      }
    }
  }
  
}
