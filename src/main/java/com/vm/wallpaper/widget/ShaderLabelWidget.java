/*
 * LabelWidget whose highlight shows or hides the provider's actor behind the text; setProvider
 * must come before the first highlight, since show uses the provider to create that actor.
 */
package com.vm.wallpaper.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.vm.render.actors.ActorFactory;

public final class ShaderLabelWidget extends LabelWidget {
	private ActorFactory provider;

	public ShaderLabelWidget(Color color, BitmapFont font, ShaderProgram shader) {
		super(color, font, shader);
	}

	public void setProvider(ActorFactory provider) {
		this.provider = provider;
	}

	/** Highlighted shows the provider's actor behind the text. */
	public void setHighlighted(boolean highlighted) {
		if (highlighted) {
			show(provider);
		} else {
			hide();
		}
	}
}
