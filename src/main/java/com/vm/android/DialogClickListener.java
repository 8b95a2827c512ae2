/*
 * Wraps a click listener so that a click first dismisses the dialog and then passes the clicked
 * view to the wrapped listener.
 */
package com.vm.android;

import android.app.Dialog;
import android.view.View;

/** Handles the click events in the dialog. */
final class DialogClickListener implements View.OnClickListener {
  private final Dialog dialog;
  private final View.OnClickListener listener;

  DialogClickListener(Dialog dialog, View.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    // The dialog is already closed when the wrapped listener runs.
    dialog.dismiss();
    listener.onClick(v);
  }
}
