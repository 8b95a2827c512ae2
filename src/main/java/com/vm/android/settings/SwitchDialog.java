/*
 * Checkbox preference dialog whose stored string is a serialized ConfigSettings. bindValue parses
 * that string to tick the box, and getValue builds a fresh ConfigSettings holding only the
 * checkbox state and serializes it for storage.
 */
package com.vm.android.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.vm.config.ConfigSettings;
import com.vm.render.res.DialogLayouts;
import com.vm.render.res.StyleableIds;
import com.vm.render.res.ViewIds;
import com.vm.settings.AppContext;

public class SwitchDialog extends SettingsDialog {
	
	
	private String label;

	public SwitchDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		// readLabel can be overridden and runs during construction, so overrides must not rely on
		// subclass fields.
		label = readLabel(attrs);
	}
	
	private CheckBox getCheckBox(){
		return (CheckBox) getContentView().findViewById(ViewIds.checkBox);
	}
	
	@Override
	protected final int getContentLayout() {
		return DialogLayouts.switchDialog;
	}

	
	protected String readLabel(AttributeSet attrs){
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				  StyleableIds.switchDialog);
		String label = null;
		// The label stays null when the attribute is absent, and onDialogCreated then keeps the
		// layout's own checkbox text.
		if (a.hasValue(StyleableIds.switchDialogLabel)){
			label = a.getString(StyleableIds.switchDialogLabel);
		}
		a.recycle();
		return label;
	}

	@Override
	protected final void bindValue(String stored) {
		ConfigSettings gs = new ConfigSettings(AppContext.getInstance(), stored);
		getCheckBox().setChecked(gs.isEnabled());

	}

	@Override
	protected final String getValue() {
		ConfigSettings gs = new ConfigSettings(AppContext.getInstance());
		gs.setEnabled(getCheckBox().isChecked());
		return gs.serialize();
	}

	
	@Override
	protected final void onDialogCreated() {
		super.onDialogCreated();
		//set label
		if (label != null){
			getCheckBox().setText(label);
		}
	}
	
	

}
