/*
 * Holds four integer resource ids, for title, message, icon and button, each set once in the
 * static initializer.
 */
package com.vm.android;

/** Resource integer id's. */
@SuppressWarnings("all")
public final class ResourceIds {
  
  public static final int titleId;
  
  public static final int messageId;
  
  public static final int iconId;
  
  public static final int buttonId;

  static {
    titleId = 2131230750;
    messageId = 2131230748;
    iconId = 2131230749;
    buttonId = 2131230747;
  }

}
