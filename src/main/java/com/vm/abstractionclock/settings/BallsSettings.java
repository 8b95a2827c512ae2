/*
 * Holds the balls face's amount and speed as fractions. Both default to 1.0 and 0.5 and are saved
 * under the keys "amount" and "speed" through the base class's readValues and writeValues hooks.
 * BallsGroup turns amount into a ball count and speed into the leg duration.
 */
package com.vm.abstractionclock.settings;

import com.vm.faces.ClockSettingsBase;
import com.vm.settings.ClockStore;

public final class BallsSettings extends ClockSettingsBase {
	private float amount;
	private float speed;
	
	public BallsSettings(ClockStore store) {
		super(store);
		
		amount = 1.0f;
		speed = 0.5f;
	}
	
	public BallsSettings(ClockStore store, String value) {
		super(store, value);
	}

	@Override
	protected void readValues() {
		super.readValues();
		
		// The fallback values match those set by the store-only constructor, so a missing key
		// reads the same as a new object.
		amount = (float) readDouble("amount", 1.0);
		speed = (float) readDouble("speed", 0.5);
	}

	public float getAmount() {
		return amount;
	}
	
	public void setAmount(float amount) {
		this.amount = amount;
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

		writeValue("amount", amount);
		writeValue("speed", speed);
	}
}
