// Stand-in for the OAID SDK's (MSA) listener type, a device service this project can't have.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier idSupplier);
}
