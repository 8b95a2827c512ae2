/*
 * Centred text label on a ClockWidget, with an optional extra actor from an ActorFactory drawn
 * just behind the text. The label is built once, as a plain Label or, when a shader is given, a
 * ShaderLabel. attachTo puts it above the clockface, and show creates the extra actor on its first
 * call. That actor's visibility and position follow the label's state and offsetY.
 */
package com.vm.wallpaper.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.vm.render.actors.ActorFactory;
import com.vm.render.scene.ShaderLabel;
import android.text.TextUtils;

public class LabelWidget {
	
	private Label label;
	private LabelStyle labelStyle;
	private float offsetY;
	private Actor attachedActor;
	private boolean enabled = false;
	private ClockWidget parentGroup;
	
	private void updateVisibility() {
		if (attachedActor != null) {
			// The extra actor shows only when show enabled it, the label is visible and its text
			// is non-empty.
			attachedActor.setVisible(enabled && label.isVisible() && !TextUtils.isEmpty(label.getText()));
		}
	}
	
	private void updatePosition() {
		if (attachedActor != null) {
			// Centres the actor horizontally on the clock and vertically on offsetY, e.g. a 40x40
			// actor at offset 30 goes to (-20, 10).
			attachedActor.setPosition(-attachedActor.getWidth() * 0.5f, offsetY - attachedActor.getHeight() * 0.5f);
		}
	}
	
	public LabelWidget(Color color, BitmapFont font, ShaderProgram shader) {
		labelStyle = new LabelStyle(font, color);
		Label label;
		if (shader == null) {
			label = new Label("", labelStyle);
		} else {
			label = new ShaderLabel("", labelStyle, shader);
		}
		label.setAlignment(Align.center);
		this.label = label;
	}
	
	public final void setOffsetY(float offset) {
		offsetY = offset;
		
		// Shifting by half the font's x-height and half its descent puts the text's visual middle
		// near offsetY.
		label.setPosition(0, offsetY - labelStyle.font.getXHeight() * 0.5f - labelStyle.font.getDescent() * 0.5f);
		
		updatePosition();
	}
	
	public final void hide() {
		enabled = false;
		updateVisibility();
	}
	
	public final void show(ActorFactory actorSource) {
		// The actor is created only once and reused by later calls; if no group is attached yet,
		// attachTo adds it later.
		if (attachedActor == null) {
			attachedActor = actorSource.create();
			updatePosition();
			if (parentGroup != null) {
				parentGroup.addActorBefore(label, attachedActor);
			}
		}
		enabled = true;
		updateVisibility();
	}
	
	public final void setVisible(boolean visible) {
		label.setVisible(visible);
		updateVisibility();
	}
	
	public final void setText(String text) {
		label.setText(text);
		updateVisibility();
	}
	
	public final void attachTo(ClockWidget clockface) {
		parentGroup = clockface;
		// Right after the face, so the text draws over the face but under the hands and pin.
		clockface.addActorAfter(clockface.getClockface(), label);
		if (attachedActor != null) {
			clockface.addActorBefore(label, attachedActor);
		}
	}
	
	public final void setFontScale(float scale) {
		label.setFontScale(scale);
	}
}
