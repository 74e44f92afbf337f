/*
 * Implements OkHttp's CookieJar on two layers: an in-memory CookieCollection that answers
 * requests, and a CookieStorage that persists cookies. The constructor seeds the collection from
 * storage. Each response's cookies go to both layers. Each request drops expired cookies from both
 * before returning those that match the URL. Both overridden methods are synchronized on the jar,
 * so saving and loading never interleave.
 */
package app.cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

@SuppressWarnings({"unused"}) public class PersistentCookieJar implements CookieJar {
  public CookieCollection cookieCollection;
  public CookieStorage storage;

  public PersistentCookieJar(CookieCollection cookieCollection, CookieStorage cookieStorage) {
    this.cookieCollection = cookieCollection;
    this.storage = cookieStorage;

    // Loading happens once, here, so cookies written to storage by other means later are not seen
    // by this jar.
    Collection<Cookie> cookies = storage.loadAll();
    cookieCollection.addAll(cookies);
  }

  @Override public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    if (cookieCollection != null)
      cookieCollection.addAll(cookies);
    else
      cookieCollection = new CookieCollection() {
        @Override
        public void addAll(Collection<Cookie> c) {

        }

        @Override
        public Iterator<Cookie> iterator() {
          return null;
        }
      };

    if (storage != null)
      storage.saveAll(cookies);
    else
      storage = new CookieStorage() {
        @Override
        public List<Cookie> loadAll() {
          return null;
        }

        @Override
        public void saveAll(Collection<Cookie> c) {

        }

        @Override
        public void removeAll(Collection<Cookie> c) {

        }
      };
  }

  @Override public synchronized List<Cookie> loadForRequest(HttpUrl url) {
    List<Cookie> cookiesToRemove = new ArrayList<>();
    List<Cookie> validCookies = new ArrayList<>();
    for (Iterator<Cookie> it = cookieCollection.iterator(); it.hasNext(); ) {
      Cookie currentCookie = it.next();
      if (currentCookie == null)
        continue;

      // Expired cookies are removed through the iterator during the loop, then removed from
      // storage in one batch after it.
      if (isExpired(currentCookie)) {
        cookiesToRemove.add(currentCookie);
        it.remove();
        continue;
      }

      // Cookie.matches checks the cookie's domain, path and secure flag against the request URL.
      if (currentCookie.matches(url))
        validCookies.add(currentCookie);
    }

    storage.removeAll(cookiesToRemove);

    return validCookies;
  }

  public static boolean isExpired(Cookie cookie) {
    // Compares the absolute expiry in milliseconds with the current clock, so a cookie expiring at
    // exactly this millisecond is kept.
    return cookie.expiresAt() < System.currentTimeMillis();
  }
}
