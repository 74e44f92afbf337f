/*
 * Drives a running gateway over HTTP the way the app does, with form-encoded POSTs to its loyalty
 * API and the member id and login token sent as request headers. Two members log in for tokens. A
 * bad login, a transfer with no token and a transfer with a wrong password must each be refused,
 * and then one 300-point transfer goes through and both balances are read back. call makes every
 * request, and token, balance and code each pull one field out of its JSON.
 */
package gateway;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The rule the point jobs rest on across calls: a login token, then a transfer that moves points between two members. */
public class GatewayTransferTest {

    /**
     * JUnit builds a new instance for each test method, so this initializer starts a gateway per
     * test and puts the port that Gateway.start returns into the base URL.
     */
    private final String api = "http://127.0.0.1:" + Gateway.start(0) + "/loyalty_app_api/";

    @Test
    public void loginTokenThenTransferMovesPointsAndNoTokenIsRefused() throws IOException {
        String amy = token("email=amy%40example.com&password=Passw0rd1");
        String ben = token("email=ben%40example.com&password=Passw0rd2");
        assertEquals(4069, code(call("member/login2", null, null, "email=amy%40example.com&password=wrong")));

        // With no token argument, call sends no token header at all, and the test expects 4006 for
        // that.
        assertEquals(4006, code(call("pointTransfer/transferVerify", "8000000001", null,
                "type=B&toMbid=8000000002&point=300&password=Passw0rd1")));
        assertEquals(4019, code(call("pointTransfer/transferVerify", "8000000001", amy,
                "type=B&toMbid=8000000002&point=300&password=wrong")));
        assertEquals(1000, code(call("pointTransfer/transferVerify", "8000000001", amy,
                "type=B&toMbid=8000000002&point=300&password=Passw0rd1")));

        // Only the third transfer call was accepted, so the sender is expected 300 points lower at
        // 4900 and the receiver 300 higher at 1100.
        assertEquals(4900, balance("8000000001", amy));
        assertEquals(1100, balance("8000000002", ben));
    }

    private String token(String form) throws IOException {
        JsonObject login = call("member/login2", null, null, form);
        return login.getAsJsonObject("data").getAsJsonObject("loginToken").get("loginToken").getAsString();
    }

    private int balance(String mbid, String token) throws IOException {
        JsonObject profile = call("member/userProfile", mbid, token, "");
        return profile.getAsJsonObject("data").getAsJsonObject("moneyBackBalance").get("pointBalance").getAsInt();
    }

    private static int code(JsonObject answer) {
        return answer.getAsJsonObject("status").get("code").getAsInt();
    }

    private JsonObject call(String path, String mbid, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(api + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (mbid != null) {
            c.setRequestProperty("mbid", mbid);
        }
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so each refusal checked above
        // has to come back as a code inside a normal response body.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
