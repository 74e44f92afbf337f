// Stand-in for ogaclejapan's ArcLayout Arc: where an arc's centre sits in the layout and which angles it spans.
package com.ogaclejapan.arclayout;

public enum Arc {
    CENTER(0.5f, 0.5f, 270, 360),
    LEFT(0f, 0.5f, 270, 180),
    RIGHT(1f, 0.5f, 90, 180),
    TOP(0.5f, 0f, 0, 180),
    BOTTOM(0.5f, 1f, 180, 180),
    TOP_LEFT(0f, 0f, 0, 90),
    TOP_RIGHT(1f, 0f, 90, 90),
    BOTTOM_LEFT(0f, 1f, 270, 90),
    BOTTOM_RIGHT(1f, 1f, 180, 90);

    /** Centre of the arc as a fraction of the layout's width and height. */
    public final float centerX;
    public final float centerY;
    /** Start and sweep in degrees, clockwise from the positive x axis. */
    public final float startAngle;
    public final float sweepAngle;

    Arc(float centerX, float centerY, float startAngle, float sweepAngle) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }
}
