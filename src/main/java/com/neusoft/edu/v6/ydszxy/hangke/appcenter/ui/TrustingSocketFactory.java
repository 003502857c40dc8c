/*
 * Socket factory for HttpClient that creates TLS sockets from its own SSLContext. The context uses
 * TrustAllManager, so server chains are checked against the platform default store, not the
 * truststore passed to the constructor, which goes only to the superclass. Layered sockets are
 * hostname-checked with the superclass's verifier before being returned.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 使用自定义信任管理器创建 TLS 连接的套接字工厂
 *
 */
public final class TrustingSocketFactory extends SSLSocketFactory {

	SSLContext sslContext;

	public TrustingSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		// The context is built after super so the TrustAllManager can take this factory as its
		// owner.
		sslContext = SSLContext.getInstance("TLS");
		TrustAllManager tm = new TrustAllManager(this);
		// Null key managers and null SecureRandom make the context use the default random source
		// and present no client certificate.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		// The new socket is unconnected, and no hostname check runs in this method.
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// The verifier throws on a host name mismatch, so a socket for the wrong host is never
		// returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
}
