/*
 * Builds one TLS socket factory and the trust manager it was made from. createSslParams makes the
 * trust manager from the given certificate streams, the key managers from the optional BKS store,
 * and initialises a TLS SSLContext with both. Any failure in these steps reaches the caller as an
 * IllegalStateException wrapping the cause.
 */
package com.dorrolor.manager.api;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS setup for RetrofitManager's client. Servers are trusted through the given certificates, or
 * through the system's trust store when none are given; a BKS key store, when given, supplies the
 * client's own key.
 */
public class SslConfig {

    /**
     * The socket factory and trust manager are kept together because the factory was initialised
     * with that same trust manager.
     */
    public static class SslParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SslParams createSslParams(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            X509TrustManager trustManager = createTrustManager(certificates);
            KeyManager[] keyManagers = createKeyManagers(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null key manager array means the client presents no certificate; a null random
            // source lets the platform pick its default.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SslParams params = new SslParams();
            params.sslSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static X509TrustManager createTrustManager(InputStream[] certificates) throws Exception {
        KeyStore keyStore = null;
        if (certificates != null && certificates.length > 0) {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from null creates an empty store that the given certificates then fill.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                Certificate cert = factory.generateCertificate(certificate);
                // Aliases are "0", "1" and so on, in the order the streams are given; each stream
                // is closed once its certificate is read.
                keyStore.setCertificateEntry(Integer.toString(index++), cert);
                certificate.close();
            }
        }
        // A null key store makes the factory use the system's trusted certificates.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // The first X.509 manager the factory returns is the one used.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    private static KeyManager[] createKeyManagers(InputStream bksFile, String password) throws Exception {
        // Both the store and its password are needed; with either missing, no client key is set
        // up.
        if (bksFile == null || password == null) {
            return null;
        }
        KeyStore keyStore = KeyStore.getInstance("BKS");
        keyStore.load(bksFile, password.toCharArray());
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The same password opens the store and its private key entries.
        factory.init(keyStore, password.toCharArray());
        return factory.getKeyManagers();
    }
}
