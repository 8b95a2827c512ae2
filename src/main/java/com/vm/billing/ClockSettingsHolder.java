package com.vm.billing;

import com.luckycatlabs.sunrisesunset.Zenith;

/** The zenith that every sunrise/sunset query shares. */
final class ClockSettingsHolder {

    static final Zenith zenith = Zenith.OFFICIAL;
}
