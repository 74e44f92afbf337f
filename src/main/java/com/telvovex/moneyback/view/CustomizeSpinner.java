/*
 * Spinner that tracks whether its dropdown is showing and reports opening and closing to a single
 * SpinnerEventsListener. performClick marks it open and notifies the listener. When the window
 * later regains focus while it is still marked open, close clears the flag and notifies again.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class CustomizeSpinner extends Spinner {

    public interface SpinnerEventsListener {

        void onSpinnerOpened(Spinner spinner);
        void onSpinnerClosed(Spinner spinner);
    }

    public boolean opened = false;
    public SpinnerEventsListener listener;

    public CustomizeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public boolean isOpened() {
        return opened;
    }

    public void close(){
        opened = false;

        if (listener != null)
            listener.onSpinnerClosed(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasBeenOpened) {

        super.onWindowFocusChanged(hasBeenOpened);

        // Regaining focus after the dropdown was shown means it has closed
        if (isOpened() && hasBeenOpened) {
            close();
        }
    }

    @Override
    public boolean performClick() {
        // The flag is set and the listener called before super.performClick, so the listener runs
        // before the dropdown is shown.
        opened = true;

        if (listener != null)
            listener.onSpinnerOpened(this);

        return super.performClick();
    }

    public void setSpinnerEventsListener(SpinnerEventsListener onSpinnerEventsListener) {
        listener = onSpinnerEventsListener;
    }


}
