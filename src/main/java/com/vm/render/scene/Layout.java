package com.vm.render.scene;

/** Where an actor goes, in design units, per orientation. */
public interface Layout {
	Anchor getAnchor();

	float getX(boolean portrait);

	float getY(boolean portrait);
}
