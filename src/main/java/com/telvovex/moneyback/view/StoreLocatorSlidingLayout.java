/*
 * A vertical layout that slides a header (viewParent) and the view laid out under it (viewChild)
 * between top and bottom positions, driven by taps, drags and the expand and collapse calls.
 * ViewDragHelper moves the header, onViewPositionChanged accumulates the offset in slideOffsetPx
 * and requests layout, and onLayout places both views at that offset, capped at slideRange.
 * Interception happens only on ACTION_DOWN over the header but outside the child. Each expand,
 * collapse or new touch posts a map refresh event carrying whether to show the button and the
 * header's height.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.StoreLocatorMapRefreshEvent;
import app.util2.DebugLog;

public class StoreLocatorSlidingLayout extends LinearLayout {
    private final ViewDragHelper dragHelper;
    private View layoutRoot;
    private View parentView;
    private View childView;
    private float downX;
    private float downY;
    /**
     * slideRange is the layout height minus the header height; slideOffsetPx is the header's
     * current top, and slideOffset that top as a fraction of slideRange, where 0 counts as
     * collapsed.
     */
    private int slideRange;
    private float slideOffset;
    private int slideOffsetPx;

    public StoreLocatorSlidingLayout(Context context) {
        this(context, null);
    }

    public StoreLocatorSlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreLocatorSlidingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        dragHelper = ViewDragHelper.create(this, 1F, new DragCallback());
    }

    /**
     * 移动到展开或折叠状态。
     * @param slideOffset 展开程度，0-1，0表示完全折叠，1表示完全展开。
     */
    private void slideChildToFraction(float slideOffset) {
        // With slideRange 800, a fraction of 1 targets top 800 and 0 targets top 0; the animation
        // advances only while computeScroll keeps settling it.
        int pos = (int) (slideRange * slideOffset);
        dragHelper.smoothSlideViewTo(parentView, parentView.getLeft(), pos);
        ViewCompat.postInvalidateOnAnimation(StoreLocatorSlidingLayout.this);

    }

    private void postMapRefreshEvent(boolean show) {
        StoreLocatorMapRefreshEvent event = new StoreLocatorMapRefreshEvent();
        event.setShowButton(show);
        event.setBottomMargin(getBottomMargin());
        MyApplication.getInstance().eventBus.post(event);
    }

    /**
     * Converts the layout-relative point to screen coordinates and tests it against the view's
     * on-screen rectangle, right and bottom edges exclusive.
     */
    private boolean isPointOverView(View view, int x, int y) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] layoutLocation = new int[2];
        getLocationOnScreen(layoutLocation);
        int gx = layoutLocation[0] + x;
        int gy = layoutLocation[1] + y;
        return gx >= viewLocation[0] && gx < viewLocation[0] + view.getWidth()
                && gy >= viewLocation[1] && gy < viewLocation[1] + view.getHeight();
    }

    private int getBottomMargin() {
        return parentView.getMeasuredHeight();
    }

    /**
     * 折叠。
     */
    public void collapse() {
        slideChildToFraction(0);
        postMapRefreshEvent(false);
    }

    /**
     * 展开。
     */
    public void expand() {
        slideChildToFraction(1);
        postMapRefreshEvent(true);
    }


    @Override
    public void computeScroll() {
        // Each frame advances the smooth slide started by smoothSlideViewTo and re-posts
        // invalidation until the header settles.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DebugLog.log("dispatchTouchEvent", "dispatchTouchEvent:" + ev.getAction());
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onFinishInflate() {
        // Both ids must exist among the inflated children; if either is missing the field is null
        // and later layout or touch handling dereferences it.
        layoutRoot = this;
        parentView = findViewById(R.id.viewParent);
        childView = findViewById(R.id.viewChild);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // Up or cancel ends any drag in progress and never intercepts, letting the touched child
        // keep the gesture.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            DebugLog.log("onInterceptTouchEvent", "onInterceptTouchEvent:mDragHelpercamcel");
            dragHelper.cancel();
            return false;
        }

        // Only ACTION_DOWN can start an interception; moves and other actions reset the drag
        // helper and defer to LinearLayout.
        if (action != MotionEvent.ACTION_DOWN) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }

        final float x = ev.getX();
        final float y = ev.getY();
        postMapRefreshEvent(false);
        downX = x;
        downY = y;
        //只有点在parentView上且不在childView上才算点中头部
        boolean headerViewUnder = dragHelper.isViewUnder(parentView, (int) x, (int) y) && !dragHelper.isViewUnder(childView, (int) x, (int) y);
        // The drag helper's own check and the header hit test must both pass before the gesture is
        // taken from the children.
        return dragHelper.shouldInterceptTouchEvent(ev) && headerViewUnder;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A 1000 px layout with a 200 px header gives slideRange 800; an offset above that, say
        // after a resize, is pulled back to 800.
        slideRange = getMeasuredHeight() - parentView.getMeasuredHeight();
        DebugLog.log("onLayout", "onLayout:" + slideOffsetPx + ", " + slideRange + ", "
                + getMeasuredHeight() + ", " + parentView.getMeasuredHeight());
        if (slideOffsetPx > slideRange) {
            slideOffsetPx = slideRange;
        }
        parentView.layout(0, slideOffsetPx, r, slideOffsetPx + parentView.getMeasuredHeight());
        // The child starts right under the header and its bottom is slideOffsetPx + b, so it moves
        // down by the same offset as its top.
        childView.layout(0, slideOffsetPx + parentView.getMeasuredHeight(), r, slideOffsetPx + b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Height is unspecified so each child reports its full wanted height; usedHeight stacks
        // them, e.g. visible children of 200 and 900 px give 1100 regardless of the height
        // offered.
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);

        //这里应该循环计算每个子view
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }
            measureChildWithMargins(child, widthSpec, 0, heightSpec, usedHeight);
            usedHeight += child.getMeasuredHeight(); //只支持垂直布局
        }
        setMeasuredDimension(width, usedHeight);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        //只有点在parentView上且不在childView上才算点中头部
        boolean isHeaderViewUnder = dragHelper.isViewUnder(parentView, (int) x, (int) y) && !dragHelper.isViewUnder(childView, (int) x, (int) y);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                postMapRefreshEvent(false);
                downX = x;
                downY = y;

                break;
            }
            // Expand or collapse runs on every ACTION_UP this view receives, whether or not the
            // event is consumed below.
            case MotionEvent.ACTION_UP: {
                float dx = x - downX;
                float dy = y - downY;
                int slop = dragHelper.getTouchSlop();
                // A release within the touch slop of the down point on the header counts as a tap:
                // with slop 8, dx 3 and dy 4 give 25 < 64, so it toggles between collapsed and
                // expanded.
                if (dx * dx + dy * dy < slop * slop && isHeaderViewUnder) {
                    if (slideOffset == 0) {
                        expand();
                    } else {
                        collapse();
                    }
                } else {
                    // Otherwise the position where the finger lifted decides: below half the
                    // layout height expands, above it collapses.
                    if (y > getMeasuredHeight() / 2) {
                        //展开
                        expand();
                    } else {
                        //折叠
                        collapse();
                    }
                }
                break;
            }
        }

        // The event is consumed, and only then fed to the drag helper, when the header is under
        // the point and the screen hit test finds it over the header or outside the child.
        boolean isConsume = isHeaderViewUnder && (isPointOverView(parentView, (int) x, (int) y) || !isPointOverView(childView, (int) x, (int) y));
        DebugLog.log("onInterceptTouchEvent", "onInterceptTouchEvent:onTouchEvent:" + ev.getAction() + ", mParentView:" + dragHelper.isViewUnder(parentView, (int) x, (int) y) + ", mChildView:" + dragHelper.isViewUnder(childView, (int) x, (int) y) + ", isHeaderViewUnder:" + isHeaderViewUnder + ", mParentViewHit:" + isPointOverView(parentView, (int) x, (int) y) + ", mChildViewisViewHit:" + isPointOverView(childView, (int) x, (int) y) + ", " + isConsume);
        DebugLog.log("isTouch", "isTouch:onInterceptTouchEvent:" + isConsume);

        if (isConsume) {
            dragHelper.processTouchEvent(ev);
        }
        return isConsume;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == parentView || child == childView;
        }


        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topBound = StoreLocatorSlidingLayout.this.getPaddingTop();
            final int bottomBound = slideRange;
            // Keeps the dragged top between the top padding and slideRange; with range 800 a
            // proposed 900 becomes 800.
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return slideRange;
        }

        @Override
        public void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
            // Accumulates the drag delta rather than reading the view's top, floored at 0 here and
            // capped at slideRange in onLayout, which the following requestLayout triggers.
            slideOffsetPx = slideOffsetPx + dy;
            if (slideOffsetPx < 0) {
                slideOffsetPx = 0;
            }
            slideOffset = (float) slideOffsetPx / slideRange;

            requestLayout();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A downward fling, or a still release with the top past half of slideRange, expands;
            // with range 800, top 450 and zero velocity it expands.
            if (yvel > 0 || (yvel == 0 && releasedChild.getTop() > slideRange / 2)) {
                expand();
            } else {
                collapse();
            }
            ViewCompat.postInvalidateOnAnimation(layoutRoot);
        }
    }
}
