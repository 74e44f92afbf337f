/*
 * Holds one tutorial page as an int image value, a title and a text; the constructor sets all
 * three and the setters allow each to be replaced later.
 */
package com.telvovex.moneyback.model;

public class TutorialDataObject {
    private int tutorialImage;
    private String tutorialTitle;
    private String tutorialText;
    /**
     * Arguments are in the order image, title, text; swapping the two strings still compiles but
     * shows the title as the text.
     */
    public TutorialDataObject(int tutorialImage, String tutorialTitle, String tutorialText){
        this.tutorialImage = tutorialImage;
        this.tutorialTitle = tutorialTitle;
        this.tutorialText = tutorialText;
    }

    public int getTutorialImage() {
        return tutorialImage;
    }

    public String getTutorialText() {
        return tutorialText;
    }

    public String getTutorialTitle() {
        return tutorialTitle;
    }

    public void setTutorialImage(int tutorialImage) {
        this.tutorialImage = tutorialImage;
    }

    public void setTutorialText(String tutorialText) {
        this.tutorialText = tutorialText;
    }

    public void setTutorialTitle(String tutorialTitle) {
        this.tutorialTitle = tutorialTitle;
    }
}
