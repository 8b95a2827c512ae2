package com.vm.android;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.app.TaskStackBuilder;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.vm.blacklock.R;
import com.vm.render.res.DialogLayouts;
import com.vm.render.res.StringIds;
import com.vm.render.res.ViewIds;

/** Handles the rating dialog and the notification asking for a review. */
public final class MarketNotifier {
  
  /**
   * These keys become the title and text of a throwaway platform notification, so whichever view
   * shows a key reveals that style.
   */
  private final String titleStyleKey = "STYLE_SEARCH_TITLE";
  private final String textStyleKey = "STYLE_SEARCH_TEXT";
  
  /** Color and size of the title text. */
  private Integer titleColor = null;
  /**
   * Null until a matching view is found; null fields leave the custom view's default style in
   * place.
   */
  private Float titleTextSize = null;
  
  /** Platform's color and size of the remaining text. */
  private Integer textColor = null;
  private Float textTextSize = null;

  /** Extracts the scaled text size of a text view. */
  private static float getScaledTextSize(TextView tv, Context context) {
    float textSize = tv.getTextSize();
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    display.getMetrics(metrics);
    // Converts pixels back to sp for setTextSize, e.g. 42 px at scaledDensity 3.0 gives 14.
    return (textSize / metrics.scaledDensity);
  }
  
  /**
   * Builds a titleless rating dialog; confirm dismisses and then forwards the click to listener,
   * cancel only dismisses.
   */
  public static Dialog createRatingDialog(Context context, View.OnClickListener listener) {
    Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(DialogLayouts.ratingDialog);
    dialog.findViewById(ViewIds.confirmButton).setOnClickListener(
        new DialogClickListener(dialog, listener));
    dialog.findViewById(ViewIds.cancelButton).setOnClickListener(
        new DialogDismissListener(dialog));
    return dialog;
  }
  
  /** Finds text styles for view matching the keys. */
  private boolean findTextStyles(ViewGroup group, Context context) {
    // Visits the whole tree, nested groups and their siblings, so one call sets both styles.
    ViewGroup iteration = group;
    int childCount = iteration.getChildCount();
    for (int index = 0; index < childCount; index++) {
      if (iteration.getChildAt(index) instanceof TextView) {
        TextView textView = (TextView) iteration.getChildAt(index);
        String text = textView.getText().toString();
        if (titleStyleKey.equals(text)) {
          titleColor = textView.getTextColors().getDefaultColor();
          titleTextSize = getScaledTextSize(textView, context);
        } else if (textStyleKey.equals(text)) {
          textColor = textView.getTextColors().getDefaultColor();
          textTextSize = getScaledTextSize(textView, context);
        }
      } else if (iteration.getChildAt(index) instanceof ViewGroup) {
        // Searches the nested group, then goes on with the siblings after it.
        findTextStyles((ViewGroup) iteration.getChildAt(index), context);
      }
    }
    return titleColor != null && textColor != null;
  }
  
  /** Shows a notification that the user should rate the app. */
  public final void showNotification(Context context) {

    // Prepare market intent.
    String marketUrl = "market://details?id=" + PackageUtils.getAppPackage(context);
    // Uses the package without ".lite", so the lite build opens the store page of the base
    // package.
    Uri marketUri = Uri.parse(marketUrl);
    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
    stackBuilder.addNextIntent(marketIntent);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and updates it
    // instead of creating another.
    PendingIntent resultPendingIntent =
        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

    // Prepare base notification.
    CharSequence title = Html.fromHtml(context.getString(com.vm.render.res.StringIds.notificationTitle));
    CharSequence message = Html.fromHtml(context.getString(com.vm.render.res.StringIds.notificationText));
    String titleString = title.toString();
    String messageString = message.toString();
        
    // Expensive version.
    if (titleColor == null) {
      // Runs while no title color is cached, so once the title style is found, later calls skip
      // the inflation.
      try {
        // Any exception, or a platform without createContentView (before API 24), leaves the style
        // fields null, and the notification falls back to default styles.
        Notification.Builder notification = new Notification.Builder(context)
            .setContentTitle(titleStyleKey).setContentText(textStyleKey);
  
        LinearLayout dummy = new LinearLayout(context);
        RemoteViews notificationView = notification.createContentView();
        // Inflates into a detached layout only to read its text views; nothing is shown.
        View v = notificationView.apply(context, dummy);
        ViewGroup ll = (ViewGroup) v;
        findTextStyles(ll, context);
  
        dummy.removeAllViews();
      } catch (Exception | NoSuchMethodError e) {
        // Found no search notification styles.
      }
    }
    
    // Notification building.
    Notification.Builder builder =
        new Notification
        .Builder(context).setSmallIcon(com.vm.blacklock.R.drawable.notification)
        .setContentTitle(titleString)
        .setContentText(messageString);
    // The notification is removed once the user taps it.
    builder.setAutoCancel(true);
    
    // Set remote view if matching styles were found. (Otherwise default styles.)
    RemoteViews customView =
        new RemoteViews(context.getPackageName(), DialogLayouts.notification);
    customView.setImageViewResource(ViewIds.notificationIcon, com.vm.blacklock.R.drawable.notification);
    customView.setTextViewText(ViewIds.notificationTitle, title);
    customView.setTextViewText(ViewIds.notificationText, message);
    // Each style is applied on its own, so a found size applies even when its color was not found,
    // and the other way round.
    if (titleColor != null) {
      customView.setTextColor(ViewIds.notificationTitle, titleColor);
    }
    if (titleTextSize != null) {
      customView.setFloat(ViewIds.notificationTitle, "setTextSize", titleTextSize);
    }
    if (textColor != null) {
      customView.setTextColor(ViewIds.notificationText, textColor);
    }
    if (textTextSize != null) {
      customView.setFloat(ViewIds.notificationText, "setTextSize", textTextSize);
    }
    builder.setContent(customView);
    
    // Set the view activity.
    if (resultPendingIntent != null) {
      builder.setContentIntent(resultPendingIntent);
    }
    NotificationManager notifyMgr =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Fixed id 0 makes each call replace the earlier rating notification instead of adding one.
    notifyMgr.notify(0, builder.build());
  }
}
