// Stand-in for daimajia's SwipeLayout: the last child lies over the first and slides aside when swiped, showing the first.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public enum ShowMode { LayDown, PullOut }

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean open;
    private float downX;
    private SwipeListener listener;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) close();
    }

    public void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the surface to the open place at once, where the library slides it there with an
     * animation.
     */
    public void open() {
        if (getChildCount() < 2) return;
        View surface = getChildAt(getChildCount() - 1);
        View bottom = getChildAt(0);
        surface.setTranslationX(-bottom.getWidth());
        if (showMode == ShowMode.PullOut) bottom.setTranslationX(0);
        if (!open && listener != null) listener.onOpen(this);
        open = true;
    }

    public void close() {
        if (getChildCount() < 2) return;
        getChildAt(getChildCount() - 1).setTranslationX(0);
        if (open && listener != null) listener.onClose(this);
        open = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // Releasing after any leftward or rightward move opens or closes the layout, with
                // no distance or speed threshold like the library's.
                if (dx < 0) open();
                else if (dx > 0) close();
                return true;
            default:
                return true;
        }
    }
}
