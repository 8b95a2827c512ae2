package com.vm.android.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.licensing.LicenseServer;
import com.vm.blacklock.R;

/** Device licence check; its answer reaches the refreshable on the main thread. */
public final class DeviceCapabilities {
  private static final int WARNING_ID = 1020;

  /** True until a check has been refused. */
  static boolean supported = true;

  final Refreshable refreshable;
  final Handler handler = new Handler(Looper.getMainLooper());
  private final String key;

  public DeviceCapabilities(Context context, String key, Refreshable refreshable) {
    this.key = key;
    this.refreshable = refreshable;
  }

  public void start() {
    LicenseServer.checkAccess(key, new RefreshTimer(this));
  }

  /** Drops an answer whose refresh has not run yet. */
  public void stop() {
    handler.removeCallbacksAndMessages(null);
  }

  public static boolean isSupported() {
    return supported;
  }

  public static void showWarning(Activity activity) {
    activity.showDialog(WARNING_ID);
  }

  public static boolean isWarningDialog(int id) {
    return id == WARNING_ID;
  }

  public static Dialog createWarningDialog(Activity activity) {
    return new AlertDialog.Builder(activity).setTitle(R.string.warning_title)
        .setMessage(R.string.warning_message).create();
  }
}
