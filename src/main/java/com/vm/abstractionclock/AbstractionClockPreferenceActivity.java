/*
 * Shows the wallpaper settings screen and enables or disables its groups by purchase state. A
 * purchase of item "1" or the full-version flag enables everything and removes the remove entry.
 */
package com.vm.abstractionclock;

import android.content.Intent;

import com.vm.android.PackageUtils;
import com.vm.android.billing.BillingHelper;
import com.vm.lib100clock.WallpaperPreferenceActivity;

public class AbstractionClockPreferenceActivity extends WallpaperPreferenceActivity {

    private BillingHelper helper;

    public AbstractionClockPreferenceActivity() {
        helper = BillingHelper.getInstance();
    }

    @Override
    protected final String getPackageId() {
        // Replaces every "klock" in the app package with "kclock", so a package ending in ".klock"
        // becomes ".kclock".
        return PackageUtils.getAppPackage(this, true).replace("klock", "kclock");
    }

    @Override
    protected final void setFullVersion(boolean fullVersion) {
        super.setFullVersion(fullVersion);

        // Either a reported purchase of item "1" or the fullVersion argument makes this true; a
        // null helper leaves only the argument.
        boolean isFull = (helper != null && helper.isPurchased("1")) || fullVersion;
        boolean isPurchased = (helper != null && helper.isPurchased("1")) || fullVersion;

        setAllEnabled(isFull);
        setPreferenceEnabled(getString(StringIds.purchaseKey), isPurchased);

        // The remove entry is dropped when both flags hold or when the base class already reports
        // a full version.
        if (isFull && isPurchased || isFullVersion()) {
            removePreference(getString(StringIds.removeKey));
        }
    }

    protected void setAllEnabled(boolean enabled) {
        setPreferenceEnabled(getString(StringIds.ballsSettingsKey), enabled);
        setPreferenceEnabled(getString(StringIds.clockSettingsKey), enabled);
        setPreferenceEnabled(getString(StringIds.ringsSettingsKey), enabled);
    }

    @Override
    protected final void showLiteWarning() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then every result is also passed to the billing
        // helper when one exists.
        super.onActivityResult(requestCode, resultCode, data);
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
