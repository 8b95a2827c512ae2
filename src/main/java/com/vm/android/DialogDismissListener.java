/*
 * A click listener that only dismisses its dialog and ignores which view was clicked.
 */
package com.vm.android;

import android.app.Dialog;
import android.view.View;

/** Dialog dismiss click listener. */
final class DialogDismissListener implements View.OnClickListener {
  private final Dialog dialog;
  
  DialogDismissListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
