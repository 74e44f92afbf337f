/*
 * Robolectric tests that drive the login and registration screens by tapping and typing, then
 * check the logged-in member id, the kept token and a local HTTP server started once for the
 * class. Shared helpers carry every test: start builds an activity and records its controller,
 * idle advances the main looper and ends finished activities, until polls a condition while
 * idling, and click, type and shown find views and the resumed fragment. http plays the member's
 * browser or another device against the same server, and attr pulls values out of the pages it
 * returns. Each test begins logged out, and close tears down every activity it started, so tests
 * do not see each other's screens.
 */
package login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.RegisterAuthenticationActivity;
import com.telvovex.moneyback.SimplifiedLogin.PreBiometricSetUpLoginFragment;
import com.telvovex.moneyback.SimplifiedLogin.RegisterWebViewFragment;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.fragment.login.ForgetPwdVerificationFragment;
import com.telvovex.moneyback.fragment.login.ResetPwdFragment;
import com.telvovex.moneyback.fragment.login.register.RegisterMainFragment;
import com.telvovex.moneyback.fragment.login.register.RegisterPreferenceFragment;
import com.telvovex.moneyback.fragment.login.register.RegisterVerificationFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.myAccount.SettingMainFragment;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.TextViewWithHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.biometric.BiometricHelper;
import testing.Screens;
import com.orhanobut.hawk.Hawk;
import app.util2.AppState;
import app.util2.Utils;
import start.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login area's jobs through its own screens, started as the app starts them, against the
 * gateway stand-in: log in (password or fingerprint), register (web form, in-app, completing a
 * quick-registered account), stay logged in or be logged out when the login cannot be renewed,
 * reset a password.
 * Its own sandbox (a configuration no other test class shares): screens that other test classes
 * leave open get none of the answers its screens wait for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "gateway")
public class LoginJobsTest {

    /**
     * A stand-in of its own keeps its state for the whole class, so each job works on its own seeded member:
     * amy the logins, ben the password reset, chloe the fingerprint, 8000000004 the quick-registered
     * account; dan and eve are registered here.
     */
    static String gatewayUrl;

    @BeforeClass
    public static void gateway() {
        // The value returned by start(0) becomes the port; the URL is set as the system property
        // before any test runs, and gatewayUrl keeps it for the tests' direct HTTP calls.
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
        gatewayUrl = System.getProperty("gateway.url");
    }

