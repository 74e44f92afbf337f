package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files of the camera, profile photo and rating screens. The save methods write JPEG files
 * into the app's files folder (or its pictures folder for the gallery) and return that folder.
 */
public class BitmapUtils {

    public static String saveBitmapJpeg(Context context, Bitmap bitmap, String fileName) {
        return saveBitmapJpegWithQuality(context, bitmap, fileName, 100);
    }

    public static String saveBitmapJpegWithQuality(Context context, Bitmap bitmap, String fileName, int quality) {
        File directory = context.getFilesDir();
        writeJpeg(bitmap, new File(directory, fileName), quality);
        return directory.getAbsolutePath();
    }

    // Saved at half the width and height.
    public static String saveScaledBitmapJpeg(Context context, Bitmap bitmap, String fileName) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
        return saveBitmapJpeg(context, scaled, fileName);
    }

    // Writes the picture to the app's pictures folder and, when asked, lets the gallery list it.
    public static Uri saveImageToGallery(Activity activity, String fileName, Bitmap bitmap, boolean addToGallery) {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        writeJpeg(bitmap, file, 100);
        Uri uri = Uri.fromFile(file);
        if (addToGallery) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
        return uri;
    }

    public static Bitmap loadBitmapFromFile(String directory, String fileName) {
        return BitmapFactory.decodeFile(new File(directory, fileName).getAbsolutePath());
    }

    // Decodes a camera JPEG, halving it until it is no wider than twice the screen.
    public static Bitmap decodeScaledBitmap(Activity activity, byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int sampleSize = 1;
        while (options.outWidth / sampleSize > metrics.widthPixels * 2) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    // Encodes and decodes the bitmap again in the given format and quality.
    public static Bitmap recompress(Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // The view as it is drawn on screen.
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
