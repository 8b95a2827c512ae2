package com.vm.scheduling;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** The app's one scheduler: runs a task on the main thread at once and then every period, until stopped. */
public final class Scheduler {

	private static final Scheduler instance = new Scheduler();

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static Scheduler getInstance() {
		return instance;
	}

	public void schedule(final Runnable task, final long periodMillis) {
		// The task is the token of each run, so stop finds them all.
		handler.postAtTime(new Runnable() {
			@Override
			public void run() {
				task.run();
				handler.postAtTime(this, task, SystemClock.uptimeMillis() + periodMillis);
			}
		}, task, SystemClock.uptimeMillis());
	}

	public void stop(Runnable task) {
		handler.removeCallbacksAndMessages(task);
	}
}
