/*
 * Information dialog that offers an upgrade. It ignores the stored value and fills its title,
 * subtitle and body from getters that subclasses can override. On the positive button it asks the
 * hosting activity to open its market page instead of saving anything.
 */
package com.vm.android.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vm.android.wallpaper.WallpaperPreferenceActivity;
import com.vm.render.res.DialogLayouts;
import com.vm.render.res.StringIds;
import com.vm.render.res.ViewIds;

public class UpgradeDialog extends SettingsDialog {
	
	
	public UpgradeDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPositiveButtonText(StringIds.upgradeButton);
	}
	
	
	private void setTextOrHide(String text, int viewId){
		TextView tv = ((TextView) getContentView().findViewById(viewId));
		int vis = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
		tv.setVisibility(vis);
		if (vis == View.VISIBLE){
			tv.setText(text);
		}
	}
	
	
	@Override
	protected final int getContentLayout() {
		return DialogLayouts.upgradeDialog;
	}

	@Override
	protected final void bindValue(String stored) {
		// The header is always hidden. The subtitle and body show only when their getters return
		// non-empty text, which the default getters never do.
		setTextOrHide(null, ViewIds.headerText);

		setTextOrHide(getSubtitle(), ViewIds.subtitleText);
		
		((TextView) getContentView().findViewById(ViewIds.titleText)).setText(getUpgradeTitle());

		
		String body = getBody();
		
		if (!TextUtils.isEmpty(body))
		{
			getContentView().findViewById(ViewIds.bodyContainer).setVisibility(View.VISIBLE);
			((TextView) getContentView().findViewById(ViewIds.bodyText)).setText(body);
		}
		else
		{
			getContentView().findViewById(ViewIds.bodyContainer).setVisibility(View.GONE);
		}
	}

	@Override
	protected final String getValue() {
		return null;
	}
	
	
	protected String getUpgradeTitle(){
		return getStringById(StringIds.upgradeTitle);
	}
	
	protected String getSubtitle(){
		return null;
	}
	
	protected String getBody(){
		return null;
	}
	

	protected void onUpgradeConfirmed(){
		((WallpaperPreferenceActivity) getContext()).openMarket();
		
	}
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult){
			onUpgradeConfirmed();
		}
	}
	
}
