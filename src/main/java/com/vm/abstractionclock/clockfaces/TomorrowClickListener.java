/*
 * Handles clicks on the tomorrow button by switching the weather panel to day index 1, which
 * redraws it when a forecast is held.
 */
package com.vm.abstractionclock.clockfaces;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TomorrowClickListener extends ClickListener {

    private final WeatherPanel panel;

    TomorrowClickListener(WeatherPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.setDayIndex(1);
    }
}
