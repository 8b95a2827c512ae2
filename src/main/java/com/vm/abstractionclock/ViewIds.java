/*
 * Aliases view ids in com.vm.blacklock.R for the settings dialogs: the amount and speed bars, a
 * clock chooser, and the face-style group with its options, label and note.
 */
package com.vm.abstractionclock;

import com.vm.blacklock.R;

/** View ids of the Abstraction Clock's settings dialogs. */
public final class ViewIds {
	public static final int amountBar = R.id.amount_bar;
	public static final int speedBar = R.id.speed_bar;
	/**
	 * This points at clock_chooser_3, the same id as Ids.clock_chooser_3.
	 */
	public static final int clockChooser = R.id.clock_chooser_3;
	public static final int faceStyleLabel = R.id.face_style_label;
	public static final int faceStyleGroup = R.id.face_style_group;
	public static final int faceStyle1 = R.id.face_style_1;
	public static final int faceStyle2 = R.id.face_style_2;
	public static final int faceStyle3 = R.id.face_style_3;
	public static final int faceStyleNote = R.id.face_style_note;
}
