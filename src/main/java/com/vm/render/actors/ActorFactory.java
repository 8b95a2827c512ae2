/*
 * Makes a scene2d Actor on each call to create.
 */
package com.vm.render.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ActorFactory {
	Actor create();
}
