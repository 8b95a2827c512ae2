/*
 * Lets the user pick one of up to three themes with radio buttons and stores the pick as a
 * serialized ClockChoice string. bindValue maps the stored choice number to a radio button, and
 * getValue maps the checked button back to a number. The themeCount attribute only controls
 * whether the third button is shown.
 */
package com.vm.lib100clock.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.vm.android.settings.SettingsDialog;
import com.vm.config.ClockChoice;
import com.vm.lib100clock.Ids;
import com.vm.lib100clock.Layouts;
import com.vm.lib100clock.Styleables;
import com.vm.settings.AppContext;

public class ThemeSettingsDialog extends SettingsDialog {

    /**
     * Defaults to 2 and can be set by the themeCount attribute; only a value above 2 shows the
     * third radio button.
     */
    private int maxThemes;

    public ThemeSettingsDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        maxThemes = 2;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.ThemeSettingsDialog);

        if (typedArray.hasValue(Styleables.ThemeSettingsDialog_themeCount))
            maxThemes = typedArray.getInt(Styleables.ThemeSettingsDialog_themeCount, maxThemes);

        typedArray.recycle();
    }


    @Override
    protected final int getContentLayout() {
        return Layouts.theme_settings_dialog;
    }

    @Override
    protected final void bindValue(String value) {

        ClockChoice choice = new ClockChoice(AppContext.getInstance(), value);

        int checkedId;

        // Choice 1 and 2 map to their own buttons; any other number, such as 0 or 5, checks the
        // third button, even when it is hidden.
        switch (choice.getChoice()) {
            case 1:
                checkedId = Ids.theme_radio_1;
                break;
            case 2:
                checkedId = Ids.theme_radio_2;
                break;
            default:
                checkedId = Ids.theme_radio_3;
                break;
        }

        ((RadioGroup) getContentView().findViewById(Ids.theme_radio_group)).check(checkedId);
    }

    @Override
    protected final String getValue() {

        ClockChoice choice = new ClockChoice(AppContext.getInstance());

        int checkedId = ((RadioGroup) getContentView().findViewById(Ids.theme_radio_group)).getCheckedRadioButtonId();

        // Any other id maps to 3, including -1, which RadioGroup returns when nothing is checked.
        // So only 1 and 2 survive a round trip unchanged, and everything else becomes 3.
        choice.setChoice(checkedId == Ids.theme_radio_1 ? 1 : checkedId == Ids.theme_radio_2 ? 2 : 3);

        return choice.serialize();
    }

    @Override
    protected final void onDialogCreated() {
        super.onDialogCreated();

        getContentView().findViewById(Ids.theme_radio_3).setVisibility(maxThemes > 2 ? View.VISIBLE : View.GONE);
    }
}
