/*
 * Wraps a RemoveWalletFromListEvent, so its payload travels under this type rather than its own.
 * The wrapped event is given at construction and can be replaced through the setter or the public
 * field. The reference is held as passed, not copied.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;

public class RemoveFromWalletByCardEvent {

    public RemoveWalletFromListEvent mRemoveWalletFromListEvent;

    public RemoveFromWalletByCardEvent(RemoveWalletFromListEvent mRemoveWalletFromListEvent) {
        this.mRemoveWalletFromListEvent = mRemoveWalletFromListEvent;
    }

    public RemoveWalletFromListEvent getmRemoveWalletFromListEvent() {
        return mRemoveWalletFromListEvent;
    }

    public void setmRemoveWalletFromListEvent(RemoveWalletFromListEvent
                                                      mRemoveWalletFromListEvent) {
        this.mRemoveWalletFromListEvent = mRemoveWalletFromListEvent;
    }
}
