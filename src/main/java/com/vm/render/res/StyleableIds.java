package com.vm.render.res;

import com.vm.blacklock.R;

/** Styleable attributes of the switch dialog. */
public final class StyleableIds {
	public static final int[] switchDialog = R.styleable.SwitchDialog;
	public static final int switchDialogLabel = R.styleable.SwitchDialog_label;
}
