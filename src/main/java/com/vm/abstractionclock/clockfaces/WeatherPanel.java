/*
 * Shows a weather forecast as three clickable day areas: a large today area and smaller tomorrow
 * and day-after buttons. The large area holds current, night, morning, midday and evening
 * readings. buildLayout creates the backgrounds plus hidden icons and labels in draw order, and
 * subclasses add actors through three hooks called after each area. setForecast stores the
 * forecast, makes all children visible, then walks three days on a clock for the forecast
 * location. It fills the large area for the selected dayIndex and each small button, and hides
 * parts with no data. setUnit and setDayIndex replay the stored forecast, and setTheme swaps the
 * background art.
 */
package com.vm.abstractionclock.clockfaces;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.vm.billing.SunriseSunsetFacade;
import com.vm.abstractionclock.AbstractionClockScene;
import com.vm.log.BillingLog;
import com.vm.geo.Location;
import com.vm.time.Clock;
import com.vm.time.ClockRegistries;
import com.vm.time.ClockRegistry;
import com.vm.text.Strings;
import com.vm.weather.model.DayForecast;
import com.vm.weather.model.Forecast;
import com.vm.weather.model.Period;
import com.vm.weather.model.TemperatureUnit;
import com.vm.weather.model.WeatherCondition;
import com.vm.render.util.WallpaperUtils;

public class WeatherPanel extends Group implements Disposable {

    /**
     * Background index that the three background drawables and the face scale depend on; first
     * read from the scene in buildLayout.
     */
    private int theme;
    private Label currentTempLabel;
    private Image faceImage;

    private Image currentWeatherIcon;

    private Label nightTempLabel;
    private Image nightIcon;
    private Label morningTempLabel;
    private Image morningIcon;
    private Label middayTempLabel;
    private Image middayIcon;
    private Label eveningTempLabel;
    private Image eveningIcon;

    private Image tomorrowButton;
    private Image tomorrowIcon;
    private Label tomorrowTempLabel;
    private Label tomorrowLabel;

    private Image dayAfterButton;
    private Image dayAfterIcon;
    private Label dayAfterTempLabel;
    private Label dayAfterLabel;

    /**
     * buildLayout runs inside the constructor, so a subclass override runs before the subclass's
     * own field initializers.
     */
    public WeatherPanel(TextureAtlas atlas, BitmapFont font, AbstractionClockScene scene, ShaderProgram shader) {
        this.atlas = atlas;
        this.shader = shader;
        buildLayout(atlas, font, scene, shader);
    }

    /**
     * Cleared by dispose; setForecast then stores the forecast but skips drawing.
     */
    private TextureAtlas atlas;
    /**
     * Last forecast passed in, replayed by setUnit and setDayIndex.
     */
    private Forecast forecast;
    private TemperatureUnit unit = TemperatureUnit.Celsius;

    private Label todayLabel;

    /**
     * Selects which of the three days, 0 to 2, fills the large area.
     */
    private int dayIndex = 0;

    /**
     * Package-private so SmoothImage and SmoothLabel can draw with it.
     */
    ShaderProgram shader;

    /**
     * Icons start hidden and tinted with the scene colour. They are untouchable so hits go to the
     * face or button beneath, and updateForecast sets their drawable later.
     */
    private Image createIcon(float x, float y, float scale, AbstractionClockScene scene) {
        Image result = new SmoothImage(this);
        result.setScale(scale);
        scene.positionActor(result, x, y);
        result.setColor(scene.getTint());
        result.setTouchable(Touchable.disabled);
        result.setVisible(false);
        return result;
    }

    private Label createLabel(Label.LabelStyle style, float fontScale, int alignment, float x, float y) {
        Label result = new SmoothLabel(this, "", style);
        result.setFontScale(fontScale);
        result.setAlignment(alignment, alignment);
        // Halves both coordinates and flips y about 960, minus 5: x 1613, y 1000 gives 806.5, 455.
        result.setPosition(x * 0.5f, 960f - y * 0.5f - 5f);
        result.setVisible(false);
        return result;
    }

