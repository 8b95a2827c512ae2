package com.vm.android.iab;

/** Empty marker interface. */
public interface MarkerInterface {
  
}
