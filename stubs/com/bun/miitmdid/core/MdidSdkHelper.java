// Stand-in for the OAID SDK (MSA), a device service this project can't have: it answers that this
// device does not support OAID.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {

    public static void InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        listener.OnSupport(false, null);
    }
}
