// Stand-in for the OAID SDK's (MSA) identifier holder, a device service this project can't have.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
