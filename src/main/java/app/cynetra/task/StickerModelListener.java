/*
 * Receives either the parsed sticker model or an error message.
 */
package app.cynetra.task;

import com.telvovex.moneyback.cynetra.model.CyneTraModel;

public interface StickerModelListener {

    void onSuccess(CyneTraModel model);

    void onFailure(String errorMsg);
}
