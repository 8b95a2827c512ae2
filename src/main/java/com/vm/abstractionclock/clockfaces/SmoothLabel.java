/*
 * Draws a label with the weather panel's shader and a smoothing of 0.25 over 1.2 times the font
 * scale, so scale 0.5 gives about 0.417. The batch shader is then reset to null.
 */
package com.vm.abstractionclock.clockfaces;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class SmoothLabel extends Label {

    private final WeatherPanel panel;

    SmoothLabel(WeatherPanel panel, CharSequence text, LabelStyle style) {
        super(text, style);
        this.panel = panel;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setShader(panel.shader);
        panel.shader.setUniformf("smoothing", 0.25f / (getFontScaleX() * 1.2f));

        super.draw(batch, parentAlpha);

        batch.setShader(null);
    }


}