    private Drawable loadBackground1(TextureAtlas atlas) {
        return WallpaperUtils.createDrawable(atlas, "weather_background1", theme);
    }

    private Drawable loadBackground2(TextureAtlas atlas) {
        return WallpaperUtils.createDrawable(atlas, "weather_background2", theme);
    }

    private Drawable loadBackground3(TextureAtlas atlas) {
        return WallpaperUtils.createDrawable(atlas, "weather_background3", theme);
    }

    private void updateFaceScale() {
        // Theme 1 draws the face at full size; any other theme enlarges it to 1.06.
        float scale = theme == 1 ? 1f : 1.06f;
        faceImage.setScale(scale);
    }

    protected final int getTheme() {
        return theme;
    }

    public void setTheme(int value) {
        // Nothing reloads when the value is unchanged. theme is assigned first because the loaders
        // read it. The tomorrow button takes background 3 and the day-after button background 2,
        // as in buildLayout.
        if (theme != value) {
            theme = value;
            WallpaperUtils.setDrawable(faceImage, loadBackground1(atlas));
            WallpaperUtils.setDrawable(tomorrowButton, loadBackground3(atlas));
            WallpaperUtils.setDrawable(dayAfterButton, loadBackground2(atlas));
            updateFaceScale();
        }
    }



    protected void buildLayout(TextureAtlas atlas, BitmapFont font, AbstractionClockScene scene, ShaderProgram shader) {

        // Must come first: every loadBackground call below reads theme.
        theme = scene.getBackgroundIndex();

        Label.LabelStyle labelStyle = new Label.LabelStyle(font, scene.getTint());

        // Actors draw in the order added, so the face sits under today's labels and icons, and the
        // tomorrow area, added last, draws over the day-after area.
        faceImage = new Image(loadBackground1(atlas));
        scene.positionActor(faceImage, 1617f, 1052f);
        faceImage.addListener(new TodayClickListener(this));
        addActor(faceImage);

        todayLabel = createLabel(labelStyle, 0.52f, Align.center, 1613f, 1000f);
        addActor(todayLabel);

        currentTempLabel = createLabel(labelStyle, 1f, Align.center, 1554f, 900f);
        addActor(currentTempLabel);

        currentWeatherIcon = createIcon(1757f, 900f, 0.8f, scene);
        addActor(currentWeatherIcon);

        nightTempLabel = createLabel(labelStyle, 0.5f, Align.right, 1738f, 1090f);
        addActor(nightTempLabel);

        morningTempLabel = createLabel(labelStyle, 0.5f, Align.right, 1738f, 1145f);
        addActor(morningTempLabel);

        middayTempLabel = createLabel(labelStyle, 0.5f, Align.right, 1738f, 1200f);
        addActor(middayTempLabel);

        eveningTempLabel = createLabel(labelStyle, 0.5f, Align.right, 1738f, 1255f);
        addActor(eveningTempLabel);

        // Icon
        nightIcon = createIcon(1782f, 1077f, 0.4f, scene);
        addActor(nightIcon);

        morningIcon = createIcon(1782f, 1132f, 0.4f, scene);
        addActor(morningIcon);

        middayIcon = createIcon(1782f, 1187f, 0.4f, scene);
        addActor(middayIcon);

        eveningIcon = createIcon(1782f, 1242f, 0.4f, scene);
        addActor(eveningIcon);

        // Hook called after today's actors, so subclass extras draw above them and below both
        // buttons.
        addTodayExtras(atlas, scene);


        dayAfterButton = new Image(loadBackground2(atlas));
        scene.positionActor(dayAfterButton, 1415f, 1604f);
        dayAfterButton.addListener(new DayAfterClickListener(this));
        addActor(dayAfterButton);

        dayAfterIcon = createIcon(1415f, 1696f, 0.7f, scene);
        addActor(dayAfterIcon);

        dayAfterTempLabel = createLabel(labelStyle, 1f, Align.center, 1415f, 1605f);
        addActor(dayAfterTempLabel);

        dayAfterLabel = createLabel(labelStyle, 0.4f, Align.center, 1415f, 1515f);
        addActor(dayAfterLabel);

        // Day-after extras draw above the day-after area and under the tomorrow button added next.
        addDayAfterExtras(atlas, scene);


        tomorrowButton = new Image(loadBackground3(atlas));
        scene.positionActor(tomorrowButton, 1694f, 1461f);
        tomorrowButton.addListener(new TomorrowClickListener(this));
        addActor(tomorrowButton);

        tomorrowIcon = createIcon(1694f, 1568f, 0.7f, scene);
        addActor(tomorrowIcon);

        tomorrowTempLabel = createLabel(labelStyle, 1f, Align.center, 1694f, 1467f);
        addActor(tomorrowTempLabel);

        tomorrowLabel = createLabel(labelStyle, 0.4f, Align.center, 1694f, 1380f);
        addActor(tomorrowLabel);

        addTomorrowExtras(atlas, scene);

        updateFaceScale();
    }