    /**
     * Controllers from start, in start order; idle drops the ones whose activity finished, and
     * close destroys the rest after each test.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void loggedOut() {
        // A fresh start: no member, no flow half done (static state outlives a test in the sandbox)
        Utils.logout();
        // These flags are static and would otherwise carry a half-finished payment link or retry
        // into the next test.
        AppState.isPaymentLinked = false;
        AppState.isRetrying = false;
        // What the splash screen stores from device/getDeviceId.
        Hawk.put("deviceid", "device-1");
    }

    @After
    public void close() {
        // Each activity goes through pause, stop and destroy so its lifecycle callbacks run before
        // the next test.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
        // Runs what the teardown posted, so nothing is left queued on the main looper for the next
        // test.
        idle();
        // the device keystore stand-in is the JVM's, not this sandbox's: no later class meets it
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    /** Runs what the main thread has due, animations included, and ends the activities that finished. */
    static void idle() {
        // With Robolectric's paused looper this moves the clock forward half a second, so posts
        // delayed by up to 500 ms also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Iterates a copy because removing from started while iterating it would throw
        // ConcurrentModificationException.
        for (ActivityController<?> c : new ArrayList<>(started)) {
            if (c.get().isFinishing()) {
                started.remove(c);
                c.pause().stop().destroy();
            }
        }
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each idle and every 20 ms, so a condition that already
        // holds returns at once; after Screens.WAIT milliseconds the assertion fails with "timed
        // out".
        for (long end = System.currentTimeMillis() + testing.Screens.WAIT; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View screen, int id) {
        View v = screen.findViewById(id);
        // Fails with the resource entry name of the id; the view must exist and be shown, that is
        // visible together with all its ancestors.
        assertTrue("not shown: " + screen.getResources().getResourceEntryName(id), v != null && v.isShown());
        Screens.tap(v);
    }

    static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    static void type(View screen, int id, String text) {
        // A TextViewWithHeader is unwrapped to its edit field; any other view must be an EditText,
        // and a missing id ends in a NullPointerException.
        View v = screen.findViewById(id);
        ((EditText) (v instanceof TextViewWithHeader ? ((TextViewWithHeader) v).getEditTextView() : v)).setText(text);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, resume and visible, so the screen is drawn and takes taps when
        // it is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle();
        // Returns at once: the caller polls for any result that the screen's network calls bring.
        return c.get();
    }

    /** The screen of that type that shows (in the activity or inside another screen), or null. */
    static <T extends Fragment> T shown(Activity a, Class<T> type) {
        // Searches from the activity's top-level fragments down.
        return shown(((FragmentActivity) a).getSupportFragmentManager().getFragments(), type);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // Depth first: a matching child of an added fragment wins over the fragment itself, so
            // a page nested in a host screen is found before its host.
            T inner = f.isAdded() ? shown(f.getChildFragmentManager().getFragments(), type) : null;
            // && binds tighter than ||, so the fragment itself counts only if it is the type,
            // resumed and has a view.
            if (inner != null || type.isInstance(f) && f.isResumed() && f.getView() != null) {
                return inner != null ? inner : (T) f;
            }
        }
        return null;
    }

