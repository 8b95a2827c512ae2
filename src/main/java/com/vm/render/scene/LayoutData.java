package com.vm.render.scene;

/** An actor's user object that gives its layout. */
public interface LayoutData {
	Layout getLayout();
}
