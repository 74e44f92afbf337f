/*
 * Keeps one sticker model in a static field for the whole process. It returns null until the first
 * setModel, and each set replaces the previous model.
 */
package app.cynetra;

import com.telvovex.moneyback.cynetra.model.CyneTraModel;

public class StickerModelHolder {

    public static CyneTraModel model;

    public static CyneTraModel getModel() {
        return model;
    }

    public static void setModel(CyneTraModel model) {
        StickerModelHolder.model = model;
    }
}
