/*
 * Wraps the first X509TrustManager that the platform's default TrustManagerFactory produces for a
 * given KeyStore, and forwards every certificate check and issuer query to it unchanged. With a
 * null keystore, the factory falls back to the system's default trust store, which is how
 * TlsSocketFactory builds it.
 */
package com.zentaria.itss.libs.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DelegatingTrustManager implements X509TrustManager {
    private X509TrustManager delegate;

    final TlsSocketFactory factory;

    public DelegatingTrustManager(TlsSocketFactory factory, KeyStore keystore) throws KeyStoreException, NoSuchAlgorithmException {

        this.delegate = null;

        this.factory = factory;

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

        trustManagerFactory.init(keystore);

        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        // An empty result is reported as NoSuchAlgorithmException, so callers handle it the same
        // way as a missing algorithm.
        if (trustManagers.length == 0)
            throw new NoSuchAlgorithmException("no trust manager found");

        // Only the first manager is used, and the cast throws ClassCastException if it is not an
        // X509TrustManager.
        this.delegate = (X509TrustManager) trustManagers[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType)
            throws CertificateException {

        delegate.checkClientTrusted(certificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType)
            throws CertificateException {

        // Throws CertificateException when the chain does not lead to a trusted issuer, which
        // aborts the handshake.
        delegate.checkServerTrusted(certificates, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {

        return delegate.getAcceptedIssuers();
    }

}
