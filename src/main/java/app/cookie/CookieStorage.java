/*
 * Declares persistent storage that loads, saves and removes OkHttp cookies in batches.
 */
package app.cookie;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookieStorage
{
    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> c);

    void removeAll(Collection<Cookie> c);
}
