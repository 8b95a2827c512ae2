/*
 * Draws an image with the weather panel's shader, setting its smoothing uniform to 0.25 over the X
 * scale, so an icon at 0.8 gets 0.3125.
 */
package com.vm.abstractionclock.clockfaces;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class SmoothImage extends Image {

    private final WeatherPanel panel;

    SmoothImage(WeatherPanel panel) {
        this.panel = panel;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setShader(panel.shader);
        panel.shader.setUniformf("smoothing", 0.25f / (getScaleX() * 1f));

        super.draw(batch, parentAlpha);

        batch.setShader(null);
    }

}
