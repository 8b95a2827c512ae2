/*
 * Decides when to show a rate prompt and builds it. showIfDue counts its calls in preferences.
 * Once the count passes a threshold, it resets the count and asks the activity to show the dialog
 * with the fixed id. The activity's onCreateDialog recognises that id through isRateDialog and
 * builds the view with createDialog. The listeners attached there can set the stop flag, which
 * ends all later prompts.
 */
package com.vm.android.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.Window;

import com.vm.android.LayoutIds;
import com.vm.android.ResourceIds;

public final class RateDialogs {


	/**
	 * Shared with the click listeners; once this flag is true, showIfDue never prompts again.
	 */
	static String stopRateKey = "stop_rate";
	
	private static String showRateChecksKey = "show_rate_checks_number";
	
	public static String showRateAfterKey = "show_rate_after";

	
	
	/**
	 * Must be the same id that showIfDue passes to showDialog and that isRateDialog tests.
	 */
	private static int rateDialogId = 1010;

	
	public static Dialog createDialog(final Activity activity, String packageName, final PreferencesSource source){
        final Dialog dialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView, and the content has to
        // be set before any findViewById lookup.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.layoutId);
		RateNowListener rateListener = new RateNowListener(source, activity, packageName, dialog);
        dialog.findViewById(ResourceIds.titleId).setOnClickListener(rateListener);
        dialog.findViewById(ResourceIds.buttonId).setOnClickListener(rateListener);
        dialog.findViewById(ResourceIds.messageId).setOnClickListener(new LaterListener(dialog,  source));
        dialog.findViewById(ResourceIds.iconId).setOnClickListener(new DismissListener(source, dialog));
        
        return dialog;
	}
	
	
	public static void openMarket(Activity activity, String packageName){
		 Uri uri = Uri.parse("market://details?id=" + packageName);
		    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		    try
		    {
		        activity.startActivity(intent);
		    } 
		    catch (Exception e)
		    {
		        Log.e("rate", "no market");
		    }


	}
	
	
	public static boolean isRateDialog(int id){
		return id == rateDialogId;
	}
	
	public static boolean showIfDue(Activity activity, PreferencesSource source){
        SharedPreferences prefs = source.getPreferences();
        if (!prefs.getBoolean(stopRateKey, false))
        {

        	int showRateChecks = prefs.getInt(showRateChecksKey, 0);
        	
        	int showAfter = prefs.getInt(showRateAfterKey, 1);
        	
        	// With the default threshold of 1, the count goes from 0 to 1 on the first call and
        	// from 1 to 2 on the second. The third call sees 2 > 1, resets the count to 0 and
        	// shows the dialog, so the prompt appears on every third call until it is stopped.
        	if (showRateChecks > showAfter)
        	{
            	prefs.edit().putInt(showRateChecksKey, 0).commit();
            	activity.showDialog(rateDialogId);
            	return true;    
        	}
        	else
        	{
            	prefs.edit().putInt(showRateChecksKey, showRateChecks +1).commit();
     
        	}
            
            
        }
        return false;
	}
	
}
