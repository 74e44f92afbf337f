/*
 * Carries a brightness setting: whether it can be changed, a mode number and a brightness level.
 */
package com.telvovex.moneyback.model;

public class BrightnessObject {
    public boolean canSetting;
    public int mode;
    /**
     * The -1 initializer never survives, because the only constructor always assigns all three
     * fields.
     */
    public int brightness = -1;

    public BrightnessObject(boolean setting, int mode, int brightness) {
        this.canSetting = setting;
        this.mode = mode;
        this.brightness = brightness;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getMode() {
        return mode;
    }

    public boolean isCanSetting() {
        return canSetting;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setCanSetting(boolean canSetting) {
        this.canSetting = canSetting;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
