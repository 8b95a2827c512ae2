/*
 * Switch setting bound to the scroll preference key, whose checkbox label always comes from a
 * string resource rather than from the XML attribute.
 */
package com.vm.android.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.vm.render.res.StringIds;

public class ScrollSettingsDialog extends SwitchDialog{

	public ScrollSettingsDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		setKey(context.getString(StringIds.scrollKey));
	}
	
	@Override
	protected final String readLabel(AttributeSet attrs){
		return getContext().getString(StringIds.scrollLabel);
	}
}
