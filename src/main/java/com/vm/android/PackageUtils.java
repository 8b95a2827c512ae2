package com.vm.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

/** Package related utilities. */
public final class PackageUtils {
  
  /**
   * Returns the package of this app. App names with '.lite' are stripped of
   * the lite indicator.
   */
  public static String getAppPackage(Context context) {
    return getAppPackage(context, false);
  }
  
  /** As {@link PackageUtils#getAppPackage(Context)} but optionally appends '.full'. */
  public static String getAppPackage(Context context, boolean full) {
    String basePackage = context.getPackageName();
    if (basePackage.endsWith(".lite")) {
      // Drops the five characters of ".lite", so "a.b.lite" becomes "a.b".
      basePackage = basePackage.substring(0, basePackage.length()-5);
    }
    // ".full" is added only when asked for and not already there, so the result never ends in
    // ".full.full".
    return full && !basePackage.endsWith(".full") ? basePackage + ".full" : basePackage;
  }
  
  /** Returns whether the package is installed. */
  public static boolean isPackageInstalled(Context context, String packageName) {
    PackageManager packageManager = context.getPackageManager();
    List<ApplicationInfo> applications =
        packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
    for (ApplicationInfo appInfo : applications) {
      // packageName must not be null, or this throws.
      if (packageName.equals(appInfo.packageName)) {
        return true;
      }
    }
    return false;
  }

}
