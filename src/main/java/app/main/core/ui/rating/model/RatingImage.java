package app.main.core.ui.rating.model;

import android.graphics.Bitmap;

/**
 * A photo picked for a rating, saved as directory/fileName; the placeholder is the "add photo" cell.
 */
public class RatingImage {

    private boolean placeholder = true;
    private transient Bitmap bitmap;
    private String directory;
    private String fileName;

    public RatingImage() {
    }

    public RatingImage(boolean placeholder, Bitmap bitmap, String directory, String fileName) {
        this.placeholder = placeholder;
        this.bitmap = bitmap;
        this.directory = directory;
        this.fileName = fileName;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }
}
