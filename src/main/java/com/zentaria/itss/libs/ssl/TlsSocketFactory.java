/*
 * Supplies TLS sockets to Apache HttpClient in two ways. connectSocket opens a new TLS connection,
 * with optional local binding and the timeouts from the params. The layered createSocket wraps a
 * socket that is already connected. Both paths share one lazily built context whose trust
 * decisions go through DelegatingTrustManager.
 */
package com.zentaria.itss.libs.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Builds TLS sockets for HttpClient schemes. The SSLContext is created on the first socket request
 * and then reused. Each connected socket's certificate must name the host asked for.
 */
public class TlsSocketFactory implements LayeredSocketFactory, SocketFactory {

	private SSLContext sslContext = null;

	private SSLContext createSslContext() throws IOException {
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			// Null key managers and a null random source make the provider use its defaults. The
			// null keystore makes trust come from the system defaults.
			context.init(null, new TrustManager[]{new DelegatingTrustManager(this, null)}, null);
			return context;
		} catch (Exception e) {
			// Any setup failure, such as a missing TLS algorithm, is rethrown as an IOException
			// carrying its message, to fit the method's throws clause.
			throw new IOException(e.getMessage());
		}
	}

	private SSLContext getSslContext() throws IOException {
		if (this.sslContext == null) {
			this.sslContext = createSslContext();
		}
		return this.sslContext;
	}

	@Override
	public Socket connectSocket(final Socket sock,
								final String host,
								final int port,
								final InetAddress localAddress,
								int localPort,
								final HttpParams params) throws IOException {

		final int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		final int soTimeout = HttpConnectionParams.getSoTimeout(params);
		final InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		// A socket passed in by the caller must already be an SSLSocket, or the cast throws
		// ClassCastException.
		SSLSocket sslSock = (SSLSocket) ((sock != null) ? sock : createSocket());

		if ((localAddress != null) || (localPort > 0)) {
			// Binding happens when either a local address or a positive port is given. A negative
			// port given with an address becomes 0, meaning any free port.
			if (localPort < 0) {
				localPort = 0;
			}
			InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
			sslSock.bind(isa);
		}

		// A connTimeout of 0 means waiting indefinitely for the connection.
		sslSock.connect(remoteAddress, connTimeout);
		sslSock.setSoTimeout(soTimeout);
		// Throws an SSLException if the server certificate does not name host under strict
		// matching, so the caller never receives a socket for the wrong host.
		SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(host, sslSock);
		return sslSock;
	}

	@Override
	public Socket createSocket()
			throws IOException {
		return getSslContext().getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(final Socket socket,
							   final String host,
							   final int port,
							   final boolean autoClose)
			throws IOException {

		// Layers TLS over a socket that is already connected. autoClose decides whether closing
		// the TLS socket also closes the underlying one.
		SSLSocket sslSock = (SSLSocket) getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
		SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(host, sslSock);
		return sslSock;
	}

	@Override
	public boolean equals(Object obj) {
		// Every instance of exactly this class counts as equal, so schemes registered with
		// different instances compare as equal. Subclass instances do not.
		return ((obj != null) && obj.getClass().equals(TlsSocketFactory.class));
	}

	@Override
	public int hashCode() {
		// One shared hash for all instances keeps hashCode consistent with equals.
		return TlsSocketFactory.class.hashCode();
	}

	@Override
	public boolean isSecure(Socket sock) {
		return true;
	}
}
