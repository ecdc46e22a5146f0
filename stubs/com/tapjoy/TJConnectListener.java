/*
 * Stand-in for Tapjoy's connect listener (outside ad service).
 */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
