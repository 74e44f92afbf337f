package points;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvovex.moneyback.fragment.login.ChangeVerificationFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionEssoConvertConfirmFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionEssoConvertFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionEssoMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointTransfer.PointTransferConfirmFragment;
import com.telvovex.moneyback.fragment.myAccount.pointTransfer.PointTransferMainFragment;
import com.telvovex.moneyback.fragment.whatshot.OfferPointRequestFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util2.ThrottleGate;
import app.util2.Utils;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.Screens.dialog;
import static testing.Screens.find;
import static testing.Screens.main;
import static testing.Screens.quickLink;
import static testing.Screens.shown;
import static testing.Screens.tap;
import static testing.Screens.waitFor;

/**
 * The points area (issue 12) through the app's own screens, against the gateway stand-in: the app
 * starts from its launcher, a member logs in from the My Account tab, and the account quick links
 * open the point jobs, whose results show on screen and in the stand-in's balances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.points")
public class PointsJobsTest {

    static String before;

    /** A stand-in of its own, so that the balances and trusted devices are this class's alone. */
    @BeforeClass
    public static void gateway() {
        before = System.getProperty("gateway.url");
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
    }

    @AfterClass
    public static void otherGateway() {
        if (before == null) {
            System.clearProperty("gateway.url");
        } else {
            System.setProperty("gateway.url", before);
        }
    }

    static String member;

    @Before
    public void loggedOut() {
        Screens.fresh();
        member = null;
    }

    @After
    public void closeScreens() {
        Screens.closeScreens();
    }

    /** The app from its launcher, then the member logs in from the My Account tab and sees it. */
    static MyAccountMainFragment account(String email, String password) throws Exception {
        member = email;
        Screens.loggedIn(email, password);
        main.goToMyMoneyBackTab();
        return shown(MyAccountMainFragment.class);
    }

    /** The transfer page from the account quick link, filled with receiver and the second suggested amount (500), sent. */
    static void share(String receiver) throws Exception {
        quickLink("SHARE_POINTS");
        PointTransferMainFragment transfer = shown(PointTransferMainFragment.class);
        assertTrue("suggested amounts", waitFor(() -> transfer.btn_point_2.getText().toString().contains("500")));
        transfer.tv_receiver.setText(receiver);
        tap(transfer.btn_point_2);
        tap(transfer.getView().findViewById(R.id.btn_next));
    }

    /** The confirm step: this device is new to the member, so it is verified by SMS first; then the password. */
    static void confirm(String password) throws Exception {
        PointTransferConfirmFragment confirm = shown(PointTransferConfirmFragment.class);
        // a screen that an earlier test left open may have taken the one-dialog guard meanwhile
        SimpleDialogFragment.isShowing = false;
        tap(confirm.getView().findViewById(R.id.btn_confirm));
        tap(dialog("verify this device").findViewById(R.id.btnDialogExtra));
        ChangeVerificationFragment otp = shown(ChangeVerificationFragment.class);
        otp.tv_input.setText("123456");
        tap(otp.getView().findViewById(R.id.btn_submit));
        // back on the confirm step, the password prompt opens
        View pin = dialog(main.getString(R.string.general_security_popup_msg));
        ((EditText) pin.findViewById(R.id.edtDialogInput)).setText(password);
        tap(pin.findViewById(R.id.btnDialogExtra));
    }

    @Test
    public void sharePointsMovesThemToTheReceiver() throws Exception {
        int amy = balance("amy@example.com", "Passw0rd1"), ben = balance("ben@example.com", "Passw0rd2");
        account("amy@example.com", "Passw0rd1");
        share("ben@example.com");
        confirm("Passw0rd1");
        assertNotNull("success", dialog(main.getString(R.string.point_transfer_success_popup_msg)));
        assertEquals(amy - 500, balance("amy@example.com", "Passw0rd1"));
        assertEquals(ben + 500, balance("ben@example.com", "Passw0rd2"));
    }

    @Test
    public void aWrongPasswordMovesNothingAndOffersARetry() throws Exception {
        int ben = balance("ben@example.com", "Passw0rd2");
        account("ben@example.com", "Passw0rd2");
        share("amy@example.com");
        confirm("wrong");
        assertNotNull(dialog(main.getString(R.string.general_retry_popup_title)));
        assertEquals(ben, balance("ben@example.com", "Passw0rd2"));
    }

    @Test
    public void moreThanTheBalanceIsStoppedBeforeTheConfirmStep() throws Exception {
        account("chloe@example.com", "Passw0rd3");
        share("amy@example.com");
        assertNotNull("chloe has 150 points", dialog(main.getString(R.string.point_transfer_fail_3_msg)));
        assertNull(find(main.getSupportFragmentManager(), PointTransferConfirmFragment.class));
    }

    @Test
    public void anUnknownReceiverIsToldByTheStandIn() throws Exception {
        account("amy@example.com", "Passw0rd1");
        share("nobody@example.com");
        assertNotNull(dialog("The receiver is not a MoneyBack member yet."));
        assertNull(find(main.getSupportFragmentManager(), PointTransferConfirmFragment.class));
    }

    @Test
    public void convertPointsToEssoSmiles() throws Exception {
        account("amy@example.com", "Passw0rd1");
        int amy = balance("amy@example.com", "Passw0rd1");
        quickLink("CONVERT_POINTS");
        tap(shown(PointConversionMainFragment.class).getView().findViewById(R.id.btn_smiles));
        tap(shown(PointConversionEssoMainFragment.class).getView().findViewById(R.id.btnConvert));
        PointConversionEssoConvertFragment convert = shown(PointConversionEssoConvertFragment.class);
        convert.tv_receiver.setText("7050000000000000001");
        // picks 5,000 points, then changes to 2,500
        waitFor(() -> convert.csSelectPts.isShown());
        convert.csSelectPts.setSelection(1);
        Screens.idle();
        convert.csSelectPts.setSelection(0);
        Screens.idle();
        assertEquals(2500, convert.selectedPoints);
        tap(convert.getView().findViewById(R.id.btn_next));
        tap(shown(PointConversionEssoConvertConfirmFragment.class).getView().findViewById(R.id.btn_confirm));
        View pin = dialog(main.getString(R.string.general_security_popup_msg));
        ((EditText) pin.findViewById(R.id.edtDialogInput)).setText("Passw0rd1");
        tap(pin.findViewById(R.id.btnDialogExtra));
        assertNotNull(dialog(main.getString(R.string.point_conversion_esso_convert_page_success_popup_msg)));
        assertEquals(amy - 2500, balance("amy@example.com", "Passw0rd1"));
    }

    @Test
    public void requestPointsReachesTheOtherMembersInbox() throws Exception {
        account("amy@example.com", "Passw0rd1");
        quickLink("REQUEST_POINTS");
        OfferPointRequestFragment request = shown(OfferPointRequestFragment.class);
        request.tv_receiver.setText("ben@example.com");
        request.tv_point.setText("300");
        tap(request.getView().findViewById(R.id.btn_next));
        assertNotNull(dialog(main.getString(R.string.point_request_sent_popup_msg)));
        String inbox = call("inbox/list", "8000000002", login("ben@example.com", "Passw0rd2")
                .getAsJsonObject("loginToken").get("loginToken").getAsString(), "").toString();
        assertTrue(inbox, inbox.contains("Amy asks you for 300 points"));
    }

    /** A member's balance as the stand-in keeps it (its login and profile calls). */
    static int balance(String email, String password) throws Exception {
        if (email.equals(member)) {
            // the member the app has logged in: with the app's own login, which a new one would end
            return call("member/userProfile", Utils.getMbid(), Utils.getToken(), "").getAsJsonObject("data")
                    .getAsJsonObject("moneyBackBalance").get("pointBalance").getAsInt();
        }
        JsonObject login = login(email, password);
        String mbid = login.getAsJsonObject("userProfile").get("moneyBackId").getAsString();
        String token = login.getAsJsonObject("loginToken").get("loginToken").getAsString();
        return call("member/userProfile", mbid, token, "").getAsJsonObject("data")
                .getAsJsonObject("moneyBackBalance").get("pointBalance").getAsInt();
    }

    static JsonObject login(String email, String password) throws Exception {
        return call("member/login2", null, null, "email=" + email.replace("@", "%40") + "&password=" + password)
                .getAsJsonObject("data");
    }

    static JsonObject call(String path, String mbid, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("gateway.url") + "/loyalty_app_api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (mbid != null) {
            c.setRequestProperty("mbid", mbid);
            c.setRequestProperty("token", token);
        }
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
