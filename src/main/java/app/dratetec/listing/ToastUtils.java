package app.dratetec.listing;

import android.widget.Toast;

import com.telvovex.moneyback.MyApplication;

/**
 * Shows a short message to the user.
 */
public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
