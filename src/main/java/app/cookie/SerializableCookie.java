/*
 * Converts an OkHttp Cookie to a hex string and back using Java serialization. encode stores the
 * cookie in this instance and serializes the instance. The private writeObject writes the name,
 * value, expiry, domain, path and three flags, and readObject reads them back in the same order
 * into a Cookie.Builder. decode hex-decodes the string and returns the rebuilt cookie, or null
 * when reading fails.
 */
package app.cookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableCookie implements Serializable {
    public static final String TAG = SerializableCookie.class.getSimpleName();

    /**
     * Written in place of the expiry for non-persistent cookies, so they are rebuilt without an
     * explicit expiry.
     */
    public static long NO_EXPIRY = -1l;
    /**
     * Transient so that default serialization skips it, leaving its fields to the private
     * writeObject and readObject.
     */
    public transient Cookie cookie;

    public static byte[] hexToBytes(String str) {
        int length = str.length();
        byte[] buffer = new byte[length / 2];
        // Each pair of hex digits becomes one byte, high digit first. For example, "7f" gives 7<<4
        // + 15 = 127. An odd-length string throws when the missing last character is read.
        for (int i = 0; i < length; i += 2) {
            buffer[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
                    + Character.digit(str.charAt(i + 1), 16));
        }
        return buffer;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff maps a negative byte into 0–255, and values below 16 get a leading
            // zero, so every byte yields exactly two digits. For example, byte -1 gives "ff" and
            // byte 10 gives "0a".
            int i = b & 0xff;
            if (i < 0x10) sb.append('0');
            sb.append(Integer.toHexString(i));
        }

        return sb.toString();
    }

    public Cookie decode(String encodedCookie) {
        byte[] bytes = hexToBytes(encodedCookie);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        Cookie cookie = null;

        try {
            ObjectInputStream stream = new ObjectInputStream(bais);
            // Either read failure is swallowed, and null is returned.
            cookie = ((SerializableCookie) stream.readObject()).cookie;
        } catch (IOException ignored) {
        } catch (ClassNotFoundException e) {
        }

        return cookie;
    }

    public String encode(Cookie cookie) {
        this.cookie = cookie;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream stream = new ObjectOutputStream(os);
            stream.writeObject(this);
        } catch (IOException e) {
            return null;
        }
        return bytesToHex(os.toByteArray());
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(cookie.name());
        stream.writeObject(cookie.value());
        // The order of writes here must match the order of reads in readObject exactly.
        stream.writeLong(cookie.persistent() ? cookie.expiresAt() : NO_EXPIRY);
        stream.writeObject(cookie.domain());
        stream.writeObject(cookie.path());
        stream.writeBoolean(cookie.secure());
        stream.writeBoolean(cookie.httpOnly());
        stream.writeBoolean(cookie.hostOnly());
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder()
                .name((String) stream.readObject())
                .value((String) stream.readObject());

        long expiresAt = stream.readLong();

        if (expiresAt != NO_EXPIRY)
            builder.expiresAt(expiresAt);

        String domain = (String) stream.readObject();
        builder.domain(domain);
        builder.path((String) stream.readObject());
        if (stream.readBoolean())
            builder.secure();
        if (stream.readBoolean())
            builder.httpOnly();
        // hostOnlyDomain replaces the domain set above, so the host-only flag survives the round
        // trip.
        if (stream.readBoolean())
            builder.hostOnlyDomain(domain);
        cookie = builder.build();
    }
}
