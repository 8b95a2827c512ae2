/*
 * Holds the rings face's speed fraction, 1.0 by default. It is saved under "speed" through the
 * base class's readValues and writeValues hooks.
 */
package com.vm.abstractionclock.settings;

import com.vm.faces.ClockSettingsBase;
import com.vm.settings.ClockStore;

public final class RingsSettings extends ClockSettingsBase {
	private float speed;
	
	public RingsSettings(ClockStore store) {
		super(store);
		
		speed = 1.0f;
	}
	
	public RingsSettings(ClockStore store, String value) {
		super(store, value);
	}

	@Override
	protected void readValues() {
		super.readValues();
		
		// The fallback of 1.0 matches the store-only constructor.
		speed = (float) readDouble("speed", 1.0);
	}

	public float getSpeed() {
		return speed;
	}
	
	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	@Override
	protected void writeValues() {
		super.writeValues();

		writeValue("speed", speed);
	}
}
