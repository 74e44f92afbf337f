package start;

import android.app.Activity;
import android.widget.TextView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AppConfigResponseEvent;

import com.orhanobut.hawk.Hawk;
import testing.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app starts from its launcher, on the gateway stand-in, and (through the first launch's terms,
 * their detail, and the tutorial) reaches MainActivity with its tabs.
 * Its own sandbox (a configuration no other test class shares, as the login area test does):
 * screens that other test classes leave open get none of its events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.start")
public class AppStartTest {

    /** A stand-in of its own, as a fresh install meets it: no other class has changed its members. */
    @BeforeClass
    public static void startGateway() {
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
    }

    @Test
    public void launcherReachesMainActivityWithItsTabs() throws Exception {
        // On the terms, "Jump to detail" shows the welcome terms that the stand-in lists under TNC.
        Activity activity = AppStart.startFromLauncher(Screens.WAIT, terms -> {
            Screens.tap(terms.findViewById(R.id.txt_jump_to_detail));
            assertNotNull("the welcome terms", Screens.waitFor(() -> Screens.text(Screens.root(terms), "Please read and accept the terms.")));
        });
        assertTrue(activity.getClass().getName(), activity instanceof MainActivity);
        // On the way the splash kept the device id, the app config and the one-card regions that
        // later screens and the location worker read.
        assertNotNull(Hawk.get("deviceid"));
        assertNotNull(Hawk.get("ONE_CARD_LOCATION_LIST"));
        assertTrue(((AppConfigResponseEvent) Hawk.get("APP_CONFIG_EVENT")).isSuccess());
        List<String> texts = AppStart.visibleTexts(activity.getWindow().getDecorView());
        for (int tab : new int[] {R.string.tab1_title, R.string.tab2_title, R.string.tab3_title, R.string.tab4_title}) {
            assertTrue(texts.toString(), texts.contains(activity.getString(tab)));
        }
        // The home greets once: the signed-out greeting shows, the signed-in one is hidden.
        String greeting = ((TextView) activity.findViewById(R.id.tvWelecomeTitle)).getText().toString();
        assertEquals(texts.toString(), 1, Collections.frequency(texts, greeting));
        // The screen leaves the app's bus, as it would with the process.
        MyApplication.getInstance().unregister(activity);
    }
}
