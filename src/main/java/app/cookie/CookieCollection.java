/*
 * Declares an iterable group of OkHttp cookies that accepts new cookies in batches.
 */
package app.cookie;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCollection extends Iterable<Cookie>
{
    void addAll(Collection<Cookie> c);
}
