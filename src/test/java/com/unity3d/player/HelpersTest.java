/*
 * Exercises small helpers on the Robolectric application context. CryptoManager must round-trip
 * text, including non-ASCII, and return null on bad input. ObjectSaveUtils must store a
 * serializable object and read it back. HSCustomerUserID must report an id on the main looper and
 * store it in shared preferences. The singleton ad holders must each keep their own list of loaded
 * ads.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.quavenia.unity2androidlib.UnityOrderEventObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Encryption, saved objects, the customer user id and the loaded-ad holders. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void encryptThenDecryptGivesTextBack() {
        String secret = CryptoManager.getInstance().encrypt("order 领红包 42");

        assertNotNull(secret);
        // The ciphertext must differ from the plain text even after surrounding whitespace is
        // trimmed.
        assertNotEquals("order 领红包 42", secret.trim());
        assertEquals("order 领红包 42", CryptoManager.getInstance().decrypt(secret));
    }

    @Test
    public void decryptOfBadInputGivesNull() {
        // Text that is not Base64, Base64 that does not decrypt, and null must each give null
        // rather than throw.
        assertNull(CryptoManager.getInstance().decrypt("not base64 at all!"));
        assertNull(CryptoManager.getInstance().decrypt("c2hvcnQ="));
        assertNull(CryptoManager.getInstance().decrypt(null));
    }

    @Test
    public void savedObjectComesBack() {
        ObjectSaveUtils.saveObject(context, "order", new UnityOrderEventObject("PlayAD", "sign", "7"));

        UnityOrderEventObject read = (UnityOrderEventObject) ObjectSaveUtils.getObject(context, "order");

        assertEquals("PlayAD", read.getOrderName());
        assertEquals("sign", read.getParamName());
        assertEquals("7", read.getParamValue());
        // A key that was never saved reads back as null.
        assertNull(ObjectSaveUtils.getObject(context, "missing"));
    }

    @Test
    public void customerUserIdIsReportedOnMainThreadAndStored() throws InterruptedException {
        List<String> ids = Collections.synchronizedList(new ArrayList<>());
        HSCustomerUserID.CustomerUserIDListener listener = (id, type) -> {
            // Asserting inside the listener checks which thread delivers the id.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            ids.add(type + " " + id);
        };

        HSCustomerUserID.getCustomerUserID(context, listener);
        // The id may arrive later, so the loop waits up to 500 rounds of 10 ms, about five
        // seconds. Each round runs the queued main-looper tasks, because under Robolectric a task
        // posted there runs only when the looper is idled.
        for (int i = 0; i < 500 && ids.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, ids.size());
        String stored = context.getSharedPreferences("hs_custom_user_id", Context.MODE_PRIVATE)
                .getString("hs.app.application.uniqueId", "");
        // The reported value is the type, a space, and the id stored under
        // hs.app.application.uniqueId in the hs_custom_user_id preferences.
        assertEquals(HSCustomerUserID.getType() + " " + stored, ids.get(0));
        assertTrue(stored.length() > 0);

        // The second call is checked with no idling, so it must report at once, and it must give
        // the same id as the first.
        HSCustomerUserID.getCustomerUserID(context, listener);
        assertEquals(ids.get(0), ids.get(1));
    }

    @Test
    public void loadedAdHoldersKeepOneListEach() {
        // Reward ads are checked with containsAll, not size, because that holder is a process-wide
        // singleton; the other two lists are expected to hold exactly one entry.
        List<net.vallara.ads.base.k> rewards = List.of(new net.vallara.ads.base.k("Reward"));
        AcbRewardAdAdapterManager.getInstance().addLoaderRewardAds(rewards);
        AcbInterstitialAdAdapterManager.getInstance().addLoaderInterstitialAds(List.of(new net.vallara.ads.base.h_2("Interstitial")));
        AcbNativeAdAdapterManager.getInstance().addLoaderNativeAds(List.of(new net.vallara.ads.base.i_2()));

        assertTrue(AcbRewardAdAdapterManager.getInstance().getLoaderRewardAds().containsAll(rewards));
        assertEquals(1, AcbInterstitialAdAdapterManager.getInstance().getLoaderInterstitialAds().size());
        assertEquals(1, AcbNativeAdAdapterManager.getInstance().getLoaderNativeAds().size());
    }
}
