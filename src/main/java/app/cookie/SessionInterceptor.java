package app.cookie;

import app.util2.AppState;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;
import com.orhanobut.hawk.Hawk;

/**
 * Reads session headers from every response: the thread id goes into AppState.responseThreadId and the
 * JSESSIONID value into Hawk.
 */
public class SessionInterceptor implements Interceptor
{
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        if (chain == null && chain.request() == null) {
            return null;
        }
        try {
            response = chain.proceed(chain.request());
        } catch (Exception e) {
            throw e;
        }

        if (!response.headers("MoneyBack-ThreadID").isEmpty()) {
            // This stores the first thread id value, e.g. "abc".
            AppState.responseThreadId = response.headers("MoneyBack-ThreadID").get(0);
        }

        if (response.headers("Set-Cookie").isEmpty() != true) {

            HashSet<String> set = new HashSet<String>();

            for (String given : response.headers("Set-Cookie")) {
                set.add(given);
            }

            if (set.size() == 0)
                return response;

            // Keep the session id from the JSESSIONID cookie
            for (String cookie : set) {
                if( cookie.contains("JSESSIONID")) {
                    // "JSESSIONID=abc123; Path=/; HttpOnly" becomes "abc123": the first semicolon
                    // is marked and everything from it on is dropped.
                    String sessionIdvalue = cookie.replace("JSESSIONID=", "");
                    sessionIdvalue = sessionIdvalue.replaceFirst(";", "---");
                    String[] parts = sessionIdvalue.split("---");
                    final String sessionId = parts[0];
                    Hawk.put("JSESSIONID", sessionId);
                }
            }
        }

        return response;
    }
}
