package com.vm.android.task;

/** Can be refreshed. */
public interface Refreshable {
  
  /** Refreshes. */
  public void refresh();
  
}
