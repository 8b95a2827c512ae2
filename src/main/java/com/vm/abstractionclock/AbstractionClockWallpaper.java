/*
 * Hosts the clock as an Android live wallpaper. onCreate starts a billing helper, and onReady
 * stores the purchase flags and forwards them to the renderer. onCreateApplication builds the
 * renderer, hands it the last stored flags and starts it with a fixed-ratio configuration.
 * Packages ending in ".full" also start a license checker. onDestroy releases the renderer, the
 * checker and the billing helper before the base class shuts down.
 */
package com.vm.abstractionclock;

import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.surfaceview.RatioResolutionStrategy;
import com.vm.android.PurchaseLogger;
import com.vm.android.billing.BillingHelper;
import com.vm.android.billing.ReadyListener;
import com.vm.android.task.DeviceCapabilities;
import com.vm.android.task.Refreshable;
import com.vm.log.BillingLog;

public class AbstractionClockWallpaper extends AndroidLiveWallpaperService implements ReadyListener, Refreshable {
    /**
     * Cached so a renderer built after onReady still receives the result at creation.
     */
    private boolean purchased;
    private boolean purchasedExtra;
    private BillingHelper purchaseSession;

    private SettingsWallpaper renderer;
    private DeviceCapabilities licenseChecker;
    private Handler handler;

    public AbstractionClockWallpaper() {
        purchased = false;
        purchasedExtra = false;
        BillingLog.setLogger(new PurchaseLogger());
        // A no-argument Handler binds to the looper of the thread that constructs the service.
        handler = new Handler();
    }

    private static String getLicenseKey() {
        StringBuilder key = new StringBuilder();
        key.append("YOUR_LICENSE_PUBLIC_KEY");

        return key.toString();
    }

    protected SettingsWallpaper createRenderer(Handler handler) {
        return new SettingsWallpaper(this, handler);
    }

    /**
     * Subclasses returning false skip creating the billing helper, leaving purchaseSession null.
     */
    protected boolean usesPurchases() {
        return true;
    }

    @Override
    public final void onReady() {
        boolean isPurchased = purchaseSession.isPurchased("1");
        boolean isPurchasedExtra = purchaseSession.isPurchased("1");

        BillingLog.log("AbstractionClock", "query purchased state finished: " + isPurchased + ", " + isPurchasedExtra);
        purchased = isPurchased;
        purchasedExtra = isPurchasedExtra;
        // Billing may finish before onCreateApplication builds the renderer; in that case the
        // cached fields carry the state instead.
        if (renderer != null)
            renderer.setPurchased(isPurchased, isPurchasedExtra);
    }

    @Override
    public final void refresh() {
        renderer.updateSettings();
    }

    protected final boolean isFullVersion() {
        // For example, "com.vm.abstractionclock.full" gives true, while a package without that
        // suffix gives false.
        return getPackageName().endsWith(".full");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (usesPurchases())
            purchaseSession = new BillingHelper(this, getLicenseKey(), this);
    }

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Keeps the rendered area at a 1180:960 aspect ratio, whatever the surface size.
        config.resolutionStrategy = new RatioResolutionStrategy(1180f, 960f);
        renderer = createRenderer(handler);
        BillingLog.log("AbstractionClock", "created listener, setting purchased state");
        // Flags are set before initialize so the listener starts with the known purchase state.
        renderer.setPurchased(purchased, purchasedExtra);
        initialize(renderer, config);
        // The license checker runs only for the full package and receives this service as its
        // callback.
        if (isFullVersion()) {
            licenseChecker = new DeviceCapabilities(this, getLicenseKey(), this);
            licenseChecker.start();
        }
    }



    @Override
    public void onDestroy() {
        // Each resource is released only if present and then nulled, and the base class is
        // destroyed last.
        if (renderer != null)
            renderer.dispose();
        renderer = null;
        if (licenseChecker != null)
        licenseChecker.stop();
        licenseChecker = null;
        if (purchaseSession != null)
        purchaseSession.dispose();
        purchaseSession = null;
        super.onDestroy();
    }
}
