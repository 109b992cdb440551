/*
 * Wraps the TLS socket factory of a freshly initialised SSLContext and limits each socket it
 * creates to TLSv1, TLSv1.1 and TLSv1.2. Cipher suite queries go straight to the wrapped factory.
 */
package com.elsadex.libs.spa.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Creating TLS socket factory to enable custom ssl/tls versions
 */
public class TlsSocketFactory extends SSLSocketFactory {

    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // defaults.
        context.init(null,null,null);
        this.delegate = context.getSocketFactory();
    }


    /*
     * Whitelist for TLS versions
     */
    private static Socket enableTls(Socket socket) {
        // Non-TLS sockets pass through unchanged, and setEnabledProtocols throws
        // IllegalArgumentException if the socket does not support one of the listed versions.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[] { "TLSv1", "TLSv1.1", "TLSv1.2" });
        }
        return socket;
    }

/*
        Need to override the following methods for SSLSocketFactory interface
 */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s, and autoClose decides whether closing
        // the TLS socket also closes s.
        Socket socket = delegate.createSocket(s,host,port,autoClose);
        // The return value is ignored because enableTls changes the socket in place.
        enableTls(socket);
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        enableTls(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress inetAddress, int localPort) throws IOException {
        Socket socket =  delegate.createSocket(host, port, inetAddress, localPort);
        enableTls(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, port);
        enableTls(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, port, localAddress, localPort);
        enableTls(socket);
        return socket;
    }
}
