/*
 * Lets the user draw over a stored photo with two brush presets and undo, then writes the result
 * to the path the photo came from. When the view is created, the source location is decoded from
 * JSON in AppState, the bitmap is loaded into the editor view, and a PhotoEditor is built on that
 * view with the thinner brush selected. Every button tap goes through onViewClicked, which swaps
 * both tool icons to mark the active tool and applies the matching brush. Saving shows a blocking
 * spinner and pops the back stack only on success.
 */
package com.telvovex.moneyback.fragment.Rating;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import app.core.BaseFragment;
import app.main.core.ui.rating.model.RatingImage;
import app.util2.AppState;
import app.util2.BitmapUtils;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.SaveSettings;

import java.io.File;
import java.io.IOException;

public class ImageEditFragment extends BaseFragment {

    @BindView(R.id.photoEditorView)
    public PhotoEditorView photoEditorView;
    @BindView(R.id.btnCancel)
    public ImageView btnCancel;
    @BindView(R.id.btnDraw2)
    public ImageView btnDraw2;
    @BindView(R.id.btnDraw1)
    public ImageView btnDraw1;
    @BindView(R.id.btnUndo)
    public ImageView btnUndo;
    @BindView(R.id.btnSave)
    public ImageView btnSave;
    public Unbinder unbinder;
    /**
     * Brush mode codes passed to applyBrush; as final fields set to constants they count as
     * compile-time constants, which lets them serve as switch case labels.
     */
    public final int penMode = 1;
    public final int pencilMode = 2;
    public final int drawColorRes = R.color.app_drawing;
    public RatingImage imageSource;
    public ProgressDialog progressDialog;
    public PhotoEditor photoEditor;

    // MARK: - View Life Cycle
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_draw_activity, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The photo's directory and file name come from JSON held in AppState.ratingImageJson. They
        // must be read before loading or saving, which both use them.
        imageSource = new Gson().fromJson(AppState.ratingImageJson, RatingImage.class);

        // Loading comes before setupEditor; a failed load is only printed, so the editor is still
        // built even if the bitmap could not be read.
        loadSourceImage();
        setupEditor();

        return view;

    }

    public void setupEditor() {
        // Setup photo editor
        photoEditor = new PhotoEditor
            .Builder(getContext(), photoEditorView)
            .build();

        // Brush drawing mode must be on for touches on the view to draw strokes.
        photoEditor.setBrushDrawingMode(true);

        // The starting state matches the btnDraw2 case in onViewClicked, with the green pencil
        // icon and the pencil preset.
        highlightTool(btnDraw2, R.drawable.pencil_green);
        selectPencil();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //region OnClick
    @OnClick({R.id.btnCancel, R.id.btnDraw2, R.id.btnDraw1, R.id.btnUndo, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Leaves without saving, so the file on disk stays as it was.
                getFragmentManager().popBackStack();
                break;
            case R.id.btnDraw2:
                // Each tool tap sets both icons, so exactly one of the two shows its green
                // variant.
                highlightTool(btnDraw1, R.drawable.pen);
                highlightTool(btnDraw2, R.drawable.pencil_green);
                applyBrush(pencilMode);
                break;
            case R.id.btnDraw1:
                highlightTool(btnDraw1, R.drawable.pen_green);
                highlightTool(btnDraw2, R.drawable.edit);
                applyBrush(penMode);
                break;
            case R.id.btnUndo:
                photoEditor.undo();
                break;
            case R.id.btnSave:
                saveImage();
                break;
        }
    }
    //endregion

    //region Save Functions
    public final void saveImage() {
        // Non-cancelable, so the user can't dismiss it; only the save callbacks or the IOException
        // branch close it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The same directory and name that loadSourceImage reads, so the edited image is written
        // to the path the photo was loaded from.
        File imageFile = new File(imageSource.getDirectory() + "/" + imageSource.getFileName());
        try {
            // createNewFile returns false when the file already exists, and that result is
            // ignored; only an IOException, such as one for a missing directory, leads to the
            // catch.
            imageFile.createNewFile();

            SaveSettings saveSettings = new SaveSettings.Builder()
                .setClearViewsEnabled(true)
                .setTransparencyEnabled(true)
                .build();

            // The outcome arrives through this listener rather than as a return value, and each of
            // its two branches dismisses the dialog.
            photoEditor.saveAsFile(imageFile.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                @Override
                public void onSuccess(@NonNull String imagePath) {
                    hideLoading();
                    logClassName("Image Saved Successfully");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The screen closes only after a successful write; after a failure the user
                    // stays here with the drawing intact.
                    getFragmentManager().popBackStack();
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    hideLoading();
                    logClassName("Failed to save Image");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            hideLoading();
            progressDialog.dismiss();
        }
    }
    //endregion

    public void applyBrush(int type) {
        // Any other type code leaves the current brush unchanged.
        switch (type) {
            // Pen is size 60 at opacity 40 and pencil is size 20 at opacity 100; both use the same
            // color, so only width and opacity tell them apart.
            case penMode:
                photoEditor.setBrushColor(ContextCompat.getColor(getContext(), drawColorRes));
                photoEditor.setBrushSize(60f);
                photoEditor.setOpacity(40);
                break;
            case pencilMode:
                photoEditor.setBrushColor(ContextCompat.getColor(getContext(), drawColorRes));
                photoEditor.setBrushSize(20f);
                photoEditor.setOpacity(100);
                break;
        }
    }

    public void selectPencil() {
        applyBrush(pencilMode);
    }

    public void highlightTool(ImageView tool, int drawableId) {
        // Only the icon changes; the button's listener set by the binding stays as it was.
        tool.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
    }

    public void loadSourceImage() {
        try {
            // Load image and set source
            Bitmap image = BitmapUtils.loadBitmapFromFile(imageSource.getDirectory(), imageSource.getFileName());
            // getSource is the image view under the drawing layer, so the photo becomes the
            // background that strokes are drawn on.
            photoEditorView.getSource().setImageBitmap(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
