/*
 * Wraps an OkHttp Cookie so that hash-based collections treat two cookies as one entry when their
 * name, domain, path, secure flag and host-only flag all match. Value and expiry play no part in
 * this. wrapAll converts a whole collection for that use, keeping the same order.
 */
package app.cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class CookieWrapper {
    public Cookie cookie;

    public CookieWrapper(Cookie cookie) {
        this.cookie = cookie;
    }

    public static List<CookieWrapper> wrapAll(Collection<Cookie> cookies) {
        List<CookieWrapper> wrappers = new ArrayList<CookieWrapper>(cookies.size());

        for (Cookie cookie : cookies) {
            wrappers.add(new CookieWrapper(cookie));
        }

        return wrappers;
    }

    public Cookie getCookie() {
        return cookie;
    }

    /**
     * A wrapper around a null cookie equals nothing, not even itself, while a wrapper whose own
     * cookie is null hashes to 0.
     */
    @Override public boolean equals(Object o) {
        if (o instanceof CookieWrapper) {
            CookieWrapper c = (CookieWrapper) o;
            if (cookie == null)
                return false;
            return (c.cookie.name().equals(cookie.name()))
                    && (c.cookie.domain().equals(cookie.domain()))
                    && (c.cookie.path().equals(cookie.path()))
                    && (c.cookie.secure() == cookie.secure())
                    && (c.cookie.hostOnly() == cookie.hostOnly());
        }
        return false;
    }

    @Override public int hashCode() {
        if (cookie == null)
            return 0;
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        // Fields are hashed in the same set equals compares. A replacement cookie with a new value
        // or expiry therefore hashes like the one it replaces.
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
