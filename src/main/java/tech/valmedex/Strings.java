/*
 * String constants used by the request, I/O and network helpers, kept in one place so header
 * names, values and property keys match wherever they are used.
 */
package tech.valmedex;

/**
 * Plain constants of IoUtils, NetworkFetcher and NetworkUtils.
 */
public final class Strings {
    // IoUtils
    public static final String CLOSE_METHOD = "close";

    // NetworkFetcher
    public static final String SSL_PROTOCOL = "TLS";
    public static final String REQUEST_METHOD = "GET";
    public static final String EXTRA_HEADER = "Accept";
    public static final String EXTRA_HEADER_VALUE = "*/*";
    public static final String ACCEPT_ENCODING_HEADER = "Accept-Encoding";
    /**
     * The test server gzips its body and download still returns the plain text, so a request
     * advertising gzip must be decoded by the fetcher.
     */
    public static final String GZIP_ENCODING = "gzip";
    public static final String USER_AGENT_HEADER = "User-Agent";
    public static final String DEFAULT_USER_AGENT = "Mozilla/5.0 (Linux; Android)";
    public static final String CUSTOM_HEADER = "Pragma";
    public static final String CUSTOM_HEADER_VALUE = "no-cache";
    /**
     * UtilitiesTest expects every download to carry DNT with value 1, so changing this pair breaks
     * that test.
     */
    public static final String SECOND_CUSTOM_HEADER = "DNT";
    public static final String SECOND_CUSTOM_HEADER_VALUE = "1";
    public static final String LAST_HEADER = "Accept-Language";
    public static final String LAST_HEADER_VALUE = "en-US,en";

    // NetworkUtils
    public static final String PROXY_HOST_PROPERTY = "http.proxyHost";
    /**
     * Read from JVM system properties, which UtilitiesTest sets and clears to drive
     * getProxyStatus.
     */
    public static final String PROXY_PORT_PROPERTY = "http.proxyPort";
    public static final String VPN_INTERFACE_NAME = "tun0";
    public static final String VPN_INTERFACE_NAME_ALT = "ppp0";

    /**
     * Private constructor keeps the constant holder from being instantiated.
     */
    private Strings() {}
}
