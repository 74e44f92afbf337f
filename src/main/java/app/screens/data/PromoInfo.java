/*
 * Plain mutable holder for one promotion's id, title, subtitle, description and image address,
 * each with a getter and setter.
 */
package app.screens.data;

public class PromoInfo {

    public int id;
    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;


    public int getId() {
        return id;
    }

    public String getDescription() {
        // Description and subtitle come back as empty text when null, while title and image
        // address are returned as stored and may be null.
        return description != null ? description : "";
    }

    public String getSubtitle() {
        return subtitle != null ? subtitle : "";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
