// Stand-in for the licence server (not served here): it refuses every check, whatever the key.
package com.android.vending.licensing;

public final class LicenseServer {

  public interface Callback {
    void refused();
  }

  public static void checkAccess(String key, Callback callback) {
    callback.refused();
  }
}
