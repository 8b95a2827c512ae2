package com.vm.android.iab;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingService;

import java.util.ArrayList;
import java.util.List;

/** The app's billing client; it asks the billing service directly. */
public final class IabHelper {
  private boolean setupDone;
  private boolean asyncInProgress;
  boolean disposed;

  public IabHelper(Context context, String key) {
  }

  /** Reports synchronously; fails when the device has no billing service. */
  public void startSetup(SetupFinishedListener listener) {
    int response = BillingService.isBillingSupported();
    setupDone = response == BillingService.RESULT_OK;
    listener.onSetupFinished(new IabResult(response, setupDone ? "Setup successful." : "Billing unavailable."));
  }

  public boolean isSetupDone() {
    return setupDone;
  }

  public boolean isAsyncInProgress() {
    return asyncInProgress;
  }

  /** Queries on a background thread; the result reaches the listener on the main thread. */
  public void queryInventoryAsync(InventoryListener listener) {
    asyncInProgress = true;
    new Thread(new InventoryRunnable(this, listener, new Handler(Looper.getMainLooper()))).start();
  }

  public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
    int response = BillingService.isBillingSupported();
    if (response != BillingService.RESULT_OK) throw new IabException(response, "Error refreshing inventory.");
    Inventory inv = new Inventory();
    inv.purchases.addAll(BillingService.getPurchases());
    if (querySkuDetails) {
      List<String> skus = new ArrayList<String>(BillingService.getSkus());
      if (moreSkus != null) skus.addAll(moreSkus);
      for (String sku : skus) {
        String price = BillingService.getPrice(sku);
        if (price != null) inv.details.put(sku, new SkuDetails(price));
      }
    }
    return inv;
  }

  public void flagEndAsync() {
    asyncInProgress = false;
  }

  /** No purchase flow is started here, so no activity result is ours. */
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }

  public void dispose() {
    setupDone = false;
    disposed = true;
  }

  public static String getResponseDesc(int code) {
    return code == BillingService.RESULT_OK ? "OK"
        : code == BillingService.RESULT_BILLING_UNAVAILABLE ? "Billing Unavailable" : "Unknown error " + code;
  }
}
