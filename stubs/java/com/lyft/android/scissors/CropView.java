// Stand-in for lyft's scissors CropView: an image view whose crop writes the shown image, cut to the view's shape, to a file.
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class CropView extends ImageView {
    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The shown image cut, around its centre, to the view's width-to-height ratio; null without an image. */
    public Bitmap crop() {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable)) return null;
        Bitmap src = ((BitmapDrawable) d).getBitmap();
        int w = src.getWidth(), h = src.getHeight();
        // Ignores any user pan or zoom, unlike scissors, which cuts the viewport the user framed.
        if (getWidth() > 0 && getHeight() > 0) {
            float viewRatio = getWidth() / (float) getHeight();
            if (w / (float) h > viewRatio) w = Math.round(h * viewRatio);
            else h = Math.round(w / viewRatio);
        }
        return Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
    }

    public Extensions extensions() {
        return new Extensions();
    }

    public class Extensions {
        public CropRequest crop() {
            return new CropRequest();
        }
    }

    public class CropRequest {
        private int quality = 100;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        public CropRequest quality(int quality) {
            this.quality = quality;
            return this;
        }

        public CropRequest format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /**
         * Writes the file on the calling thread before returning, where scissors writes it in the
         * background.
         */
        public Future<Void> into(File file) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            Bitmap bitmap = CropView.this.crop();
            if (bitmap == null) {
                done.completeExceptionally(new IllegalStateException("no image to crop"));
                return done;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(format, quality, out);
                done.complete(null);
            } catch (IOException e) {
                done.completeExceptionally(e);
            }
            return done;
        }
    }
}
