/*
 * Connects the clock scene to its settings objects and to the purchase state. createStage builds
 * an AbstractionClockScene and keeps it; every apply method then pushes one settings object into
 * that scene. A settings object is either injected through its setter or created from AppContext
 * on first use. A setter applies its value at once only when the scene exists; otherwise create()
 * applies it later. The purchased flag controls ring animation, top layer visibility and the flag
 * passed to updateRings, and changing it restarts the renderer.
 */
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

public abstract class AbstractionClockListener extends BaseRenderer implements Resettable, Disposable2 {

    /**
     * Starts false and changes only in setPurchased; it gates the top layer, ring startup and the
     * updateRings flag.
     */
    private boolean purchased;
    private BallsSettings ballsSettings;
    private ClockSettings clockSettings;
    private RingsSettings ringsSettings;
    private ClockPrefs weatherSettings;
    /**
     * Null until createStage runs; the setters test it to decide whether to apply now or leave it
     * to create().
     */
    private AbstractionClockScene renderer;
    private ConfigSettings topLayerSettings;
    private ClockChoice clockChoice;

    public AbstractionClockListener() {
        purchased = false;
        setKeepAlive(true);
    }

    /**
     * Creates the clock settings and clock choice if needed, then passes the inverse of purchased,
     * so an unpurchased listener sends true as the third argument.
     */
    private void applyClockSettings() {
        if(clockSettings == null) {
            clockSettings = new ClockSettings(AppContext.getInstance());
        }
        if(clockChoice == null) {
            clockChoice = new ClockChoice(AppContext.getInstance());
        }
        renderer.updateRings(clockSettings, clockChoice.getChoice(), !this.purchased);
    }

    private void applyBallsSettings() {renderer.updateBalls(getBallsSettings());}

    private RingsSettings getRingsSettings() {
        if(this.ringsSettings == null) {
            this.ringsSettings = new RingsSettings(AppContext.getInstance());
        }
        return this.ringsSettings;
    }

    private void applyRingsSettings() {
        renderer.applyRingSettings(getRingsSettings());
    }

    private ClockPrefs getWeatherSettings() {
        if(weatherSettings == null) {
            weatherSettings = new ClockPrefs(AppContext.getInstance());
        }
        return weatherSettings;
    }

    private void applyTopLayerSettings() {
        if(topLayerSettings == null) {
            topLayerSettings = new ConfigSettings(AppContext.getInstance());
        }
        // The top layer shows only when it is enabled and purchased is true; with enabled true and
        // purchased false it stays hidden.
        renderer.setTopLayerVisible(topLayerSettings.isEnabled() && purchased);
    }

    @Override
    protected final WallpaperStage createStage(Viewport view) {
        // The same object is both the returned stage and the scene that every apply method calls,
        // so this must run before any of them.
        renderer = createRenderer(view);
        return renderer;
    }

    @Override
    protected final void applyPurchased() {
        BillingLog.log("AbstractionClock", "apply purchased state");
        // When not purchased, nothing on the scene changes here and only the base class step runs.
        if (purchased) {
            renderer.enableRings();
            renderer.startRingAnimation();
            // Rings are enabled and animated before the settings are applied, then clock and top
            // layer are reapplied with purchased now true.
            renderer.applySettings(getBallsSettings(), getRingsSettings());
            applyClockSettings();
            applyTopLayerSettings();
        }
        super.applyPurchased();
    }

    /**
     * Each setter follows the same rule: store the value, and apply it only once the scene exists.
     */
    public final void setClockSettings(ClockSettings settings) {
        clockSettings = settings;
        if (renderer != null)
            applyClockSettings();
    }

    public final void setBallsSettings(BallsSettings settings) {
      ballsSettings = settings;
        if (renderer != null)
            applyBallsSettings();
    }

    public final void setRingsSettings(RingsSettings settings) {
        ringsSettings = settings;
        if (renderer != null)
            applyRingsSettings();
    }

    public final void setWeatherSettings(ClockPrefs state) {
      weatherSettings = state;
        if (renderer != null)
            applyWeatherSettings();
    }

    public final void setTopLayerSettings(ConfigSettings state) {
        topLayerSettings = state;
        if (renderer != null)
            applyTopLayerSettings();
    }

    public final void setClockChoice(ClockChoice settings) {
        clockChoice = settings;
        if (renderer != null)
            applyClockSettings();
    }

    public final void setPurchased(boolean purchased, boolean purchasedExtra) {
        // applyFlag runs before the comparison, so the extra flag is recorded even when purchased
        // is unchanged; for example, purchased staying true while the extra flag changes still
        // restarts the renderer.
        boolean changed = super.applyFlag(purchasedExtra);
        if (purchased != this.purchased || changed) {
            BillingLog.log("AbstractionClock", "purchased state changed: " + purchased + ", " + purchasedExtra);
            this.purchased = purchased;
            restartRenderer();
        }
    }



    /**
     * Subclasses may override this to supply a different scene, since createStage itself is final.
     */
    protected AbstractionClockScene createRenderer(Viewport view) {
        return new AbstractionClockScene(view);
    }

    protected BallsSettings getBallsSettings() {
        if(ballsSettings == null) {
            ballsSettings = new BallsSettings(AppContext.getInstance());
        }
        return ballsSettings;
    }

    @Override
    protected final void applyWeatherSettings()	{
        // Animation follows the stored weather flag, not the purchased field set by setPurchased.
        ClockPrefs state = getWeatherSettings();
        renderer.updateLightState(state);
        if (state.isWeatherEnabled())
            enableAnimation();
        else
            disableAnimation();
    }

    @Override
    public void create() {
        BillingLog.log("AbstractionClock", "purchased state on create: " + purchased + ", " + describeState());
        super.create();
        // These calls dereference renderer, so the stage must already exist here; in this class
        // the top layer is applied only from applyPurchased or its setter.
        applyClockSettings();
        applyBallsSettings();
        applyRingsSettings();
        applyWeatherSettings();
    }

    @Override
    protected final boolean isWeatherEnabled() {
        // Reads the stored weather prefs, not the purchased field; the two can differ.
        return getWeatherSettings().isWeatherEnabled();
    }

}
