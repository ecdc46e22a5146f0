/*
 * Stand-in for the MSA OAID SDK's id supplier: the device's OAID, the app's AAID and the developer's VAID.
 */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getAAID();

    String getVAID();
}
