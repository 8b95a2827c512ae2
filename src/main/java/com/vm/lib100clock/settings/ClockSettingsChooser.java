/*
 * A vertical LinearLayout that inflates clock_settings_chooser into itself and exposes one clock's
 * header, enabled checkbox, zone spinner and label field. Child views are looked up by id on each
 * call, so the layout must already be inflated, which the constructor does. Any non-zero style
 * checks the box, and reading the style back gives only 0 or 1.
 */
package com.vm.lib100clock.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vm.blacklock.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One clock's controls: header, shown (style 1) or hidden (style 0), time zone and label.
 */
public class ClockSettingsChooser extends LinearLayout {

    public ClockSettingsChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.clock_settings_chooser, this);
    }

    private CheckBox getCheckBox() {
        return (CheckBox) findViewById(R.id.clock_enabled);
    }

    private Spinner getSpinner() {
        return (Spinner) findViewById(R.id.clock_time_zone);
    }

    private EditText getLabelText() {
        return (EditText) findViewById(R.id.clock_label);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.chooser_header)).setText(title);
    }

    /**
     * A zone missing from the list (e.g. the device zone) is added to it, so it survives a round trip.
     */
    public void setTimeZone(String id) {
        // Copied into an ArrayList because Arrays.asList is fixed-size, and the add below would
        // throw on it.
        List<String> ids = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.time_zone_ids)));
        // An id not in time_zone_ids is put first; for example, such an id becomes item 0 and is
        // the one selected.
        if (!ids.contains(id))
            ids.add(0, id);
        // A new adapter is built on each call, so only the latest inserted id is in the list.
        getSpinner().setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, ids));
        getSpinner().setSelection(ids.indexOf(id));
    }

    public String getTimeZone() {
        // After setTimeZone, this returns exactly the id that was given.
        return (String) getSpinner().getSelectedItem();
    }

    public void setStyle(int style) {
        getCheckBox().setChecked(style != 0);
    }

    public int getStyle() {
        return isChecked() ? 1 : 0;
    }

    public void setLabel(String label) {
        getLabelText().setText(label);
    }

    public String getLabel() {
        // An empty field gives an empty string, not null.
        return getLabelText().getText().toString();
    }

    public boolean isChecked() {
        return getCheckBox().isChecked();
    }
}
