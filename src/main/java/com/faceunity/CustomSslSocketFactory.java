/*
 * Builds a TLS socket factory whose server checks all go through one chosen X509 trust manager,
 * and exposes that manager through trustManager(). The constructor resolves the trust managers,
 * picks one X509 manager and builds an SSLContext from it. Every other method forwards to that
 * context's factory, so no setup is needed after construction.
 */
package com.faceunity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS sockets that present the given client key (none when the key managers are null) and trust
 * the X509 one of the given trust managers (the platform's default when they are null). Every call
 * goes to the factory of a TLS context built from them.
 */
class CustomSslSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;
    private final X509TrustManager trustManager;

    CustomSslSocketFactory(KeyManager[] keyManagers, TrustManager[] trustManagers) throws GeneralSecurityException {
        // With a null KeyStore, TrustManagerFactory loads the platform's default trusted
        // certificates.
        if (trustManagers == null) {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            trustManagers = factory.getTrustManagers();
        }
        // The first X509 manager in array order wins, and later ones are ignored; for example,
        // [non-X509 A, X509 B, X509 C] selects B.
        X509TrustManager x509 = null;
        for (TrustManager manager : trustManagers) {
            if (x509 == null && manager instanceof X509TrustManager) {
                x509 = (X509TrustManager) manager;
            }
        }
        // An empty array, or one without any X509 entry, fails here instead of building a context.
        if (x509 == null) {
            throw new GeneralSecurityException("no X509 trust manager");
        }
        trustManager = x509;
        SSLContext context = SSLContext.getInstance("TLS");
        // Only the selected manager is passed in, so the sockets and trustManager() check servers
        // the same way; a null SecureRandom lets the context use its default source.
        context.init(keyManagers, new TrustManager[]{trustManager}, null);
        delegate = context.getSocketFactory();
    }

    /**
     * The trust manager the sockets check the server with.
     */
    X509TrustManager trustManager() {
        return trustManager;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an already connected socket; with autoClose, closing the TLS socket also
     * closes the underlying one.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return delegate.createSocket();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
