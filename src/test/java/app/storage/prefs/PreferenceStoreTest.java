package app.storage.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceStoreTest {

    // As MyApplication.onCreate builds it.
    private static void start() {
        Hawk.init(RuntimeEnvironment.getApplication()).setEncryption(new NoEncryption()).build();
    }

    // A kept login outlives a restart, and the code's direct Hawk calls see the same values.
    @Test
    public void valuesSurviveARestartAndAreSharedWithHawk() {
        start();
        PreferenceStore.put("KEEP_LOGIN", true);
        Hawk.put("ENCRYPT_MBID", "M123");
        PreferenceStore.remove("SESSION_TOKEN");

        Hawk.destroy();
        start();

        assertEquals(Boolean.TRUE, Hawk.get("KEEP_LOGIN"));
        assertEquals("M123", PreferenceStore.get("ENCRYPT_MBID"));
        assertFalse(PreferenceStore.contains("SESSION_TOKEN"));
    }
}
