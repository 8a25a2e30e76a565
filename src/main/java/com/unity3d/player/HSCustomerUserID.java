/*
 * Produces a device identifier and a type that records its source, caching both in static fields
 * and in private SharedPreferences so that later calls return the same pair. getCustomerUserID
 * answers at once from the static cache when it can. Otherwise a background thread loads the
 * stored pair or, below Android Q, tries the IMEI, then posts back through a Handler bound to the
 * caller's thread. If the id is still empty there, it tries getOAID, then ANDROID_ID, and last a
 * prefixed installation UUID. It saves the result through saveCustererUserId and delivers it to
 * the listener.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class HSCustomerUserID {

    private static final String CUSTOMERUSERIDKEY = "hs.app.application.uniqueId";
    private static final String CUSTOMERUSERIDTYPEKEY = "hs.app.application.uniqueId.type ";
    private static final String KEY_PREF_INSTALLATION_UUID = "hs.app.application.installation_uuid";
    private static String customerUserId;
    private static int type = -1;

    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_INSTALLATION_UUID = 0;
    public static final int TYPE_IMEI = 1;
    public static final int TYPE_SSAID = 2;
    public static final int TYPE_OAID = 3;

    public static void getCustomerUserID(final Context context, final CustomerUserIDListener listener) {
        // When an id is already cached in memory, the listener runs synchronously on the calling
        // thread and the method returns without starting a thread.
        if (!TextUtils.isEmpty(customerUserId)) {
            listener.onResult(customerUserId, type);
            return;
        }
        // The Handler binds to the calling thread's Looper, so the caller must be on a thread that
        // has one. All later results are delivered on that thread.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences pref = getPreferences(context);
                customerUserId = pref.getString(CUSTOMERUSERIDKEY, "");
                type = pref.getInt(CUSTOMERUSERIDTYPEKEY, TYPE_UNKNOWN);
                if (TextUtils.isEmpty(customerUserId)) {
                    // The IMEI is attempted only below Android Q. An exception here, such as a
                    // SecurityException, is printed and leaves the id empty so that the OAID chain
                    // below runs.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        try {
                            customerUserId = telephonyManager.getDeviceId();
                            type = TYPE_IMEI;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This saves only when an id was found. If preferences already hold an id, the
                    // stored pair replaces the in-memory one.
                    saveCustererUserId(context);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(customerUserId)) {
                            getOAID(context, new OAIDListener() {
                                @Override
                                public void onResult(String oaid) {
                                    // A non-empty OAID wins with type 3. Otherwise ANDROID_ID is
                                    // used with type 2. If that is also empty, the id becomes "u:"
                                    // followed by the installation UUID, for example "u:" plus a
                                    // 36-character random UUID, with type 0.
                                    if (!TextUtils.isEmpty(oaid)) {
                                        customerUserId = oaid;
                                        type = TYPE_OAID;
                                    } else {
                                        customerUserId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                                        if (!TextUtils.isEmpty(customerUserId)) {
                                            type = TYPE_SSAID;
                                        } else {
                                            customerUserId = "u:" + getInstallationUUID(context);
                                            type = TYPE_INSTALLATION_UUID;
                                        }
                                    }
                                    saveCustererUserId(context);
                                    // Posting to the caller's Handler makes the listener run on
                                    // the thread that called getCustomerUserID, whichever thread
                                    // the OAID callback used.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) {
                                                listener.onResult(customerUserId, type);
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            if (listener != null) {
                                listener.onResult(customerUserId, type);
                            }
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Generates a random UUID once and keeps it in preferences, so repeated calls on the same
     * installation return the same value.
     */
    private static String getInstallationUUID(Context context) {
        SharedPreferences pref = getPreferences(context);
        String installationUUID = pref.getString(KEY_PREF_INSTALLATION_UUID, "");
        if (TextUtils.isEmpty(installationUUID)) {
            installationUUID = UUID.randomUUID().toString();
            pref.edit().putString(KEY_PREF_INSTALLATION_UUID, installationUUID).apply();
        }
        return installationUUID;
    }

    /**
     * Reports the OAID from the MdidSdkHelper callback. It passes an empty string when no
     * IdSupplier is given, so callers treat an empty value as unavailable.
     */
    public static void getOAID(Context context, final OAIDListener listener) {
        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                String oaid = "";
                if (idSupplier != null) {
                    oaid = idSupplier.getOAID();
                }
                listener.onResult(oaid);
            }
        });
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("hs_custom_user_id", Context.MODE_PRIVATE);
    }


    public static int getType() {
        return type;
    }

    /**
     * Empty ids are skipped. The first id written to preferences is kept: if one is already
     * stored, it and its type are copied into the static fields instead of being overwritten, so a
     * later-found id never replaces it.
     */
    private static void saveCustererUserId(Context context) {
        if (TextUtils.isEmpty(customerUserId)) {
            return;
        }
        SharedPreferences pref = getPreferences(context);
        String cacheCustomerUserId = pref.getString(CUSTOMERUSERIDKEY, "");
        if (TextUtils.isEmpty(cacheCustomerUserId)) {
            pref.edit().putString(CUSTOMERUSERIDKEY, customerUserId)
                    .putInt(CUSTOMERUSERIDTYPEKEY, type)
                    .apply();
        } else {
            customerUserId = cacheCustomerUserId;
            type = pref.getInt(CUSTOMERUSERIDTYPEKEY, TYPE_UNKNOWN);
        }
    }

    public interface CustomerUserIDListener {
        void onResult(String customerUserId, int type);
    }

    public interface OAIDListener {
        void onResult(String oaid);
    }
}
