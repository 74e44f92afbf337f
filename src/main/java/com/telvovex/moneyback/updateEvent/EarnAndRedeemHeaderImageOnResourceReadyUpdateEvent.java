package com.telvovex.moneyback.updateEvent;

/**
 * The offer header image has loaded, with its size in pixels.
 */
public class EarnAndRedeemHeaderImageOnResourceReadyUpdateEvent {
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
