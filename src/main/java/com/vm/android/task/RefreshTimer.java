package com.vm.android.task;

import com.android.vending.licensing.LicenseServer;

/** Takes the licence answer and schedules the owner's refresh on the main thread. */
final class RefreshTimer implements LicenseServer.Callback {
  final DeviceCapabilities owner;

  RefreshTimer(DeviceCapabilities owner) {
    this.owner = owner;
  }

  @Override
  public void refused() {
    DeviceCapabilities.supported = false;
    owner.handler.post(new RefreshTask(this));
  }
}
