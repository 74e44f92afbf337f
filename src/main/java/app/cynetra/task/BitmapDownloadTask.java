/*
 * Downloads an image from the first execute argument on a background thread and decodes it into a
 * Bitmap. It then reports to BitmapCallback on the UI thread: onError for any null result,
 * onSuccess otherwise.
 */
package app.cynetra.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {
    public BitmapCallback callback;
    public Context context;

    public BitmapDownloadTask(Context context, BitmapCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Bitmap doInBackground(String... params) {
        String link = params[0];
        if (params[0].startsWith("http://")) {
            String httpLog = "is http : " + params[0];

            // plain http links are loaded over https
            link = params[0].replace("http://", "https://");
        }
        String linkLog = "do in bg link = " + link;
        try {
            URL url = new URL(link);
            // If getContent returns something other than an InputStream, the resulting
            // ClassCastException is caught below and null is returned. decodeStream also yields
            // null for data it cannot decode.
            InputStream content = (InputStream) url.getContent();
            return BitmapFactory.decodeStream(content);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            String errorLog = "load exception = " + e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        String resultLog = "on post execute = " + bitmap;
        // A malformed URL, an I/O error and undecodable data all arrive here as null and produce
        // the same fixed message.
        if (bitmap == null) {
            callback.onError("Fail to download bitmap");
        } else callback.onSuccess(bitmap);

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onError(String error);
    }
}
