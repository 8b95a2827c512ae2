package com.vm.billing;

import com.purchase.billing.delegate.PurchaseDelegate;
import com.purchase.billing.source.ClockSource;
import com.vm.time.Clock;
import com.vm.time.ClockConfig;

public final class PurchaseFacade {

    private PurchaseDelegate delegate;

    public PurchaseFacade(ClockSource clocks, ClockConfig settings) {
        delegate = new PurchaseDelegate(clocks, settings);
    }


    /**
     * Both queries pass the shared ClockSettingsHolder.clockSource, not the ClockSource given to
     * the constructor, which only the delegate keeps.
     */
    public final Clock queryPurchased(Clock clock) {
        return delegate.queryPurchased(ClockSettingsHolder.clockSource, clock);
    }

    public final Clock queryOwned(Clock clock) {
        return delegate.queryOwned(ClockSettingsHolder.clockSource, clock);
    }
}
