/*
 * Clock list settings with one extra field, a face style number. It defaults to 1, and the first
 * clock is labeled "City". It is saved under FACE_STYLE next to the base fields.
 */
package com.vm.abstractionclock.settings;

import com.vm.clocks.ClockListSettings;
import com.vm.settings.ClockStore;

public final class ClockSettings extends ClockListSettings {
	/**
	 * Counts from 1, because ClocksSettingsDialog uses faceStyle - 1 as an index into its three
	 * radio ids, so valid values are 1 to 3.
	 */
	private int faceStyle;
	
	public ClockSettings(ClockStore store) {
		super(store);
		
		faceStyle = 1;
		getClock(0).setLabel("City");
	}
	
	public ClockSettings(ClockStore store, String value) {
		super(store, value);
	}

	@Override
	protected void readValues() {
		super.readValues();
		
		// The key must match the one written in writeValues.
		faceStyle = readInt("FACE_STYLE");
	}
	
	public int getFaceStyle() {
		return faceStyle;
	}
	
	public void setFaceStyle(int faceStyle) {
		this.faceStyle = faceStyle;	
	}
	
	@Override
	protected void writeValues() {
		super.writeValues();

		writeInt("FACE_STYLE", faceStyle);
	}
}
