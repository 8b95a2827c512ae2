package com.vm.billing;

import com.luckycatlabs.sunrisesunset.Zenith;

/** The zenith that every sunrise/sunset query shares. */
final class ZenithHolder {

    static final Zenith zenith = Zenith.OFFICIAL;
}
