/*
 * Reading the fields of the nested Builder and creating the launcher immediately starts a JSON
 * download of the sticker data from url. On success the parsed model goes into StickerModelHolder,
 * and one of two activities is started with the display settings as intent extras. On failure a
 * GeneralAlert shows the error text. Calling launch() again starts another download.
 */
package app.cynetra;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.asw.moneyback.R;
import com.telvovex.moneyback.cynetra.activity.CyneTraActivity;
import com.telvovex.moneyback.cynetra.activity.CyneTraSetActivity;
import com.telvovex.moneyback.cynetra.model.CyneTraModel;

import app.dialog.GeneralAlert;
import app.cynetra.task.JsonDownloadTask;
import app.cynetra.task.StickerModelListener;

public class StickerLauncher {

    public Context context;
    public String title;
    public String url;
    public String shareUrl;
    public int backgroundColor;
    public String buttonTitle;
    public String loadingText;

    /**
     * Copies every Builder field and then calls launch(), so build() itself starts the network
     * request. Setters called on the Builder afterwards have no effect on this launcher.
     */
    public StickerLauncher(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.url = builder.url;
        this.backgroundColor = builder.backgroundColor;
        this.buttonTitle = builder.buttonTitle;
        this.loadingText = builder.loadingText;
        this.shareUrl = builder.shareUrl;
        launch();
    }

    public void launch() {
        JsonDownloadTask downloadTask = new JsonDownloadTask(context, new StickerModelListener() {
            @Override
            public void onSuccess(CyneTraModel model) {
                // The model is not put into the intent; only the static holder keeps it, and it is
                // stored before the activity starts.
                StickerModelHolder.setModel(model);
                Intent intent;
                // More than one pack opens CyneTraActivity, and exactly one opens
                // CyneTraSetActivity for that pack. With zero packs, get(0) throws
                // IndexOutOfBoundsException. JsonDownloadTask's generic catch turns that into
                // onFailure, so the alert is shown.
                if (model.getSticker_packs().size() > 1) {
                    intent = new Intent(context, CyneTraActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("shareurl", shareUrl);
                    intent.putExtra("backgroundColor", backgroundColor);
                    intent.putExtra("title", title);
                    intent.putExtra("btnTitle", buttonTitle);
                    intent.putExtra("loading", loadingText);
                } else {
                    intent = new Intent(context, CyneTraSetActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("shareurl", shareUrl);
                    // Only this branch sends the pack identifier, and only the other branch sends
                    // the title.
                    intent.putExtra("identifier", model.getSticker_packs().get(0).getIdentifier());
                    intent.putExtra("backgroundColor", backgroundColor);
                    intent.putExtra("btnTitle", buttonTitle);
                    intent.putExtra("loading", loadingText);
                }
                context.startActivity(intent);
            }

            @Override
            public void onFailure(String error) {
                GeneralAlert failDialog = new GeneralAlert(context);
                failDialog.setHeader(context.getString(R.string.general_oops));
                failDialog.setContent(error);
                failDialog.show();
            }
        });
        // The same url is both the download source and the "url" extra. Builder fields that were
        // never set arrive as null, or as 0 for backgroundColor.
        downloadTask.execute(url);
    }

    public static class Builder {
        public Context context;
        public String url;
        public String title;
        public int backgroundColor;
        public String buttonTitle;
        public String loadingText;
        public String shareUrl;

        public Builder(Context mContext) {
            this.context = mContext;
        }

        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(@NonNull String title) {
            this.title = title;
            return this;
        }

        public Builder setBackgroundColor(@NonNull int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setButtonTitle(@NonNull String buttonTitle) {
            this.buttonTitle = buttonTitle;
            return this;
        }

        public Builder setLoadingText(@NonNull String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder setShareUrl(@NonNull String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public StickerLauncher build() {
            return new StickerLauncher(this);
        }
    }
}
