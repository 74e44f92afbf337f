/*
 * Forwards lifecycle events from an observed owner to MyApplication: ON_RESUME calls
 * onMoveToForeground and ON_PAUSE calls onMoveToBackground. When a MethodCallsLogger is given,
 * approveCall must allow each call, which keeps a handler from running twice for the same event.
 */
package com.telvovex.moneyback;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    public final MyApplication app;

    public MyApplication_LifecycleAdapter(MyApplication app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass does nothing, so each handler runs only from its own specific event.
        if (onAny) {
            // no ON_ANY handlers
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                this.app.onMoveToForeground();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || logger.approveCall("onMoveToBackground", 1))) {
            this.app.onMoveToBackground();
        }
    }
}
