package com.vm.render.resources;

/** Taken while the wallpaper runs (resume) and given back on dispose. */
public final class ResourceHolder {

	public void acquire() {
	}

	public void release() {
	}
}
