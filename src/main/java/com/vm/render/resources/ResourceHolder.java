package com.vm.render.resources;

/** Taken while the wallpaper runs (resume) and given back on dispose; its user runs only in between. */
public final class ResourceHolder {

	/** Started when the holder is taken, stopped when it is given back. */
	public interface User {
		void start();

		void stop();
	}

	private User user;
	private boolean held;

	public synchronized void setUser(User user) {
		this.user = user;
	}

	/** Each resume takes it; only the first since it was given back starts the user. */
	public synchronized void acquire() {
		if (!held && user != null) {
			user.start();
		}
		held = true;
	}

	public synchronized void release() {
		if (held && user != null) {
			user.stop();
		}
		held = false;
	}
}
