package com.vm.config;

import com.vm.faces.ClockSettingsBase;
import com.vm.settings.ClockStore;

/** One on/off switch, on by default. */
public final class ConfigSettings extends ClockSettingsBase {
	private boolean enabled;

	public ConfigSettings(ClockStore store) {
		super(store);

		enabled = true;
	}

	public ConfigSettings(ClockStore store, String value) {
		super(store, value);
	}

	/** The JSON text of the defaults. */
	public static String getDefault(ClockStore store) {
		return new ConfigSettings(store).serialize();
	}

	@Override
	protected void readValues() {
		super.readValues();

		// A missing key reads 1: on.
		enabled = readInt("enabled") != 0;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	protected void writeValues() {
		super.writeValues();

		writeInt("enabled", enabled ? 1 : 0);
	}
}
