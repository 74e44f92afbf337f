package app.core.base.util.view.sidebar.letter.model;

/**
 * One letter of the side index and its place in the index.
 */
public class LetterIndex {
    public final String letter;
    public final int position;

    public LetterIndex(String letter, int position) {
        this.letter = letter;
        this.position = position;
    }

    public String getLetter() {
        return letter;
    }

    public int getPosition() {
        return position;
    }
}
