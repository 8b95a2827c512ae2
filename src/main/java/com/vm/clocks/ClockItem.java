/*
 * Holds one clock's label, style, zone and seconds flag, and converts them to and from a ClockList
 * with four keys. fromConfig starts from a fresh item, so any missing key keeps the field's
 * default. toConfig writes every field into a new JsonSettings.
 */
package com.vm.clocks;

import com.vm.settings.ClockList;
import com.vm.settings.ClockStore;
import com.vm.settings.JsonSettings;

/**
 * One clock: label, face style (0 = clock off) and time-zone id (default: the device's zone).
 */
public class ClockItem {

    private String label;
    private int style = 1;
    /**
     * Read when the item is built, so it is the device zone at that moment, not at display time.
     */
    private String timeZone = AppClocks.get().getTimeZone();
    private boolean secondsOnTop = true;

    public static ClockItem fromConfig(ClockList config) {
        ClockItem item = new ClockItem();
        // Unlike the other keys, a missing label falls back to a literal null rather than to the
        // field.
        item.label = config.getString("label", null);
        item.style = config.getInt("style", item.style);
        item.timeZone = config.getString("timeZone", item.timeZone);
        item.secondsOnTop = config.getBoolean("secondsOnTop", item.secondsOnTop);
        return item;
    }

    public ClockList toConfig(ClockStore store) {
        ClockList config = new JsonSettings();
        config.setString("label", label);
        config.setInt("style", style);
        config.setString("timeZone", timeZone);
        config.setBoolean("secondsOnTop", secondsOnTop);
        return config;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isVisible() {
        return style != 0;
    }

    /**
     * Enabling always sets style 1, so any other non-zero style is lost.
     */
    public void setEnabled(boolean enabled) {
        style = enabled ? 1 : 0;
    }

    public boolean getSecondsOnTop() {
        return secondsOnTop;
    }
}
