/*
 * Reports whether a proxy is configured or a VPN interface is active, each as 1 for yes, 0 for no
 * and 2 when the check itself threw.
 */
package tech.valmedex;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils {
	public static int getProxyStatus(Context context) {
		try {
			boolean status;
			// From API level 14 the proxy is read from system properties; older releases use the
			// deprecated android.net.Proxy calls.
			if (Build.VERSION.SDK_INT >= 14) {
				String host = System.getProperty(Strings.PROXY_HOST_PROPERTY);
				String portStr = System.getProperty(Strings.PROXY_PORT_PROPERTY);
				// A missing port property becomes -1 and counts as no proxy. A non-numeric one
				// throws NumberFormatException, which yields 2.
				int port = portStr != null ? Integer.parseInt(portStr) : -1;
				status = !TextUtils.isEmpty(host) && port != -1;
			} else {
				@SuppressWarnings("deprecation")
				String host = Proxy.getHost(context);
				@SuppressWarnings("deprecation")
				int port = Proxy.getPort(context);
				status = !TextUtils.isEmpty(host) && port != -1;
			}
			return status ? 1 : 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			return 2;
		}
	}

	public static int getVpnStatus() {
		try {
			boolean vpnInUse = false;
			Enumeration<NetworkInterface> niEnum = NetworkInterface.getNetworkInterfaces();
			// No interface enumeration at all counts as no VPN.
			if (null == niEnum) return 0;
			while (niEnum.hasMoreElements() && !vpnInUse) {
				NetworkInterface intf = niEnum.nextElement();
				// An interface matches only if it is up, has at least one address and carries one
				// of the two configured names. The loop ends at the first match.
				vpnInUse = intf != null &&
						intf.isUp() &&
						intf.getInterfaceAddresses().size() != 0 &&
						(Strings.VPN_INTERFACE_NAME.equals(intf.getName()) ||
								Strings.VPN_INTERFACE_NAME_ALT.equals(intf.getName()));
			}
			return vpnInUse ? 1 : 0;
		} catch (Throwable ex) {
			ex.printStackTrace();
			return 2;
		}
	}
}
