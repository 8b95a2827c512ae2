package com.vm.abstractionclock.settings;

import com.vm.clocks.ClockListSettings;
import com.vm.settings.ClockStore;

public final class ClockSettings extends ClockListSettings {
	private int faceStyle;
	
	public ClockSettings(ClockStore store) {
		super(store);
		
		// New settings default to face style 1, and the first clock is named "City".
		faceStyle = 1;
		getClock(0).setName("City");
	}
	
	public ClockSettings(ClockStore store, String value) {
		super(store, value);
	}

	@Override
	protected void readClocks() {
		super.readClocks();
		
		// The key must match the one written in writeClocks.
		faceStyle = readInt("FACE_STYLE");
	}
	
	public int getFaceStyle() {
		return faceStyle;
	}
	
	public void setFaceStyle(int faceStyle) {
		this.faceStyle = faceStyle;	
	}
	
	@Override
	protected void writeClocks() {
		super.writeClocks();

		writeInt("FACE_STYLE", faceStyle);
	}
}
