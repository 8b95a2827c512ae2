package com.vm.abstractionclock;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.abstractionclock.settings.BallsSettings;
import com.vm.abstractionclock.settings.ClockSettings;
import com.vm.abstractionclock.settings.RingsSettings;
import com.vm.common.Resettable;
import com.vm.config.ClockChoice;
import com.vm.config.ConfigSettings;
import com.vm.lifecycle.Disposable2;
import com.vm.log.BillingLog;
import com.vm.render.WallpaperStage;
import com.vm.render.base.BaseRenderer;
import com.vm.render.scene.prefs.ClockPrefs;
import com.vm.settings.AppContext;

/**
 * Settings may be set before the scene exists; setters apply them only when the scene is present,
 * and create() applies them all. Settings not set are built lazily from AppContext.
 */
public abstract class AbstractionClockListener extends BaseRenderer implements Resettable, Disposable2 {

    private boolean purchased;
    private BallsSettings styleSettings;
    private ClockSettings clockSettings;
    private RingsSettings extraSettings;
    private ClockPrefs purchaseState;
    private AbstractionClockScene renderer;
    private ConfigSettings configSettings;
    private ClockChoice wallpaperSettings;

    public AbstractionClockListener() {
        purchased = false;
        setKeepAlive(true);
    }

    /**
     * Creates the clock and choice settings on first use. The last argument is true when not
     * purchased.
     */
    private void applyClockSettings() {
        AbstractionClockScene clock = this.renderer;
        if(clockSettings == null) {
            clockSettings = new ClockSettings(AppContext.getInstance());
        }
        ClockSettings settings = clockSettings;
        if(wallpaperSettings == null) {
            wallpaperSettings = new ClockChoice(AppContext.getInstance());
        }
        clock.updateRings(settings, wallpaperSettings.getChoice(), !this.purchased);
    }

    private void updateStyle() {renderer.updateBalls(getStyleSettings());}

    private RingsSettings getExtraSettings() {
        if(this.extraSettings == null) {
            this.extraSettings = new RingsSettings(AppContext.getInstance());
        }
        return this.extraSettings;
    }

    private void applyExtraSettings() {
        renderer.applyRingSettings(getExtraSettings());
    }

    private ClockPrefs getPurchaseState() {
        if(purchaseState == null) {
            purchaseState = new ClockPrefs(AppContext.getInstance());
        }
        return purchaseState;
    }

    private void applyConfig() {
        AbstractionClockScene renderer = this.renderer;
        if(configSettings == null) {
            configSettings = new ConfigSettings(AppContext.getInstance());
        }
        // The top layer shows only when enabled in config and purchased.
        renderer.setTopLayerVisible(configSettings.isTopLayerEnabled() && purchased);
    }

    @Override
    protected final WallpaperStage createStage(Viewport view) {
        // Kept for the setters and apply methods, which all require it non-null.
        renderer = createRenderer(view);
        return renderer;
    }

    @Override
    protected final void applyPurchased() {
        BillingLog.log("AbstractionClock", "apply purchased state");
        // Rings, ring animation, style, ring, clock and config settings are applied only when
        // purchased; otherwise only the base handling runs.
        if (purchased) {
            renderer.enableRings();
            renderer.startRingAnimation();
            renderer.applySettings(getStyleSettings(), getExtraSettings());
            applyClockSettings();
            applyConfig();
        }
        super.applyPurchased();
    }

    public final void setClockSettings(ClockSettings settings) {
        clockSettings = settings;
        if (renderer != null)
            applyClockSettings();
    }

    public final void setStyleSettings(BallsSettings settings) {
      styleSettings = settings;
        if (renderer != null)
            updateStyle();
    }

    public final void setExtraSettings(RingsSettings settings) {
        extraSettings = settings;
        if (renderer != null)
            applyExtraSettings();
    }

    public final void setPurchaseState(ClockPrefs state) {
      purchaseState = state;
        if (renderer != null)
            applyPurchaseState();
    }

    public final void setConfigSettings(ConfigSettings state) {
        configSettings = state;
        if (renderer != null)
            applyConfig();
    }

    public final void setWallpaperSettings(ClockChoice settings) {
        wallpaperSettings = settings;
        if (renderer != null)
            applyClockSettings();
    }

    public final void setPurchased(boolean purchased, boolean purchasedExtra) {
        // applyFlag runs on every call, before the comparison, even when purchased is unchanged.
        // The renderer restarts only if purchased differs or applyFlag reports a change.
        boolean changed = super.applyFlag(purchasedExtra);
        if (purchased != this.purchased || changed) {
            BillingLog.log("AbstractionClock", "purchased state changed: " + purchased + ", " + purchasedExtra);
            this.purchased = purchased;
            restartRenderer();
        }
    }



    protected AbstractionClockScene createRenderer(Viewport view) {
        return new AbstractionClockScene(view);
    }

    protected BallsSettings getStyleSettings() {
        if(styleSettings == null) {
            styleSettings = new BallsSettings(AppContext.getInstance());
        }
        return styleSettings;
    }

    @Override
    protected final void applyPurchaseState()	{
        // Animation follows the stored prefs' purchased flag, not the purchased field set by
        // setPurchased.
        ClockPrefs state = getPurchaseState();
        renderer.updateLightState(state);
        if (state.isPurchased())
            enableAnimation();
        else
            disableAnimation();
    }

    @Override
    public void create() {
        BillingLog.log("AbstractionClock", "purchased state on create: " + purchased + ", " + describeState());
        super.create();
        applyClockSettings();
        updateStyle();
        applyExtraSettings();
        applyPurchaseState();
    }

    @Override
    protected final boolean isPurchased() {
        // Reads the stored prefs, not the purchased field; the two can differ.
        return getPurchaseState().isPurchased();
    }

}
