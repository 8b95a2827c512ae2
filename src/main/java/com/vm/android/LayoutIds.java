/*
 * Holds one integer layout id, set once in a static initializer.
 */
package com.vm.android;

/** Layout id's. */
@SuppressWarnings("all")
public final class LayoutIds {
  
  public static final int layoutId;

  static {
    layoutId = 2130903048;
  }

}
