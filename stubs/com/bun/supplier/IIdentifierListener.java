/*
 * Stand-in for the MSA OAID SDK's listener: told whether the device gives ids, and the supplier.
 */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
