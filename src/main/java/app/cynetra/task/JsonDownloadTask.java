/*
 * Fetches a text body from an https URL in the background and parses it with Gson into
 * CyneTraModel. The result or an error message goes to StickerModelListener. onPreExecute shows a
 * non-cancelable progress dialog on the UI thread, doInBackground reads the body, and
 * onPostExecute dismisses the dialog before parsing.
 */
package app.cynetra.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.telvovex.moneyback.cynetra.model.CyneTraModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class JsonDownloadTask extends AsyncTask<String, String, String> {
    public ProgressDialog progressDialog;

    public Context context;
    public StickerModelListener listener;

    public JsonDownloadTask(Context context, StickerModelListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public String doInBackground(String... params) {
        HttpsURLConnection connection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(params[0]);
            // The cast to HttpsURLConnection means params[0] must be an https URL.
            connection = (HttpsURLConnection) url.openConnection();
            connection.connect();
            InputStream stream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(stream));

            StringBuffer buffer = new StringBuffer();
            String line;
            // readLine strips line terminators, so each line is re-terminated with "\n". For
            // example, "a\r\nb" becomes "a\nb\n".
            while ((line = reader.readLine()) != null) {
                buffer.append(line + "\n");
                String logLine = "> " + line;
            }
            // The finally block still runs before this value is returned, disconnecting the
            // connection and closing the reader.
            return buffer.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A malformed URL or an I/O error gives null, which onPostExecute treats the same as an
        // empty body.
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // progressDialog is set in onPreExecute, which AsyncTask runs before doInBackground, so it
        // is non-null here when the task is started with execute.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        if (!TextUtils.isEmpty(result)) {
            try {
                Gson gson = new Gson();
                CyneTraModel model = gson.fromJson(result, CyneTraModel.class);
                listener.onSuccess(model);
            } catch (JsonSyntaxException e) {
                listener.onFailure("JsonSyntaxException :" + e.getMessage());
            } catch (JsonParseException e) {
                listener.onFailure("JsonParseException :" + e.getMessage());
            } catch (Exception e) {
                // This also catches exceptions thrown inside listener.onSuccess, which are then
                // reported again through onFailure.
                listener.onFailure("Exception :" + e.getMessage());
            }
        } else listener.onFailure("Json return fail");
        String resultLog = "download result = " + result;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
