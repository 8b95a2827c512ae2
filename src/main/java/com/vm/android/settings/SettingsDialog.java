/*
 * Base for preference dialogs that keep one string per key in a named private preferences file
 * rather than the default one. The platform first calls onCreateDialogView, which inflates the
 * subclass layout, keeps it for getContentView and runs the onDialogCreated hook. onBindDialogView
 * then passes the stored string, or null when it is absent, to bindValue. On a positive close,
 * getValue is stored under the preference key, saveValues may add more entries to the same editor,
 * and a single commit writes them all.
 */
package com.vm.android.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vm.render.res.StringIds;

public abstract class SettingsDialog extends DialogPreference {

	/**
	 * Null until onCreateDialogView runs, so subclass view lookups only work after that point.
	 */
	private View contentView;


	public SettingsDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected abstract int getContentLayout();

	protected final String getStringById(int id){
		return getContext().getString(id);
	}
	
	
	
	/**
	 * shows the stored value in the dialog view
	 */
	protected abstract void bindValue(String stored);


	/**
	 * value to store when the dialog is confirmed
	 * @return
	 */
	protected abstract String getValue();

	protected void saveValues(SharedPreferences.Editor editor){
		//default imp - do nothing
	}
	
	
	protected final String getStoredString(int valueResId){
		return getPrefs().getString(getStringById(valueResId), null);
	}

	protected final View getContentView(){
		return contentView;
	}

	/**
	 * custom logic for your layout
	 */
	protected void onDialogCreated(){
		//do nothing by default
	}


	protected final SharedPreferences getPrefs(){
		return getContext().getSharedPreferences(getContext().getString(StringIds.prefsName) , Context.MODE_PRIVATE);
	}

	@Override
	protected final void onBindDialogView(View view) {
		super.onBindDialogView(view);
		String stored = getPrefs().getString(getKey(), null);
		bindValue(stored);

	}

	@Override
	protected View onCreateDialogView() {
		LayoutInflater inflater = (LayoutInflater)getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(getContentLayout(), null);
		onDialogCreated();
		return contentView;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {

		if (positiveResult){
			String newValue = getValue();
			SharedPreferences.Editor editor = getPrefs().edit();
			editor.putString(getKey(), newValue);
			saveValues(editor);
			editor.commit();
		}


		super.onDialogClosed(positiveResult);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// Keeps the dialog's title in step with the preference title.
		setDialogTitle(title);
	}


	
}
