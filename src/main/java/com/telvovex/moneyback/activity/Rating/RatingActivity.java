/*
 * Lets the user write feedback, attach up to five photos and submit both. setupLayout, run once
 * from onCreate, picks texts and sizes for simplified or normal mode, disables sending until the
 * text field has content, loads the profile picture and builds the image grid. The images list
 * holds the picked photos followed by a trailing placeholder item. Photos arrive through the
 * system picker and LoadImageTask, which saves each as a JPEG and inserts it before the
 * placeholder; DrawImageTask hands a photo to RatingDrawActivity for editing. Sending checks photo
 * size and text length, calls ApiClient, and the outcome arrives as a RatingSubmitResponseEvent.
 */
package com.telvovex.moneyback.activity.Rating;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.telvovex.moneyback.activity.Rating.Adapter.RatingImagePickerAdapter;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedDialogFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.Feedback.RatingSubmitResponseEvent;

import com.bumptech.glide.request.RequestOptions;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.main.core.ui.rating.SpacingItemDecoration;
import app.main.core.ui.rating.model.RatingImage;
import app.main.core.ui.rating.model.RatingImageListener;
import app.util2.AppState;
import app.util2.BitmapUtils;
import app.util2.DebugLog;
import app.util2.Utils;
import app.banner.UserProfileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class RatingActivity extends BaseActivity implements TextWatcher, RatingImageListener {


    @BindView(R.id.btn_left)
    public Button btnLeft;

    @BindView(R.id.tv_ToolBarTitle)
    public TextView tvToolBarTitle;

    @BindView(R.id.tbTop)
    public Toolbar tbTop;

    @BindView(R.id.appbar)
    public AppBarLayout appbar;

    @BindView(R.id.tietFeedback)
    public EditText tietFeedback;

    @BindView(R.id.btn)
    public TextView btnSend;

    @BindView(R.id.llLoading)
    public LinearLayout llLoading;

    @BindView(R.id.ivLogo)
    public ImageView ivLogo;

    @BindView(R.id.rvImagePicker)
    public RecyclerView rvImagePicker;

    @BindView(R.id.tvFeedback)
    public TextView tvFeedback;

    @BindView(R.id.tvPhoto)
    public TextView tvPhoto;

    public RecyclerView.LayoutManager layoutManager;

    public RatingImagePickerAdapter imageAdapter;

    /**
     * Picked photos in order, plus one placeholder (new RatingImage()) kept last while fewer than
     * five photos are present. It is passed to imageAdapter, which is notified after each change
     * made here.
     */
    public ArrayList<RatingImage> images;

    /**
     * setContentView must come before ButterKnife.bind, and bind must come before setupLayout,
     * because setupLayout reads the bound views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_alert);
        ButterKnife.bind(this);

        setupLayout();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The back button closes the screen; the send button validates the photos and text before
     * submitting.
     */
    @OnClick({R.id.btn_left, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn:
                // If the adapter reports no photo list, the click does nothing.
                if (imageAdapter.getPhotoItems() != null) {

                    // every picked image must be at most 1000 KB
                    boolean checkImageSize = true;
                    // Each photo's file is rebuilt from its directory and file name. length()/1024
                    // gives whole KB, so a 1,024,999-byte file (1000 KB) passes and a
                    // 1,025,024-byte file (1001 KB) fails.
                    for (int i = 0; i < imageAdapter.getPhotoItems().size(); i++) {
                        File file =new File(
                                imageAdapter.getPhotoItems().get(i).getDirectory()
                                        +"/"
                                        +imageAdapter.getPhotoItems().get(i).getFileName());
                        logDebug("file size = "+file.length());
                        if((file.length()/1024)>1000){
                            checkImageSize = false;
                        }
                    }


                    if(checkImageSize){
                        // Text of up to 4000 characters is sent; longer text gets a dialog
                        // instead. The loading overlay shown here stays up until onMessageEvent
                        // hides it.
                        if (tietFeedback.getText().length() <= 4000) {
                            showLoading();
                            ApiClient.getInstance(this).submitRatingWithImages(this, imageAdapter.getPhotoItems(), tietFeedback.getText().toString());
                        } else {
                            // The dialog cannot be cancelled by back or an outside tap. Its one
                            // button only dismisses it, leaving the text in place for editing.
                            final SimpleDialogFragment dialog = new SimpleDialogFragment();
                            dialog.setMessage(getString(R.string.rating_text_length));
                            dialog.setDialogType(1);
                            dialog.setExtraButtonLabel(getString(R.string.general_ok));
                            dialog.setExtraListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show(getSupportFragmentManager(), "");
                        }
                    }else{
                        // Shown when any photo is over the limit. Nothing is sent, and the text
                        // length is not checked.
                        final SimpleDialogFragment dialog = new SimpleDialogFragment();
                        dialog.setMessage(getString(R.string.rating_size_check_string));
                        dialog.setDialogType(1);
                        dialog.setExtraButtonLabel(getString(R.string.general_ok));
                        dialog.setExtraListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), "");

                    }

                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only empty versus non-empty matters, so a single space enables sending.
        if (s.length() > 0) {
            updateSendButton(true);
        } else {
            updateSendButton(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Sets clickability and background together. In simplified mode the background is orange when
     * enabled and grey when disabled; otherwise it is green or grey.
     */
    public void updateSendButton(boolean isEnabled) {

        int drawableId;

        if (isEnabled) {
            if(AppState.isSimplifiedMode())
                drawableId = R.drawable.button_ripple_orange;
            else
                drawableId = R.drawable.button_ripple_effect_button_green;
        } else {
            if(AppState.isSimplifiedMode())
                drawableId = R.drawable.button_ripple_grey;
            else
                drawableId = R.drawable.button_ripple_effect_button_grey;
        }

        // A view that is not clickable does not fire its click listener, so an empty form never
        // reaches onViewClicked through a tap.
        btnSend.setClickable(isEnabled);
        btnSend.setBackgroundResource(drawableId);
    }

    /**
     * Loads the profile picture into ivLogo, with an outline image as the error fallback. The
     * female outline is used when the gender equals the localized female label; the male outline
     * is used otherwise, including for an empty gender. Nothing is loaded when
     * getEntireUserProfile returns null.
     */
    public void loadProfileImage() {
        EntireUserProfile entireUserProfile = UserProfileUtils.getEntireUserProfile();

        if (entireUserProfile != null) {
            if (!TextUtils.isEmpty(entireUserProfile.getUserProfile().getGender())
                    && entireUserProfile.getUserProfile().getGender().equals(getString(R.string.account_profile_page_child_gender_female))) {
                RequestOptions options = new RequestOptions().
                        error(R.drawable.female_outline);
                Glide.with(this)
                        .load(entireUserProfile.getUserProfileImage())
                        .apply(options).into(ivLogo);

            } else {
                RequestOptions options = new RequestOptions().
                        error(R.drawable.male_outline);
                Glide.with(this)
                        .load(entireUserProfile.getUserProfileImage())
                        .apply(options).into(ivLogo);
            }
        }
    }

    /**
     * Starts the list with only the placeholder, so the grid first shows one cell. The grid has
     * four columns in simplified mode and five otherwise.
     */
    public void initImagePicker() {
        images = new ArrayList<>();

        RatingImage item = new RatingImage();

        images.add(item);

        imageAdapter = new RatingImagePickerAdapter(this, images, this);

        if(AppState.isSimplifiedMode())
            layoutManager = new GridLayoutManager(this, 4);
        else
            layoutManager = new GridLayoutManager(this, 5);

        SpacingItemDecoration decoration = new SpacingItemDecoration(this, R.dimen.label_padding);
        rvImagePicker.addItemDecoration(decoration);

        rvImagePicker.setAdapter(imageAdapter);
        rvImagePicker.setLayoutManager(layoutManager);

    }

    public void setupLayout(){

        // Simplified mode uses text size 20 with top and bottom margins of 15 and 10 through
        // Utils.toPixelsByXdpi; normal mode uses size 12 with margins of 2 and 2. One params
        // object is set on both labels.
        if(AppState.isSimplifiedMode()) {
            tvToolBarTitle.setText(getString(R.string.simplified_title_sendFeedback));
            tvFeedback.setText(getString(R.string.simplified_title_yourFeedback));
            btnSend.setText(getString(R.string.simplified_button_sendFeedback));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, Utils.toPixelsByXdpi(15.0F, this), 0, Utils.toPixelsByXdpi(10.0F, this));
            tvFeedback.setLayoutParams(params);
            tvPhoto.setLayoutParams(params);
            tvFeedback.setTextSize(20f);
            tvPhoto.setTextSize(20f);
        }
        else {
            tvToolBarTitle.setText(getString(R.string.rating_title));
            tvFeedback.setText(getString(R.string.rating_continue_your_comment));
            btnSend.setText(getString(R.string.rating_share_btn_title));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, Utils.toPixelsByXdpi(2.0F, this), 0, Utils.toPixelsByXdpi(2.0F, this));
            tvFeedback.setLayoutParams(params);
            tvPhoto.setLayoutParams(params);
            tvFeedback.setTextSize(12f);
            tvPhoto.setTextSize(12f);
        }

        // Sending starts disabled because the field is still empty. The watcher added next enables
        // it on the first typed character.
        updateSendButton(false);
        tietFeedback.addTextChangedListener(this);
        loadProfileImage();

        initImagePicker();
    }

    /**
     * Request code 11 routes the result to the first branch of onActivityResult.
     * EXTRA_ALLOW_MULTIPLE lets the result carry several images in ClipData instead of a single
     * URI.
     */
    @Override
    public void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    @Override
    public void onImageSelected(RatingImage item) {
        // Each selection starts a new DrawImageTask, which shows a spinner, stores the item and
        // then opens the editor.
        new DrawImageTask(item).execute();
    }


    /**
     * Stores the chosen item as JSON in AppState.ratingImageJson, then opens RatingDrawActivity with
     * request code 9999. The non-cancelable spinner covers the gap and is dismissed after the
     * launch.
     */
    public class DrawImageTask extends AsyncTask<Void, Void, Void> {

        public RatingImage item;

        public ProgressDialog progressDialog;

        public  DrawImageTask(RatingImage item) {
            this.item = item;
        }

        @Override
        public Void doInBackground(Void... voids) {

            // The intent built in onPostExecute carries no extras, so the item is handed over
            // through this shared field.
            AppState.ratingImageJson = new Gson().toJson(this.item);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Intent intent = new Intent(RatingActivity.this, RatingDrawActivity.class);
            startActivityForResult(intent, 9999);

            if (progressDialog != null)
                progressDialog.dismiss();
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(RatingActivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }


    /**
     * Decodes a content URI into a Bitmap off the main thread. Back on the main thread, it saves
     * the bitmap as a JPEG under a free numbered name and inserts it before the placeholder.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {

        public Uri imageUri;

        public  LoadImageTask(Uri imageUri) {
            this.imageUri = imageUri;
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = null;
            InputStream ims = null;

            try {
                // A URI that cannot be opened is logged and yields a null bitmap. decodeStream
                // also returns null for data it cannot decode.
                ims = getContentResolver().openInputStream(this.imageUri);

                bitmap = BitmapFactory.decodeStream(ims);

            }
            catch (FileNotFoundException e) {
                logDebug("The file " + this.imageUri +  " does not exists");
            }

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            try {

                // The name starts from the list size, which includes the placeholder, and skips
                // names still in the list. With only the placeholder present, the first image is
                // "2.jpg".
                int nameIndex = images.size()+1;
                String fileName = nameIndex + ".jpg";
                while (isFileNameListed(fileName)) {
                    nameIndex++;
                    fileName = nameIndex + ".jpg";
                }

                // The returned value is stored as the image's directory, which onViewClicked joins
                // with the file name to find the file for the size check.
                String directory = BitmapUtils.saveBitmapJpeg(RatingActivity.this, bitmap, fileName);
                // Inserting at size()-1 keeps the placeholder last; for example, [placeholder]
                // becomes [2.jpg, placeholder].
                images.add(images.size()-1, new RatingImage(false, bitmap, directory, fileName));

                // refreshImageList drops the placeholder once five photos bring the list to six
                // items.
                refreshImageList();
                hideLoading();
            } catch (Exception e) {
                logDebug("Some exception " +e);
            }
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }
    }

    @Override
    public void showLoading() {
        DebugLog.logError("RatingActivity", "showLoading");
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        DebugLog.logError("RatingActivity", "hideLoading");
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // response to image picker open
        if (requestCode == 11) {
            if (data != null) {

                // Without ClipData, the single image is in getData. It is accepted only while
                // imageAdapter.getItemCount() is below 6; otherwise the count-limit message is
                // shown.
                if(data.getClipData()==null){

                    if(imageAdapter.getItemCount()<6){

                        Uri imageUri = data.getData();

                        logDebug("old file = "+ new File(imageUri.getPath()).length());

                        new LoadImageTask(imageUri).execute();
                    }else{
                        dialogHelper.showGeneralResponseDialog(getString(R.string.rating_image_count_string));
                    }

                }else{
                    ClipData clipdata = data.getClipData();
                    // Several images are refused if more than five were picked at once, or if the
                    // current count plus the new ones minus one exceeds five. For example, a count
                    // of 3 plus 4 picked gives 3 + 4 - 1 = 6, so all four are refused.
                    if(clipdata.getItemCount()>5){
                        dialogHelper.showGeneralResponseDialog(getString(R.string.rating_image_count_string));
                    }else if (imageAdapter.getItemCount()+clipdata.getItemCount()-1>5){
                        dialogHelper.showGeneralResponseDialog(getString(R.string.rating_image_count_string));
                    }else{
                        // Each URI gets its own LoadImageTask. Names are chosen in onPostExecute
                        // on the main thread, checked against the list each time, so tasks
                        // finishing in any order still get distinct names.
                        for (int x = 0; x < clipdata.getItemCount(); x++) {
                            try {
                                showLoading();
                                Uri imagePathUri = clipdata.getItemAt(x).getUri();
                                logDebug("clipdata.getItemAt(i).getUri() : " + clipdata.getItemAt(x).getUri());
                                new LoadImageTask(clipdata.getItemAt(x).getUri()).execute();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }

            }
        }else if(requestCode==9999){
            // result from the drawing screen
            if (resultCode == RESULT_OK) {
                // The editor returns a string under "test". Only RESULT_OK refreshes the list, so
                // a cancelled edit leaves the images as they were.
                String result=data.getStringExtra("test");
                logDebug("okk = "+result);
                refreshImageList();
                for (RatingImage image : images) {
                    logDebug("display name - "+image.getFileName());
                    if(!image.isPlaceholder()){
                        if(result.contains(image.getFileName())){
                            result.replace("/"+image.getFileName(), "");
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * POSTING runs this on whichever thread posted the event. Because it changes views and shows
     * dialogs, the event has to be posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RatingSubmitResponseEvent event) {
        hideLoading();

        // On success in simplified mode, the confirm button restarts SimplifiedActivity; in normal
        // mode, it marks the rating as submitted and closes this screen.
        if (event.isSuccess()) {
            if (AppState.isSimplifiedMode()) {
                final SimplifiedDialogFragment dialog = new SimplifiedDialogFragment();
                dialog.setTitle(getString(R.string.rating_success_title));
                dialog.setContent(getString(R.string.rating_success_content));
                dialog.setExtraButtonLabel(getString(R.string.rating_ok));
                dialog.setTncMode(false);
                dialog.setConfirmListener(view -> openSimplifiedActivity(dialog, view));
                dialog.show(getSupportFragmentManager(), "");
            } else {
                final SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setTitle(getString(R.string.rating_success_title));
                dialog.setMessage(getString(R.string.rating_success_content));
                dialog.setDialogType(1);
                dialog.setExtraButtonLabel(getString(R.string.rating_ok));
                dialog.setExtraListener(view -> finishAfterDialog(dialog, view));
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "");
            }
        }
        else {
            // On failure, a generic message is shown and the form is left as it is, so the user
            // can send again.
            if (AppState.isSimplifiedMode()) {
                final SimplifiedDialogFragment dialog = new SimplifiedDialogFragment();
                dialog.setTitle("");
                dialog.setContent(getString(R.string.general_oops));
                dialog.setExtraButtonLabel(getString(R.string.general_ok));
                dialog.setTncMode(false);
                dialog.show(getSupportFragmentManager(), "");
            } else {
                final SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setMessage(getString(R.string.general_oops));
                dialog.setDialogType(1);
                dialog.setExtraButtonLabel(getString(R.string.general_ok));
                dialog.setExtraListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Sets AppState.isRatingSubmitted before this screen closes after a confirmed submission.
     */
    private void finishAfterDialog(SimpleDialogFragment dialog, View view) {
        AppState.isRatingSubmitted = true;
        dialog.dismiss();
        finish();
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes this screen and every activity under it in the
     * task, leaving SimplifiedActivity as the new root.
     */
    private void openSimplifiedActivity(SimplifiedDialogFragment dialog, View view) {
        dialog.dismiss();
        Intent intent = new Intent(this, SimplifiedActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Removes the photo at position, then appends a placeholder if the last item is not one. This
     * restores the placeholder after a full list, so [a, b, c, d, e] minus c becomes [a, b, d, e,
     * placeholder].
     */
    @Override
    public void onImageRemoved(RatingImage image, int position) {

        images.remove(images.get(position));
        if(!images.get(images.size()-1).isPlaceholder())
            images.add(new RatingImage());

        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Called after additions and edits. When the list reaches six items, the last one, which is
     * the placeholder, is removed so at most five photos stay; in both cases the adapter is
     * notified.
     */
    public void refreshImageList(){
        if(images.size()==6){
            images.remove(images.size()-1);
            imageAdapter.notifyDataSetChanged();
        }else{
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Placeholders are skipped, so only photo names count as taken.
     */
    private boolean isFileNameListed(String fileName) {
        for (RatingImage image : images) {
            if (!image.isPlaceholder() && fileName.equals(image.getFileName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the app-private "imageDir" folder when the screen is destroyed, deleting every file
     * listed there, not only the ones added on this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        final File[] files = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
    }
}
