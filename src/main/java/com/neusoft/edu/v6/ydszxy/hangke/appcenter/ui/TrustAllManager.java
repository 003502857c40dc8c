/*
 * Checks client and server certificate chains by handing every call to the platform's default X509
 * trust manager. The constructor initialises a TrustManagerFactory with no keystore, so the
 * default trust store is used, and keeps the first manager it returns. checkServerTrusted throws
 * CertificateException on a chain that store does not accept.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 交由系统默认信任库校验证书的信任管理器
 *
 */
final class TrustAllManager implements X509TrustManager {

	final TrustingSocketFactory owner;

	private final X509TrustManager defaultManager;

	TrustAllManager(TrustingSocketFactory st) throws NoSuchAlgorithmException, KeyStoreException {
		owner = st;
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Passing a null KeyStore makes the factory load the platform's default trust store.
		factory.init((KeyStore) null);
		// The first manager from the default algorithm is cast to X509TrustManager; the
		// constructor relies on it being one.
		defaultManager = (X509TrustManager) factory.getTrustManagers()[0];
	}

	public void checkClientTrusted(X509Certificate[] cert, String s) throws CertificateException {
		defaultManager.checkClientTrusted(cert, s);
	}

	public void checkServerTrusted(X509Certificate[] cert, String s) throws CertificateException {
		defaultManager.checkServerTrusted(cert, s);
	}

	public X509Certificate[] getAcceptedIssuers() {
		return defaultManager.getAcceptedIssuers();
	}
}
