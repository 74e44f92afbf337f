/*
 * Plays a short beep and a 200 ms vibration when a scan succeeds. updatePrefs samples the ringer
 * mode at construction and whenever it is called again. The beep is skipped unless the ringer mode
 * was normal at that sample, while the vibration does not depend on it.
 */
package app.common.core.scanner.device;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * The scanner's beep (not in silent mode) and vibration on a scan.
 */
public final class BeepManager {

    private final Activity activity;
    private boolean playBeep;

    public BeepManager(Activity activity) {
        this.activity = activity;
        updatePrefs();
    }

    public void updatePrefs() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service counts as normal ringer mode, so the beep still plays.
        playBeep = audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public void playBeep() {
        if (playBeep) {
            // Volume 80 on the 0 to 100 tone scale, notification stream, 150 ms tone; a new
            // ToneGenerator is created for each beep.
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }

    public void playBeepSoundAndVibrate() {
        playBeep();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
    }
}
