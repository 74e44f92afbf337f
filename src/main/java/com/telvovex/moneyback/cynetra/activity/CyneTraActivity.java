/*
 * Shows a list of sticker packs and lets the user open one of them. On each resume, with a network
 * connection, initViews binds the toolbar buttons and builds the list from the model already
 * stored in StickerModelHolder. Without a connection, a dialog offers a retry, and the retry
 * starts a JSON download through JsonDownloadTask. A successful download stores the new model in
 * the holder and rebuilds the list, while a failure offers another retry or closes the screen.
 * Picking or sharing a pack in the adapter calls openPackDetail, which sends only the pack
 * identifier and the display extras to the detail screen.
 */
package com.telvovex.moneyback.cynetra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.cynetra.model.CyneTraModel;

import app.util2.Utils;
import app.cynetra.StickerModelHolder;
import app.cynetra.adapter.PackListAdapter;
import app.cynetra.task.JsonDownloadTask;
import app.cynetra.task.StickerModelListener;
import app.cynetra.task.StickerPackListener;

/**
 * Lists the sticker packs of the model kept in StickerModelHolder. Picking a pack opens
 * CyneTraSetActivity with this screen's display extras.
 */
public class CyneTraActivity extends AppCompatActivity implements StickerModelListener,StickerPackListener  {
    /**
     * url is the source of the JSON download and shareUrl is the text the share button sends. Both
     * become "" when the extras lack their key, and both stay null when there are no extras at
     * all.
     */
    public String url,shareUrl,appId;
    public String title;
    public Button backButton, shareButton;
    public TextView titleView;
    public Toolbar toolbar;
    public RecyclerView stickerList;
    public RecyclerView.LayoutManager layoutManager;
    public FrameLayout addWhatsappContainer;
    public PackListAdapter packAdapter;
    public CyneTraModel model;
    public String buttonTitle;
    /**
     * Holds a color resource id, not a color value, and it is passed on unchanged to the detail
     * screen.
     */
    public int backgroundColor = R.color.color_primary;
    public String loadingText;

    @Override
    public void onSuccess(CyneTraModel stickerModel) {
        // The model is stored in the shared holder before the list is built, so the detail screen
        // can find the chosen pack again by its identifier.
        StickerModelHolder.setModel(stickerModel);
        model = stickerModel;
        setupList();
    }

    @Override
    public void onStickerPackSelected(CyneTraModel.StickerPacksBean pick) {
        openPackDetail(pick);
    }

    @Override
    public void onFailure(String errorMessage) {
        // The dialog is not cancelable, so the user must either retry the download or close this
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(errorMessage).setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload();
                    }
                })
                .setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onStickerPackShared(CyneTraModel.StickerPacksBean pick) {
        // This list is closed after the detail screen is opened, so pressing back in the detail
        // screen skips past this list.
        openPackDetail(pick);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsapp_sticker_activity);
        Bundle b = getIntent().getExtras();
        if(b!=null){
            url = b.getString("url", "");
            shareUrl = b.getString("shareurl", "");
            // These defaults fall back to the current field values, which are still null at this
            // point because the fields have no initializer.
            title = b.getString("title",title);
            buttonTitle = b.getString("btnTitle",buttonTitle);
            backgroundColor = b.getInt("backgroundColor", R.color.color_primary);
            loadingText = b.getString("loading",loadingText);
            appId = b.getString("appId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        // The check runs on every resume. Without a connection no views are bound, and the dialog
        // below is the only way forward.
        if (Utils.isNetworkConnected(this)) {
            initViews();
        } else {
            showNetworkError();
        }
    }

    public void startDownload() {
        String tag = getClass().getSimpleName();
        String msg = "download link : " + url;
        // The activity is passed as both the context and the StickerModelListener, so the download
        // result comes back to onSuccess or onFailure here.
        JsonDownloadTask downloadTask = new JsonDownloadTask(this,this);
        downloadTask.execute(new String[]{url});
    }

    public final void openPackDetail(CyneTraModel.StickerPacksBean pick) {
        Intent intent = new Intent(CyneTraActivity.this, CyneTraSetActivity.class);
        // Only the identifier crosses to the detail screen, which looks the pack up again in
        // StickerModelHolder with a case-insensitive match.
        intent.putExtra("identifier", pick.getIdentifier());
        intent.putExtra("backgroundColor", backgroundColor);
        intent.putExtra("btnTitle", buttonTitle);
        intent.putExtra("loading", loadingText);
        startActivity(intent);
    }

    public void setupList() {
        DividerItemDecoration decoration = new DividerItemDecoration(CyneTraActivity.this, DividerItemDecoration.VERTICAL);
        // The model must be non-null here. Its sticker_packs list becomes the adapter data, and
        // this activity receives the selections and shares as the StickerPackListener.
        packAdapter = new PackListAdapter(CyneTraActivity.this, model.getSticker_packs(),this);
        layoutManager = new LinearLayoutManager(CyneTraActivity.this, RecyclerView.VERTICAL, false);
        stickerList.addItemDecoration(decoration);
        stickerList.setLayoutManager(layoutManager);
        stickerList.setAdapter(packAdapter);
    }

    public void initViews() {
        toolbar = findViewById(R.id.inside_toolbar);
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.btn_share);
        addWhatsappContainer = findViewById(R.id.btnAddWhatsapp);
        stickerList = findViewById(R.id.rvSticker);
        titleView = findViewById(R.id.txtInToolBarTitle);
        // The add button in the shared layout is hidden on this list and is used only by the
        // detail screen.
        addWhatsappContainer.setVisibility(View.GONE);
        titleView.setText(title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sharePickUrl = "";
                sharePickUrl += shareUrl;
                // Sends shareUrl as plain text through the system chooser.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        });
        // Uses whatever model the holder has at this point. After a fresh download, onSuccess
        // rebuilds the list with the new model.
        model = StickerModelHolder.getModel();
        setupList();
    }

    public void showNetworkError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CyneTraActivity.this);
        builder.setTitle("Network");
        builder.setMessage("Network Unavailable!!!");
        builder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The retry checks connectivity again, and if the device is still offline the same
                // dialog reappears until the user connects or dismisses it.
                if (Utils.isNetworkConnected(CyneTraActivity.this)) {
                    startDownload();
                } else {
                    showNetworkError();
                }
            }
        });
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }
}
