package app.cookie;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientFactory {

  /**
   * Returns the builder rather than a built client, so callers can still add settings before
   * build.
   */
  public static OkHttpClient.Builder createClient() {

    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    // Level NONE keeps the logger in the chain while logging nothing.
    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    OkHttpClient.Builder client = new OkHttpClient().newBuilder();
    client.addInterceptor(interceptor);
    // Interceptors run in the order added, so SessionInterceptor sees each response after the
    // logger.
    client.addInterceptor(new SessionInterceptor());
    // Connect, read and write each allow up to 60 seconds.
    client.connectTimeout(60, TimeUnit.SECONDS);
    client.readTimeout(60, TimeUnit.SECONDS);
    client.writeTimeout(60, TimeUnit.SECONDS);

    try {
      // Use the platform's default trust store for certificate validation
      TrustManagerFactory trustManagerFactory =
              TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init((KeyStore) null);
      X509TrustManager trustManager = null;
      for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          trustManager = (X509TrustManager) manager;
          break;
        }
      }
      // If no X509 manager is found, or setup throws, the builder keeps OkHttp's default TLS
      // setup.
      if (trustManager != null) {
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{ trustManager }, new SecureRandom());

        final SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        // OkHttp takes the trust manager alongside the socket factory. It must be the one the
        // context was initialised with.
        client.sslSocketFactory(socketFactory, trustManager);
      }
    } catch (KeyManagementException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (KeyStoreException e) {
      e.printStackTrace();
    }
    return client;
  }
}
