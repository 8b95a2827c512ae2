/*
 * Edits up to three clocks, each through one ClockSettingsChooser in the dialog layout, and
 * converts between those choosers and a serialized ClockListSettings string. bindValue parses the
 * stored string and pushes each clock into its chooser. getValue starts from default settings,
 * overwrites them from the visible choosers and serializes the result. The clockCount and
 * showHeader layout attributes decide how many choosers are used and shown. createSettings,
 * createDefaultSettings, loadSettings and saveSettings are overridable steps of that round trip.
 */
package com.vm.lib100clock.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.vm.android.settings.SettingsDialog;
import com.vm.clocks.ClockItem;
import com.vm.clocks.ClockListSettings;
import com.vm.lib100clock.ArrayResources;
import com.vm.lib100clock.Ids;
import com.vm.lib100clock.Layouts;
import com.vm.lib100clock.Styleables;
import com.vm.settings.AppContext;

public class ClocksSettingsDialog extends SettingsDialog {

    /**
     * Number of choosers in use. It defaults to 3 and can be set by the clockCount attribute;
     * values above 3 behave like 3, and 0 or less still uses the first chooser.
     */
    private int clockCount;

    /**
     * When false, onDialogCreated hides the header of the first chooser only.
     */
    private boolean showHeader;

    public ClocksSettingsDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        clockCount = 3;
        showHeader = false;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.ClocksSettingsDialog);

        if (typedArray.hasValue(Styleables.ClocksSettingsDialog_clockCount))
            clockCount = typedArray.getInt(Styleables.ClocksSettingsDialog_clockCount, clockCount);

        if (typedArray.hasValue(Styleables.ClocksSettingsDialog_showHeader))
            showHeader = typedArray.getBoolean(Styleables.ClocksSettingsDialog_showHeader, false);

        // The TypedArray must be recycled after its values are read.
        typedArray.recycle();
    }

    private void saveChooserState(int id, ClockItem clockItem) {

        ClockSettingsChooser chooser = (ClockSettingsChooser) getContentView().findViewById(id);

        clockItem.setStyle(chooser.getStyle());
        clockItem.setTimeZone(chooser.getTimeZone());
        clockItem.setLabel(chooser.getLabel());
    }

    private void restoreChooserState(int id, ClockItem item, String categoryName) {

        ClockSettingsChooser chooser = (ClockSettingsChooser) getContentView().findViewById(id);

        chooser.setTitle(categoryName);
        chooser.setTimeZone(item.getTimeZone());
        chooser.setStyle(item.getStyle());
        chooser.setLabel(item.getLabel());
    }

    @Override
    protected final int getContentLayout() {
        return Layouts.clocks_settings_dialog;
    }


    protected void loadSettings(ClockListSettings settings) {

        // Needs at least as many category names as choosers used; with clockCount 2, indices 0 and
        // 1 are read.
        String[] timeCategories = getContext().getResources().getStringArray(ArrayResources.clock_category_names);

        // The nested checks give clockCount 1 → chooser 1 only, 2 → choosers 1 and 2, 3 or more →
        // all three.
        restoreChooserState(Ids.clock_chooser_1, settings.getClock(0), timeCategories[0]);
        if (clockCount > 1) {
            restoreChooserState(Ids.clock_chooser_2, settings.getClock(1), timeCategories[1]);
            if (clockCount > 2)
                restoreChooserState(Ids.clock_chooser_3, settings.getClock(2), timeCategories[2]);
        }
    }

    @Override
    protected final void bindValue(String value) {
        loadSettings(createSettings(value));
    }

    protected ClockListSettings createSettings(String value) {
        return new ClockListSettings(AppContext.getInstance(), value);
    }

    @Override
    protected final String getValue() {

        // Starting from defaults means that any clock beyond clockCount keeps its default values,
        // not the value that was bound earlier.
        ClockListSettings settings = createDefaultSettings();

        saveSettings(settings);

        return settings.serialize();
    }

    protected void saveSettings(ClockListSettings settings) {

        saveChooserState(Ids.clock_chooser_1, settings.getClock(0));
        if (clockCount > 1) {
            saveChooserState(Ids.clock_chooser_2, settings.getClock(1));
            if (clockCount > 2)
                saveChooserState(Ids.clock_chooser_3, settings.getClock(2));
        }
    }

    protected ClockListSettings createDefaultSettings() {
        return new ClockListSettings(AppContext.getInstance());
    }

    @Override
    protected final void onDialogCreated() {
        super.onDialogCreated();

        // Visibility mirrors the loops in loadSettings and saveSettings: with clockCount 1,
        // chooser 2, chooser 3 and both dividers are hidden.
        getContentView().findViewById(Ids.clock_chooser_2).setVisibility(clockCount > 1 ? View.VISIBLE : View.GONE);
        getContentView().findViewById(Ids.clock_divider_1).setVisibility(clockCount > 1 ? View.VISIBLE : View.GONE);

        getContentView().findViewById(Ids.clock_chooser_3).setVisibility(clockCount > 2 ? View.VISIBLE : View.GONE);

        getContentView().findViewById(Ids.clock_divider_2).setVisibility(clockCount > 2 ? View.VISIBLE : View.GONE);

        if (!showHeader)
            getContentView().findViewById(Ids.clock_chooser_1).findViewById(Ids.chooser_header).setVisibility(View.GONE);
    }
}
