/*
 * Event-bus subscriber that closes its dialog when a ChangeModeUpdateEvent arrives. Unless the
 * same mode was selected, it also restores the saved mode through AppModeSwitcher. The dialog
 * field must be set before that event arrives.
 */
package app.dialog;

import android.app.Dialog;

import com.telvovex.moneyback.updateEvent.ChangeModeUpdateEvent;

import app.banner.AppModeSwitcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModeChangePopup {

    public Dialog dialog;

    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed first, so it is closed whether or not the mode is restored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ChangeModeUpdateEvent event) {
        dismissDialog();
        if(!event.isSameModeSelected()){
            AppModeSwitcher.restoreSavedMode();
        }
    }
}
