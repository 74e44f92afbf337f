package app.main.core.ui.rating.model;

/**
 * What the rating photo grid asks of its screen: pick photos, edit one, remove one.
 */
public interface RatingImageListener {
    void openImagePicker();

    void onImageSelected(RatingImage item);

    void onImageRemoved(RatingImage item, int position);
}
