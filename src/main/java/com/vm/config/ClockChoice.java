/*
 * Stores the chosen theme number under the JSON key choice, through the read and write hooks of
 * ClockSettingsBase.
 */
package com.vm.config;

import com.vm.faces.ClockSettingsBase;
import com.vm.settings.ClockStore;

/** The chosen theme, 1 to 3. */
public final class ClockChoice extends ClockSettingsBase {
	private int choice;

	public ClockChoice(ClockStore store) {
		super(store);

		// Only the constructor without text sets this; with text, readValues sets it, and a
		// missing key also reads 1.
		choice = 1;
	}

	public ClockChoice(ClockStore store, String value) {
		super(store, value);
	}

	@Override
	protected void readValues() {
		super.readValues();

		choice = readInt("choice");
	}

	public int getChoice() {
		return choice;
	}

	public void setChoice(int choice) {
		this.choice = choice;
	}

	@Override
	protected void writeValues() {
		super.writeValues();

		writeInt("choice", choice);
	}
}
