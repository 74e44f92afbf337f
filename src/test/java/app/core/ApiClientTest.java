/*
 * Checks the email login path from end to end. ApiClient posts to a gateway started for the test,
 * and each result comes back as a LoginResponseEvent on the application's event bus. This class
 * subscribes to the bus and collects those events. The test sends a wrong password first and then
 * the right one, and next runs the main looper until each event arrives and returns them oldest
 * first.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LoginResponseEvent;
import com.telvovex.moneyback.rest.model.request.LoginRequest;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The login screen's call: ApiClient, the gateway's member/login2, LoginCallback, LoginResponseEvent. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Filled by onMessageEvent. Because next removes index 0, events are consumed in the order
     * they arrived.
     */
    public final List<LoginResponseEvent> events = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(LoginResponseEvent event) {
        events.add(event);
    }

    @Test
    public void loginWithEmailPostsTheEventTheLoginScreenWaitsFor() throws InterruptedException {
        // The property is set before the client is obtained or called, so both logins go to this
        // gateway.
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
        MyApplication.getInstance().eventBus.register(this);
        ApiClient client = ApiClient.getInstance(RuntimeEnvironment.getApplication());

        client.loginWithEmail(new LoginRequest("E", "amy@example.com", "wrong"));
        LoginResponseEvent refused = next();
        assertFalse(refused.isSuccess());
        assertNotNull(refused.getMessage(), refused.getLoginResponse());
        // A refused login still carries a login response, and this checks that its status code is
        // 4069.
        assertEquals(4069, refused.getLoginResponse().getStatus().getCode());

        client.loginWithEmail(new LoginRequest("E", "amy@example.com", "Passw0rd1"));
        LoginResponseEvent event = next();
        assertTrue(event.getMessage(), event.isSuccess());
        assertNotNull(event.getLoginResponse().getData().getLoginToken().getLoginToken());
    }

    /** Retrofit hands the reply to the main looper; run it until the callback has posted. */
    public LoginResponseEvent next() throws InterruptedException {
        long end = System.currentTimeMillis() + testing.Screens.WAIT;
        // Polls in 20 ms steps, running the pending main-looper work each time, until an event
        // arrives or Screens.WAIT milliseconds have passed.
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // On a timeout this fails with a clear message instead of an IndexOutOfBoundsException
        // from remove.
        assertFalse("no LoginResponseEvent", events.isEmpty());
        return events.remove(0);
    }
}
