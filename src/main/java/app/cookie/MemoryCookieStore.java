/*
 * Keeps cookies in memory as a HashSet of CookieWrapper. A newly added cookie therefore replaces
 * any stored one with the same name, domain, path, secure flag and host-only flag. The iterator
 * unwraps each wrapper, and its remove deletes the entry from the underlying set.
 * PersistentCookieJar relies on that removal to drop expired cookies.
 */
package app.cookie;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;

@SuppressWarnings({"unused"}) public class MemoryCookieStore implements CookieCollection
{
    public Set<CookieWrapper> cookies;

    public MemoryCookieStore() { cookies = new HashSet<>(); }

    @Override public void addAll(Collection<Cookie> cookies) {
        List<CookieWrapper> wrappedCookies = CookieWrapper.wrapAll(cookies);
        updateCookies(wrappedCookies);
    }

    public final void updateCookies(Collection<CookieWrapper> wrappedCookies) {
        if (cookies != null) {
          // Removing before adding is needed because HashSet.addAll keeps an existing equal
          // element. Without the removal, the old value and expiry would stay in place.
          cookies.removeAll(wrappedCookies);
          cookies.addAll(wrappedCookies);
        }
        else
            new HashSet<>();
    }

    @Override public Iterator<Cookie> iterator() {
        return new CookieIterator();
    }

    public class CookieIterator implements Iterator<Cookie>
    {
        public Iterator<CookieWrapper> cookieIterator;

        public CookieIterator() {
            // The iterator reads the live set, so adding cookies during iteration breaks it under
            // HashSet's fail-fast rules.
            cookieIterator = cookiesOf(MemoryCookieStore.this).iterator();
        }

        @Override public Cookie next() {
            CookieWrapper currentCookie = cookieIterator.next();
            return currentCookie.getCookie();
        }

        @Override public boolean hasNext() {
            return cookieIterator.hasNext();
        }

        @Override public void remove() {
            cookieIterator.remove();
        }
    }

    public static Set cookiesOf(MemoryCookieStore memoryCookieStore) {
        return memoryCookieStore.cookies;
    }
}
