/*
 * Persists cookies in a private SharedPreferences file named "CookiePersistence". Each key is
 * built from scheme, domain, path and name, and holds one hex-encoded SerializableCookie string.
 * Only persistent cookies are saved. Saves and removals are each batched into one editor and
 * committed asynchronously with apply().
 */
package app.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

@SuppressWarnings({"unused"}) public class SharedPrefsCookieStorage implements CookieStorage
{
  public SharedPreferences prefs;

  public SharedPrefsCookieStorage(Context context) {
    prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
  }

  @Override public List<Cookie> loadAll() {
      List<Cookie> cookies = new ArrayList<>();
      try {
          // Every stored value is decoded. If one throws, loading stops and the cookies decoded so
          // far are returned.
          Map<String, ?>  prefsMap = prefs.getAll();
          for(Map.Entry<String,?> entry : prefsMap.entrySet()){
              String cookieString = ((String) entry.getValue());
              Cookie cookie = new SerializableCookie().decode(cookieString);
              cookies.add(cookie);
          }
      } catch(Exception ex) {
          ex.getMessage();
      }
      return cookies;
  }

  @Override public void saveAll(Collection<Cookie> cookies) {
      SharedPreferences.Editor prefsWriter = prefs.edit();
      for (Cookie cookie : cookies) {
          // Session cookies are skipped, so they live only in memory.
          if (cookie.persistent())
              prefsWriter.putString(buildKey(cookie), new SerializableCookie().encode(cookie));
      }
      prefsWriter.apply();
  }

  @Override public void removeAll(Collection<Cookie> cookies) {
      SharedPreferences.Editor prefsWriter = prefs.edit();
      for (Cookie cookie : cookies)
          prefsWriter.remove(buildKey(cookie));
      prefsWriter.apply();
  }

  public static String buildKey(Cookie cookie) {
      return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
  }
}
