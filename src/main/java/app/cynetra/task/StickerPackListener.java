/*
 * Declares two callbacks, each receiving a single sticker pack: one for selecting it, one for
 * sharing it.
 */
package app.cynetra.task;

import com.telvovex.moneyback.cynetra.model.CyneTraModel;

public interface StickerPackListener {
    void onStickerPackSelected(CyneTraModel.StickerPacksBean stickerPack);

    void onStickerPackShared(CyneTraModel.StickerPacksBean stickerPack);
}
