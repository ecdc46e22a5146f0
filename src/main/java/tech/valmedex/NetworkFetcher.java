/*
 * Performs plain HTTP(S) downloads. open builds a connection with a fixed set of request headers
 * and 60-second timeouts, returns null unless the status is exactly 200, and wraps the body in a
 * GZIPInputStream when the response declares that encoding. download reads that stream fully into
 * memory. ping runs download with the device user agent and discards both the body and any
 * exception. HTTPS connections get a socket factory from a freshly initialised SSLContext.
 */
package tech.valmedex;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class NetworkFetcher {
	public static void configureSsl(URLConnection conn) throws NoSuchAlgorithmException, KeyManagementException {
		if (conn instanceof HttpsURLConnection) {
			final HttpsURLConnection c = (HttpsURLConnection) conn;
			final SSLContext sc = SSLContext.getInstance(Strings.SSL_PROTOCOL);
			// Null key and trust managers make the context use the platform defaults.
			sc.init(null, null, new SecureRandom());
			c.setSSLSocketFactory(sc.getSocketFactory());
		}
	}

	public static InputStream open(String url, String userAgent) throws Exception {
		// Because of the cast, a URL whose connection is not an HttpURLConnection fails with
		// ClassCastException.
		final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (conn instanceof HttpsURLConnection) NetworkFetcher.configureSsl(conn);
		conn.setConnectTimeout(60 * 1000);
		conn.setReadTimeout(60 * 1000);
		conn.setDoOutput(false);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod(Strings.REQUEST_METHOD);
		conn.setRequestProperty(Strings.EXTRA_HEADER, Strings.EXTRA_HEADER_VALUE);
		conn.setRequestProperty(Strings.ACCEPT_ENCODING_HEADER, Strings.GZIP_ENCODING);
		// A null userAgent falls back to Strings.DEFAULT_USER_AGENT.
		conn.setRequestProperty(Strings.USER_AGENT_HEADER, userAgent != null ? userAgent : Strings.DEFAULT_USER_AGENT);
		conn.setRequestProperty(Strings.CUSTOM_HEADER, Strings.CUSTOM_HEADER_VALUE);
		conn.setRequestProperty(Strings.SECOND_CUSTOM_HEADER, Strings.SECOND_CUSTOM_HEADER_VALUE);
		conn.setRequestProperty(Strings.LAST_HEADER, Strings.LAST_HEADER_VALUE);
		conn.connect();
		// Any other status, 204 included, yields null instead of a stream.
		if (conn.getResponseCode() != 200) return null;
		boolean gzip = false;
		final String contentEncoding = conn.getContentEncoding();
		// The header is lowercased with Locale.US, so the match does not depend on the device
		// locale.
		if (contentEncoding != null && contentEncoding.toLowerCase(Locale.US).contains(Strings.GZIP_ENCODING)) {
			gzip = true;
		}
		InputStream result = conn.getInputStream();
		if (gzip) result = new GZIPInputStream(result);
		return result;
	}

	public static byte[] download(String url, String userAgent) throws Exception {
		final InputStream is = open(url, userAgent);
		if (is == null) return null;
		// A 200 with an empty body gives an empty array, not null.
		final byte[] result = IoUtils.readBytes(is);
		return result;
	}

	public static void ping(Context context, String url) {
		try {
			final String userAgent = DeviceInfo.getUserAgent(context);
			// The downloaded bytes are ignored.
			download(url, userAgent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
