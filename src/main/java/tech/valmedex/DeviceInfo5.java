package tech.valmedex;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's local network address.
 */
public class DeviceInfo5 {

    /** The first IPv4 address that is not a loopback one, or null. */
    public static String getLocalIp() {
        try {
            // The first match follows the platform's interface order, which can change between
            // calls. IPv6 addresses are passed over. A null interface list throws and is caught
            // below.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            EmbedLog.logWarn(String.valueOf(e));
        }
        return null;
    }
}
