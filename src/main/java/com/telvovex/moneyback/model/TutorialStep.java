/*
 * Holds one tutorial step's number, an int res value, a title and a subtitle, all set by the
 * constructor with no setters, so they stay fixed afterwards.
 */
package com.telvovex.moneyback.model;

public class TutorialStep {

    private int step;

    private int res;

    private String title;

    private String subTitle;

    public TutorialStep(int step, int res, String title, String subTitle) {
        this.step = step;
        this.res = res;
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getRes() {
        return res;
    }

    public int getStep() {
        return step;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }
}