    /** The texts of the dialog on top, or "" when none shows. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is read: if it was dismissed this gives "" even when an older
        // dialog still shows.
        return d == null || !d.isShowing() ? "" : AppStart.visibleTexts(d.getWindow().getDecorView()).toString();
    }

    /** What the member's browser does with a hosted page: GET it, or POST its form. */
    static String http(String url, String form, String... headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Headers come as name and value pairs: ("mbid", "8000000001", "token", t) sets two
        // headers.
        for (int i = 0; i < headers.length; i += 2) {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (form != null) {
            // Asking for output turns the request into a POST; a null form sends a GET, while ""
            // sends a POST with an empty body.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getInputStream throws on an error status, so a failing response fails the test.
        c.getInputStream().transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static String attr(String html, String before) {
        // Returns the text after the first occurrence of the marker up to the next double quote:
        // for a page holding href="/x?mbid=5&a=1", attr(page, "href=\"") gives /x?mbid=5&a=1.
        int at = html.indexOf(before) + before.length();
        return html.substring(at, html.indexOf('"', at));
    }

    /**
     * The enrolled finger on the sensor: the prompt that shows succeeds with the key it unlocked.
     * (Robolectric's prompt shadow answers without the prompt's CryptoObject, so its success is
     * handed to the prompt's own callback here.)
     */
    static void fingerprint(Activity a) throws Exception {
        // The androidx prompt adds its fragment under this tag when it starts authenticating.
        until(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment") != null);
        Fragment prompt = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment");
        // The fragment's private view model holds the app's callback and the CryptoObject the app
        // passed to the prompt.
        Object model = field(prompt, "mViewModel");
        Constructor<BiometricPrompt.AuthenticationResult> result =
                BiometricPrompt.AuthenticationResult.class.getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
        // The AuthenticationResult constructor is not public, so it is opened by reflection.
        result.setAccessible(true);
        ((BiometricPrompt.AuthenticationCallback) field(model, "mClientCallback")).onAuthenticationSucceeded(
                result.newInstance(field(model, "mCryptoObject"), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        ((FragmentActivity) a).getSupportFragmentManager().beginTransaction().remove(prompt).commitNow();
        // Removing the prompt fragment and idling lets the app's success handler and its follow-up
        // screens run.
        idle();
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses, so a field
        // of a parent class throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The login screen as SimplifiedLoginActivity opens it, filled in and sent. */
    static Activity logIn(String id, String password) {
        // The "fragment" extra "Login" picks the login page; tvLoginBtn is tapped before the id
        // and password fields are filled in.
        Activity a = start(SimplifiedLoginActivity.class, new Intent().putExtra("fragment", "Login"));
        click(a, R.id.tvLoginBtn);
        type(a, R.id.edtUId, id);
        type(a, R.id.edtPwd, password);
        click(a, R.id.login_btn);
        return a;
    }

    @Test
    public void logInWithEmailAndPassword() throws Exception {
        Activity a = logIn("amy@example.com", "Passw0rd1");
        // The login activity finishing is the sign that the login went through.
        until(a::isFinishing);
        assertEquals("8000000001", Utils.getMbid());
        assertTrue(AppState.isLoggedIn());
    }

    @Test
    public void logInOnTheOlderLoginScreenWithMobileAndPassword() throws Exception {
        // As the pedometer opens it
        Activity a = start(MemberBaseActivity.class, new Intent().putExtra("fragment", "Login").putExtra("pedometer", "1"));
        // A mobile number without prefix logs in the same member as the email.
        type(a, R.id.edtUId, "91234567");
        type(a, R.id.edtPwd, "Passw0rd1");
        click(a, R.id.login_btn);
        until(a::isFinishing);
        assertEquals("8000000001", Utils.getMbid());
    }

    @Test
    public void aWrongPasswordShowsTheAttemptsLeftAndLogsNobodyIn() throws Exception {
        Activity a = logIn("91234567", "Wrong0pass");
        // Five tries in all: after one wrong password the dialog counts four left.
        until(() -> dialogText().contains("4 attempts left"));
        assertFalse(AppState.isLoggedIn());
        // Its one button shows last, under the texts, and no button of another mode shows
        String texts = dialogText();
        // visibleTexts prints as a list such as [title, message, OK], so ending in ", OK]" means
        // the OK text comes last and is not the only text.
        assertTrue(texts, texts.endsWith(", " + a.getString(R.string.general_ok) + "]") && !texts.contains("Btn3") && !texts.contains("Btn4"));
    }

    @Test
    public void anInvalidEmailIsRefusedBeforeAnyCall() {
        Activity a = logIn("amy.example.com", "Passw0rd1");
        assertTrue(dialogText(), dialogText().contains(a.getString(R.string.login_page_invaild_email)));
        // The field check is refused before any request, so the login page never enters its
        // loading state.
        assertFalse(shown(a, com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginFragment.class).loading);
    }

    @Test
    public void registerThroughTheWebFormThenLogInAndSetPreferences() throws Exception {
        // MainActivity's registration route
        Activity member = start(MemberBaseActivity.class, new Intent().putExtra("fragment", "Register"));
        // The registration route of MemberBaseActivity only starts SimplifiedLoginActivity; that
        // intent is replayed through start so the web page opens.
        Activity login = start(SimplifiedLoginActivity.class, shadowOf(member).getNextStartedActivity());
        RegisterWebViewFragment web = shown(login, RegisterWebViewFragment.class);
        String page = shadowOf(web.wvMain).getLastLoadedUrl();
        // The page must be served from the local server and carry the device id stored in
        // loggedOut.
        assertTrue(page, page.startsWith(gatewayUrl) && page.contains("member/web/register?deviceId=device-1"));
        // The first POST sends the form and gets back the code page with a hidden appUserId field,
        // which the second POST returns together with the code.
        String otpPage = http(page, "deviceId=device-1&email=dan@example.com&phonePrefix=&phone=&password=Passw0rd5&firstName=Dan&lastName=Lee");
        String done = http(page, "deviceId=device-1&appUserId=" + attr(otpPage, "appUserId\" value=\"") + "&otp=123456");
        // The link from the done page, resolved against the page URL, goes to the fragment's URL
        // hook as if the web view had followed it.
        web.forwardUrlLoading(web.wvMain, page, new URL(new URL(page), attr(done, "href=\"")).toString());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        Activity auth = start(RegisterAuthenticationActivity.class, next);
        until(AppState::isLoggedIn);
        // The mbid query value of the link, cut at the next &, must match the member id the app
        // now keeps.
        assertEquals(attr(done, "mbid=").split("&")[0], Utils.getMbid());
        click(auth, R.id.tvBtnSkip);
        RegisterWebViewFragment preference = shown(auth, RegisterWebViewFragment.class);
        // Skipping the authentication set-up opens the preference page, which must be loaded with
        // the new login token as a header.
        assertTrue(shadowOf(preference.wvMain).getLastLoadedUrl().endsWith("member/web/updatePreference"));
        assertEquals(Utils.getToken(), shadowOf(preference.wvMain).getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void resetAForgottenPasswordWithTheEmailedCode() throws Exception {
        // The older login screen, as the pedometer opens it
        Activity a = start(MemberBaseActivity.class, new Intent().putExtra("fragment", "Login").putExtra("pedometer", "1"));
        click(a, R.id.txtForgetPwd);
        type(a, R.id.tv_input, "ben@example.com");
        click(a, R.id.btn_submit);
        until(() -> shown(a, ForgetPwdVerificationFragment.class) != null);
        View verification = shown(a, ForgetPwdVerificationFragment.class).getView();
        type(verification, R.id.tv_input, "123456");
        click(verification, R.id.btn_submit);
        until(() -> shown(a, ResetPwdFragment.class) != null);
        View reset = shown(a, ResetPwdFragment.class).getView();
        type(reset, R.id.tv_new_pwd, "Passw0rd7");
        click(reset, R.id.btn_submit);
        until(() -> dialogText().contains(a.getString(R.string.reset_pwd_popup_success_msg)));
        // btnDialogExtra is the dialog's button; tapping it closes the flow and asks for the login
        // page again.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnDialogExtra);
        assertTrue(a.isFinishing());
        assertEquals("Login", shadowOf(a).getNextStartedActivity().getStringExtra("fragment"));
        // Logging in directly with the new password proves the reset reached the server;
        // "code":1000 marks success in its JSON answer.
        assertTrue(http(gatewayUrl + "/loyalty_app_api/member/login2", "type=E&uid=ben@example.com&password=Passw0rd7").contains("\"code\":1000"));
    }

    @Test
    public void resetAForgottenPasswordOnTheHostedPage() throws Exception {
        Activity a = start(SimplifiedLoginActivity.class, new Intent().putExtra("fragment", "Login"));
        click(a, R.id.tvLoginBtn);
        click(a, R.id.tv_forgetpw_btn);
        RegisterWebViewFragment web = shown(a, RegisterWebViewFragment.class);
        String page = shadowOf(web.wvMain).getLastLoadedUrl();
        assertTrue(page, page.endsWith("member/web/forgetPassword"));
        String otpPage = http(page, "loginId=92345678");
        // The second POST carries the appUserId from the code page, the code and the new password.
        String done = http(page, "appUserId=" + attr(otpPage, "appUserId\" value=\"") + "&otp=123456&newPassword=Passw0rd9");
        web.forwardUrlLoading(web.wvMain, page, new URL(new URL(page), attr(done, "href=\"")).toString());
        idle();
        // Following the done link closes the web page fragment.
        assertEquals(null, shown(a, RegisterWebViewFragment.class));
        assertTrue(http(gatewayUrl + "/loyalty_app_api/member/login2", "type=M&uid=92345678&password=Passw0rd9").contains("\"code\":1000"));
    }

    @Test
    public void registerInTheAppWithAnInvitationAndTheEmailedCode() throws Exception {
        // An invitation link opens the older login screen with the code, which opens the form
        Activity a = start(MemberBaseActivity.class, new Intent().putExtra("fragment", "Login").putExtra("inviteCode", "AMY001"));
        until(() -> shown(a, RegisterMainFragment.class) != null);
        View form = shown(a, RegisterMainFragment.class).getView();
        type(form, R.id.tv_email, "eve@example.com");
        type(form, R.id.tv_first_name, "Eve");
        type(form, R.id.tv_last_name, "Ho");
        type(form, R.id.tv_new_pwd, "Passw0rd8");
        type(form, R.id.tv_confirm_pwd, "Passw0rd8");
        type(form, R.id.tv_phone, "61234567");
        ((CustomSpinner) form.findViewById(R.id.csLangPreferred)).setSelection(1);
        idle();
        click(form, R.id.btn_next);
        until(() -> shown(a, RegisterPreferenceFragment.class) != null);
        click(shown(a, RegisterPreferenceFragment.class).getView(), R.id.btn_next);
        until(() -> shown(a, RegisterVerificationFragment.class) != null);
        View verification = shown(a, RegisterVerificationFragment.class).getView();
        type(verification, R.id.tv_input, "123456");
        click(verification, R.id.btn_submit);
        // The emailed code completes the registration and logs the new member in, whose profile
        // keeps the email typed above.
        until(AppState::isLoggedIn);
        assertEquals("eve@example.com", AppState.getUserProfile().getEmail());
    }

    @Test
    public void theFormsBirthMonthPickerOutlivesTurningThePhone() throws Exception {
        Activity a = start(MemberBaseActivity.class, new Intent().putExtra("fragment", "Login").putExtra("inviteCode", "AMY001"));
        until(() -> shown(a, RegisterMainFragment.class) != null);
        // Tapping the birth date field opens the month picker dialog.
        Screens.tap(shown(a, RegisterMainFragment.class).tvhDateOfBirth.txtStr);
        idle();
        assertTrue("the picker shows", pickerShows());
        // turning the phone rebuilds the screen; the picker, whose field went with the old screen, closes
        ActivityController<?> turned = started.get(0);
        turned.recreate();
        idle();
        Activity b = turned.get();
        until(() -> shown(b, RegisterMainFragment.class) != null);
        assertFalse("the picker closed", pickerShows());
        Screens.tap(shown(b, RegisterMainFragment.class).tvhDateOfBirth.txtStr);
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnOK);
        Calendar now = Calendar.getInstance();
        // OK on an untouched picker keeps the current month: month index 2 gives "03", then a
        // slash and the four-digit year.
        String picked = String.format("%02d/%d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
        assertTrue(picked, Screens.text(b.getWindow().getDecorView(), picked) != null);
    }

    /** Whether a month picker (its Cancel and OK) shows. */
    static boolean pickerShows() {
        // Picker dialogs are told apart by their Cancel text; every shown dialog is checked, not
        // only the latest.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && AppStart.visibleTexts(d.getWindow().getDecorView()).contains("Cancel"));
    }

    @Test
    public void completeAQuickRegisteredAccountAfterLogIn() throws Exception {
        // This account's login leads to an AccountUpdate page instead of finishing.
        Activity login = logIn("93456789", "Passw0rd4");
        // peek leaves the intent in place so getNextStartedActivity below can take it.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("AccountUpdate", next.getStringExtra("fragment"));
        Activity a = start(MemberBaseActivity.class, next);
        View form = shown(a, RegisterMainFragment.class).getView();
        type(form, R.id.tv_email, "dora@example.com");
        type(form, R.id.tv_first_name, "Dora");
        type(form, R.id.tv_last_name, "Lam");
        type(form, R.id.tv_new_pwd, "Passw0rd6");
        type(form, R.id.tv_confirm_pwd, "Passw0rd6");
        ((CustomSpinner) form.findViewById(R.id.csLangPreferred)).setSelection(1);
        idle();
        click(form, R.id.btn_next);
        until(() -> shown(a, RegisterPreferenceFragment.class) != null);
        click(shown(a, RegisterPreferenceFragment.class).getView(), R.id.btn_next);
        until(AppState::isLoggedIn);
        // Completing the account keeps its member id, and the new email and password then log in
        // directly.
        assertEquals("8000000004", Utils.getMbid());
        assertTrue(http(gatewayUrl + "/loyalty_app_api/member/login2", "type=E&uid=dora@example.com&password=Passw0rd6").contains("\"code\":1000"));
    }

    @Test
    public void anExpiredLoginIsRenewedWithTheKeptAutoLogin() throws Exception {
        // logIn runs once, when the method reference is made; until then polls that activity's
        // isFinishing.
        until(logIn("amy@example.com", "Passw0rd1")::isFinishing);
        String token = Utils.getToken();
        // The session ends on the server (as after a while, or a logout elsewhere)
        http(gatewayUrl + "/loyalty_app_api/member/logout", "", "mbid", "8000000001", "token", token);
        // Changing the password from the profile meets the expired login
        Activity a = start(MemberBaseActivity.class, new Intent().putExtra("fragment", "ResetPwd"));
        type(a, R.id.tv_current_pwd, "Passw0rd1");
        type(a, R.id.tv_new_pwd, "Passw0rd3");
        click(a, R.id.btn_submit);
        // A new non-empty token shows the app renewed the login by itself with its kept
        // auto-login.
        until(() -> !Utils.getToken().equals(token) && !Utils.getToken().isEmpty());
        // The server accepts the renewed token for a profile request.
        assertTrue(http(gatewayUrl + "/loyalty_app_api/member/userProfile", null, "mbid", "8000000001", "token", Utils.getToken())
                .contains("\"code\":1000"));
    }

    /** The fingerprint set-up page, opened from the login screen on a device with a fingerprint enrolled. */
    static PreBiometricSetUpLoginFragment fingerprintSetUp() throws Exception {
        // The shadow of BiometricManager is told a biometric can authenticate, which the
        // fingerprint button needs to offer the set-up page.
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        Activity a = start(SimplifiedLoginActivity.class, new Intent().putExtra("fragment", "Login"));
        click(a, R.id.tvLoginBtn);
        click(a, R.id.btnBioLogin);
        // Null if the fingerprint button opened another page.
        return shown(a, PreBiometricSetUpLoginFragment.class);
    }

    /** chloe sets up fingerprint login from the login screen, on a device with a fingerprint enrolled. */
    static void setUpFingerprintLogin() throws Exception {
        // The keystore map is emptied before the set-up makes its key.
        DeviceKeystore.install();
        PreBiometricSetUpLoginFragment page = fingerprintSetUp();
        Activity a = page.getActivity();
        View setUp = page.getView();
        type(setUp, R.id.edtUId, "chloe@example.com");
        type(setUp, R.id.edtPwd, "Passw0rd3");
        click(setUp, R.id.btnLogin);
        // The password login is followed by the fingerprint prompt that confirms the key.
        fingerprint(a);
        until(a::isFinishing);
        assertEquals("8000000003", Utils.getMbid());
    }

    @Test
    public void aMobileNumberKeepsItsPrefixOnTheFingerprintSetUpAfterThePasswordIsRetyped() throws Exception {
        View setUp = fingerprintSetUp().getView();
        type(setUp, R.id.edtUId, "66123456");
        type(setUp, R.id.edtPwd, "Passw0rd3");
        // pw_clear empties the password field, so the second typing is a retype.
        click(setUp, R.id.pw_clear);
        type(setUp, R.id.edtPwd, "Passw0rd3");
        // the prefix picker that sends the number as a mobile login
        assertTrue(Screens.seen(setUp.findViewById(R.id.cs_phone)));
    }

    @Test
    public void setUpBiometricLoginLogInWithAFingerprintThenTurnItOffInSettings() throws Exception {
        setUpFingerprintLogin();
        // The app's logout keeps the fingerprint login, so the next fingerprint button opens the
        // prompt and not the set-up.
        Utils.logout();
        Activity again = start(SimplifiedLoginActivity.class, new Intent().putExtra("fragment", "Login"));
        click(again, R.id.tvLoginBtn);
        click(again, R.id.btnBioLogin);
        fingerprint(again);
        until(again::isFinishing);
        assertEquals("8000000003", Utils.getMbid());

        // Turned off in settings (My Account's settings link), the fingerprint login is forgotten:
        // the login screen's fingerprint button offers the set-up again.
        MainActivity main = start(MainActivity.class, new Intent());
        // the bottom bar takes no taps while the offers load
        until(main.findViewById(R.id.rlMyMoneyBack)::isClickable);
        click(main, R.id.rlMyMoneyBack);
        until(() -> shown(main, MyAccountMainFragment.class) != null);
        Screens.quickLink(main, "SETTINGS");
        until(() -> shown(main, SettingMainFragment.class) != null);
        Switch touchId = shown(main, SettingMainFragment.class).setting_view_touchid.setting_item_switch;
        assertTrue(touchId.isChecked());
        Screens.tap(touchId);
        // Turning the switch off drops the stored fingerprint login, and the wait ends when
        // hasStoredLogin says none is kept.
        until(() -> !BiometricHelper.hasStoredLogin(main));
        // Unregisters the main activity from the application before the next login screen starts.
        MyApplication.getInstance().unregister(main);
        Utils.logout();
        Activity off = start(SimplifiedLoginActivity.class, new Intent().putExtra("fragment", "Login"));
        click(off, R.id.tvLoginBtn);
        click(off, R.id.btnBioLogin);
        assertTrue(shown(off, PreBiometricSetUpLoginFragment.class) != null);
    }

    @Test
    public void aFingerprintLoginThatTheStandInRefusesOffersTheSetUpAgain() throws Exception {
        setUpFingerprintLogin();
        Utils.logout();
        // chloe sets up fingerprint login on another phone, which replaces this phone's key.
        String token = attr(http(gatewayUrl + "/loyalty_app_api/member/login2", "type=E&uid=chloe@example.com&password=Passw0rd3"),
                "\"loginToken\":{\"loginToken\":\"");
        // A touch id token asked for device id "other" replaces the one this device got at set-up.
        http(gatewayUrl + "/loyalty_app_api/device/getTouchIdToken", "mbid=8000000003&token=" + token + "&deviceId=other");

        Activity a = start(SimplifiedLoginActivity.class, new Intent().putExtra("fragment", "Login"));
        click(a, R.id.tvLoginBtn);
        click(a, R.id.btnBioLogin);
        fingerprint(a);
        // The refused fingerprint login brings back the set-up page and logs nobody in.
        until(() -> shown(a, PreBiometricSetUpLoginFragment.class) != null);
        assertFalse(AppState.isLoggedIn());
    }

    @Test
    public void aLoginThatCannotBeRenewedLogsOutAndOffersTheLoginScreen() throws Exception {
        until(logIn("amy@example.com", "Passw0rd1")::isFinishing);
        // A login on another device replaces both the session and the kept auto-login
        http(gatewayUrl + "/loyalty_app_api/member/login2", "type=E&uid=amy@example.com&password=Passw0rd1");
        Activity a = start(MemberBaseActivity.class, new Intent().putExtra("fragment", "ResetPwd"));
        type(a, R.id.tv_current_pwd, "Passw0rd1");
        type(a, R.id.tv_new_pwd, "Passw0rd3");
        click(a, R.id.btn_submit);
        // The failed renewal ends in the expired-login dialog.
        until(() -> dialogText().contains(a.getString(R.string.login_expired_string)));
        assertFalse(AppState.isLoggedIn());
        // Logging out empties the kept token to "".
        assertEquals("", Utils.getToken());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnDialogExtra);
        // The dialog's button sends the member on to the login activity.
        assertEquals(SimplifiedLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
