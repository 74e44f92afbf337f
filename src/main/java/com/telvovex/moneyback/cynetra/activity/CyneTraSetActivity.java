/*
 * Shows the stickers of one pack in a grid and saves the pack locally for export. onCreate reads
 * the identifier and the display extras, then initViews opens a progress dialog. initViews also
 * finds currentPack in StickerModelHolder, sets a title that depends on the language, and fills
 * the grid. onStart then calls buildStickerPack, which downloads and saves the tray image before
 * it starts one download for each sticker. When the last sticker arrives, every bitmap is saved,
 * the StickerPack is stored as JSON in SavedListStore under the pack id, and the progress dialog
 * closes. Any download or save error goes to showError, which ends the screen. The add card
 * launches an intent that enables the pack, and its result comes back with request code 200.
 */
package com.telvovex.moneyback.cynetra.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.cynetra.model.Sticker;
import com.telvovex.moneyback.cynetra.model.StickerPack;
import com.telvovex.moneyback.cynetra.model.CyneTraModel;

import app.util2.AppState;
import app.dialog.GeneralAlert;
import app.util2.Utils;
import app.sticker.util.BitmapUtils;
import app.sticker.util.SavedListStore;
import app.cynetra.StickerModelHolder;
import app.cynetra.adapter.StickerGridAdapter;
import app.cynetra.task.BitmapDownloadTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CyneTraSetActivity extends AppCompatActivity {
    public final String TAG = this.getClass().getSimpleName();
    public Toolbar toolbar;
    public TextView titleView;
    public Button backButton, shareButton;
    public FrameLayout addContainer;
    /**
     * packId is the identifier extra. It is used to find the pack in the holder, is passed to
     * every saveSticker call, and is the key for the stored JSON.
     */
    public String packId, url,shareUrl;
    public TextView addLabel;
    public CardView addCard;
    public RecyclerView stickerList;
    public RecyclerView.LayoutManager layoutManager;
    public StickerGridAdapter stickerAdapter;
    /**
     * Holds a copy of the matched pack's sticker list, and this copy backs the grid.
     */
    public List<CyneTraModel.StickerPacksBean.StickersBean> stickers;
    public CyneTraModel.StickerPacksBean currentPack;
    /**
     * Each sticker download adds its bitmap here when it finishes. The list size then acts as the
     * completion count that is compared with the pack's sticker count.
     */
    public ArrayList<Bitmap> stickerBitmaps;
    public StickerPack pack;
    public Bitmap trayBitmap;
    public String buttonTitle,loadingMessage;
    /**
     * Holds a color resource id sent by the list screen, and initViews resolves it with
     * ContextCompat.getColor.
     */
    public int backgroundColor;
    public ProgressDialog progressDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The value 200 matches the request code used by the add card's enable-pack intent. Only a
        // cancelled result that carries a validation_error extra is examined.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        String msg = "Validation failed:" + validationError;
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsapp_sticker_activity);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            url = b.getString("url", "");
            shareUrl = b.getString("shareurl","");
            packId = b.getString("identifier");
            backgroundColor = b.getInt("backgroundColor");
            buttonTitle = b.getString("btnTitle");
            loadingMessage = b.getString("loading");
        }
        // initViews runs here, before onStart triggers buildStickerPack, so currentPack and
        // progressDialog are already set when the downloads begin.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to the screen downloads and saves the whole pack
        // again.
        buildStickerPack();
    }

    public final void buildStickerPack() {
        // The identifier, name and publisher are copied from the model bean now. The tray file
        // name and the sticker list are filled in later by the callbacks.
        pack = new StickerPack();
        pack.identifier = currentPack.getIdentifier();
        pack.name = currentPack.getName();
        pack.publisher = currentPack.getPublisher();
        BitmapDownloadTask.BitmapCallback stickerCallback = new BitmapDownloadTask.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                String tag = CyneTraSetActivity.this.getClass().getSimpleName();
                // Each finished download appends its bitmap here. The size matches the pack's
                // sticker count only after the final download.
                stickerBitmaps.add(bitmap);

                // once every sticker is downloaded, save them and store the pack as JSON
                if (stickerBitmaps.size() == currentPack.getStickers().size()) {
                    String sizeLogTag = TAG;
                    String sizeLogMessage = "sticker size = 2 : " + currentPack.getStickers().size();
                    ArrayList<Sticker> stickerArrayList = new ArrayList<>();
                    for (int i = 0; i < stickerBitmaps.size(); i++) {
                        // The loop index names each file. For example, a pack with 3 stickers is
                        // saved as 0.webp, 1.webp and 2.webp.
                        String stickerName = i + ".webp";
                        try {
                            BitmapUtils.INSTANCE.saveSticker(CyneTraSetActivity.this, packId, stickerName, stickerBitmaps.get(i), BitmapUtils.INSTANCE.getCurrentMode());
                        } catch (IOException e) {
                            // A failed save stops the loop. Files already written stay in place,
                            // no JSON is stored, and showError closes the screen once the user
                            // presses OK.
                            showError(e.getMessage());
                            return;
                        }
                        // The bitmap is recycled only after it has been saved to free its memory,
                        // and it must not be used after this line.
                        stickerBitmaps.get(i).recycle();
                        Sticker sticker = new Sticker();
                        sticker.imageFileName = stickerName;
                        stickerArrayList.add(sticker);
                    }
                    pack.stickers = stickerArrayList;
                    SavedListStore store = new SavedListStore();
                    Gson gson = new Gson();
                    String jsonLogTag = TAG;
                    String jsonLogMessage = "Gson sticker = " + gson.toJson(pack);
                    // The JSON holds the tray file name and the sticker file names. On the success
                    // path, this is the only place where the progress dialog is dismissed.
                    store.saveValue(packId, gson.toJson(pack));
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }
        };
        BitmapDownloadTask.BitmapCallback trayCallback = new BitmapDownloadTask.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                String tag = "currentPick =" + currentPack;
                //save tray image
                try {
                    // The tray image is saved in PNG mode, while the stickers use BitmapUtils'
                    // current mode.
                    BitmapUtils.INSTANCE.saveSticker(CyneTraSetActivity.this, packId, "tray.png", bitmap, BitmapUtils.INSTANCE.getModePng());
                } catch (IOException e) {
                    showError(e.getMessage());
                    return;
                }
                String classTag = CyneTraSetActivity.this.getClass().getSimpleName();
                trayBitmap = bitmap;
                bitmap.recycle();
                pack.trayImageFile = "tray.png";
                // The list is reset before the sticker downloads start, so the completion count
                // begins at zero for this build.
                stickerBitmaps = new ArrayList<>();

                // Sticker downloads start only after the tray image has been saved. Each sticker
                // gets its own task, and every task reports to the shared stickerCallback.
                for (CyneTraModel.StickerPacksBean.StickersBean sticker : currentPack.getStickers()) {
                    BitmapDownloadTask stickerTask = new BitmapDownloadTask(CyneTraSetActivity.this, stickerCallback);
                    stickerTask.execute(new String[]{sticker.getImage_file()});
                }
            }

            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }
        };
        BitmapDownloadTask bt = new BitmapDownloadTask(this, trayCallback);
        // This tray download starts the whole chain, and nothing else in this method runs after
        // it.
        bt.execute(new String[]{currentPack.getTray_image_file()});
    }

    public void showError(String errorMessage){
        // The check lets showError run whether or not the progress dialog is still showing.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        GeneralAlert generalAlert = new GeneralAlert(this);
        generalAlert.setHeader(getString(R.string.general_oops));
        generalAlert.setContent(errorMessage);
        generalAlert.setFirstButton(getString(R.string.general_ok), new GeneralAlert.ButtonListener() {
            @Override
            public void onClick2(View v) {
                // Pressing OK finishes the activity, so every reported error ends this screen.
                finish();
            }
        });
        generalAlert.show();

    }

    public void loadStickerGrid() {
        // The search over all packs is case-insensitive. If several packs match, the last match
        // wins because later matches overwrite stickers.
        CyneTraModel model = StickerModelHolder.getModel();
        List<CyneTraModel.StickerPacksBean> stickerPacks = model.getSticker_packs();
        for (CyneTraModel.StickerPacksBean pack : stickerPacks) {
            if (pack.getIdentifier().equalsIgnoreCase(packId)) {
                stickers = new ArrayList<>(pack.getStickers());
            }
        }
        stickerAdapter = new StickerGridAdapter(this, stickers);
        // The grid shows four stickers per row.
        layoutManager = new GridLayoutManager(this, 4);
        stickerList.setHasFixedSize(false);
        stickerList.setLayoutManager(layoutManager);
        stickerList.setAdapter(stickerAdapter);
    }

    public void initViews() {
        // The dialog appears before any other setup and stays up until the last sticker is saved
        // or an error is shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(loadingMessage);
        progressDialog.show();
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.btn_share);
        stickerList = findViewById(R.id.rvSticker);
        addContainer = findViewById(R.id.btnAddWhatsapp);
        toolbar = findViewById(R.id.inside_toolbar);

        addCard = findViewById(R.id.cvAdd);
        titleView = findViewById(R.id.txtInToolBarTitle);
        addLabel = findViewById(R.id.tvAdd);
        addLabel.setText(buttonTitle);
        addCard.setCardBackgroundColor(ContextCompat.getColor(this, backgroundColor));
        addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Launches the external sticker app's enable-pack action with the pack id, the
                // authority from Utils and the pack name. If no app handles it, the catch block
                // shows an install prompt instead.
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                String tag = "identifier:" + packId + ", AUTHORITY:com.asw.moneyback.uat.stickercontentprovider, stickerPackName:" + packId;
                intent.putExtra("sticker_pack_id", packId);
                intent.putExtra("sticker_pack_authority", Utils.getStickerAuthority(CyneTraSetActivity.this));
                intent.putExtra("sticker_pack_name", currentPack.getName());
                try {
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    GeneralAlert generalAlert = new GeneralAlert(CyneTraSetActivity.this);
                    generalAlert.setContent(getString(R.string.please_install_whatsapp));
                    generalAlert.setFirstButton(getString(R.string.general_confirm2), null);
                    generalAlert.show();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sharePickUrl = "";
                sharePickUrl += shareUrl;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        });
        String tag = getClass().getSimpleName();

        CyneTraModel model = StickerModelHolder.getModel();
        List<CyneTraModel.StickerPacksBean> stickerPacks = model.getSticker_packs();
        // This repeats the lookup in loadStickerGrid, and currentPack ends as the last pack whose
        // identifier matches.
        for (CyneTraModel.StickerPacksBean pack : stickerPacks) {
            if (pack.getIdentifier().equalsIgnoreCase(packId)) {
                String title = pack.getName();
                currentPack = pack;
                // The language code "zt" selects the zt display title, and any other code selects
                // the en title. An empty translated title falls back to the pack name.
                if (AppState.languageCode.equals("zt")) {
                    if (!TextUtils.isEmpty(currentPack.getDisplayTitle_zt())) {
                        title = currentPack.getDisplayTitle_zt();
                    }
                } else {
                    if (!TextUtils.isEmpty(currentPack.getDisplayTitle_en())) {
                        title = currentPack.getDisplayTitle_en();
                    }
                }
                titleView.setText(title);

                String classTag = this.getClass().getSimpleName();
                String packLogMessage = "current pack = " + currentPack;
            }
        }
        loadStickerGrid();
    }
}