    /**
     * Empty hooks for subclasses; each runs once from buildLayout.
     */
    protected void addTodayExtras(TextureAtlas atlas, AbstractionClockScene scene) {
    }

    protected void addTomorrowExtras(TextureAtlas atlas, AbstractionClockScene scene) {
    }

    protected void addDayAfterExtras(TextureAtlas atlas, AbstractionClockScene scene) {
    }

    private void updateForecast(Image icon, Label temp, WeatherCondition weatherCondition, TemperatureUnit unit, boolean isDayTime) {
        // Picks the day or night variant of the condition's icon and formats the temperature in
        // the given unit.
        WallpaperUtils.setDrawable(icon, WallpaperUtils.createDrawable(atlas, weatherCondition.getIcon().iconName(isDayTime), -1));
        temp.setText(unit.format(weatherCondition.getTemperature()));
    }


    public void setForecast(Forecast forecast) {
        // Stored even when drawing is skipped after dispose.
        this.forecast = forecast;

        if (atlas == null) {
            return;
        }


        // Undoes the hidden start state of every icon and label; days without data are hidden
        // again below.
        for (Actor child : getChildren()) {
            child.setVisible(true);
        }

        Location location = forecast.getLocation();
        ClockRegistry registry = ClockRegistries.instance();
        
        Clock clock = null;
		// The city id is tried when not blank, then the region id. The clock found supplies the
		// date and hour used below.
		if (!Strings.isBlank(location.getCityId())) {
			clock = registry.find(location.getCityId());
		}
		if (clock == null) {
			clock = registry.find(location.getRegionId());
		}
        
        
        // Each pass reads the date from the clock and ends with advance, so pass i uses the clock
        // after i advances.
        for (int i = 0; i < 3; i++) {
            if (i == dayIndex) {
                // Titles are Today, Tomorrow, or for index 2 the date as day and full month name.
                if (i == 0) {
                    todayLabel.setText("Today");
                } else if (i == 1) {
                    todayLabel.setText("Tomorrow");
                } else {
                    todayLabel.setText(clock.format("d MMMM"));
                }

                DayForecast forecasts = forecast.forecastFor(clock.format("yyyy-MM-dd"));
                // No forecast for that date hides the current reading and all four period
                // readings.
                if (forecasts == null) {
                    currentWeatherIcon.setVisible(false);
                    currentTempLabel.setVisible(false);

                    nightIcon.setVisible(false);
                    nightTempLabel.setVisible(false);

                    morningIcon.setVisible(false);
                    morningTempLabel.setVisible(false);

                    middayIcon.setVisible(false);
                    middayTempLabel.setVisible(false);

                    eveningIcon.setVisible(false);
                    eveningTempLabel.setVisible(false);
                } else {
                    WeatherCondition currentWeather = null;
                    boolean isCurrentDayTime = true;
                    // Only index 0 shows the current conditions with a computed day or night icon;
                    // other days use the day's overall condition with the day icon.
                    if (i == 0) {
                        currentWeather = forecast.getCurrent();
                        BillingLog.log("AbstractionClock", "current weather state: " + currentWeather.getIcon());

                        SunriseSunsetFacade sunriseSunset = new SunriseSunsetFacade(
                                new com.luckycatlabs.sunrisesunset.dto.Location(location.getLatitude(), location.getLongitude()),
                                registry.getTimeZone(location.getRegionId()));

                        Clock startClock = sunriseSunset.getSunrise(clock);
                        Clock endClock = sunriseSunset.getSunset(clock);
                        if (startClock == null || endClock == null) {
                            // Fallback when either clock is missing: hours 6 through 18 count
                            // as day.
                            isCurrentDayTime = Math.abs(12 - clock.getHourValue()) <= 6;
                        } else {
                            // Day means after the sunrise hour and up to the sunset hour: with
                            // sunrise 6 and sunset 19, hours 7 to 19 count as day.
                            isCurrentDayTime = clock.getHourValue() > startClock.getHourValue()
                                    && clock.getHourValue() <= endClock.getHourValue();
                        }
                    } else {
                        currentWeather = forecasts.getCondition();
                    }

                    updateForecast(currentWeatherIcon, currentTempLabel, currentWeather, unit, isCurrentDayTime);
                    // Night always uses the night icon; morning, midday and evening use day icons.
                    updateForecast(nightIcon, nightTempLabel, forecasts.getForecast(Period.Night), unit, false);
                    updateForecast(morningIcon, morningTempLabel, forecasts.getForecast(Period.Morning), unit, true);
                    updateForecast(middayIcon, middayTempLabel, forecasts.getForecast(Period.Midday), unit, true);
                    updateForecast(eveningIcon, eveningTempLabel, forecasts.getForecast(Period.Evening), unit, true);
                }
            }
            // The small buttons fill on every call whatever dayIndex is, from the same date the
            // large area would use in that pass.
            if (i == 1) {
                tomorrowLabel.setText("Tomorrow");
                DayForecast tomorrowForecasts = forecast.forecastFor(clock.format("yyyy-MM-dd"));
                if (tomorrowForecasts == null) {
                    tomorrowIcon.setVisible(false);
                    tomorrowTempLabel.setVisible(false);
                } else {
                    updateForecast(tomorrowIcon, tomorrowTempLabel, tomorrowForecasts.getCondition(), unit, true);
                }
            } else if (i == 2) {
                dayAfterLabel.setText(clock.format("d MMM"));
                DayForecast dayAfterForecasts = forecast.forecastFor(clock.format("yyyy-MM-dd"));
                if (dayAfterForecasts == null) {
                    dayAfterIcon.setVisible(false);
                    dayAfterTempLabel.setVisible(false);
                } else {
                    updateForecast(dayAfterIcon, dayAfterTempLabel, dayAfterForecasts.getCondition(), unit, true);
                }
            }
            clock.advance();
        }
    }

    public final void setUnit(TemperatureUnit unit) {
        // unit must be non-null. An equal unit changes nothing, and a new one redraws only if a
        // forecast is stored.
        if (!unit.equals(this.unit)) {
            this.unit = unit;

            if (forecast != null) {
                setForecast(forecast);
            }
        }
    }

    /**
     * The click listeners pass 0, 1 or 2, matching the three passes in setForecast. The redraw
     * waits until a forecast is stored.
     */
    public final void setDayIndex(int value) {
        dayIndex = value;
        if (forecast != null) {
            setForecast(forecast);
        }
    }

    @Override
    public void dispose() {
        // Only drops the atlas reference; later forecasts are stored but not drawn.
        atlas = null;
    }


}
