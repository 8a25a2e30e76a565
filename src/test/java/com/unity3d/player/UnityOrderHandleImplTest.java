/*
 * Sends Unity's orders through Unity2Android.unityOrder to the handler that the game registers,
 * then checks the effects. Messages to Unity appear under log tag "Unity", ad SDK calls under
 * "AdSDK" and banner callbacks under "devlog". Each order idles the main looper afterwards, so any
 * work the handler posts has run before the assertions. The reward and interstitial caches are
 * process-wide singletons, so setup drains up to 100 loaded ads from each; the Unity statics are
 * cleared before and after each test.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavenia.unity2androidlib.Unity2Android;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The game's start and Unity's ad orders, sent as Unity sends them. */
@RunWith(RobolectricTestRunner.class)
public class UnityOrderHandleImplTest {
    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        Unity2Android.handleList.clear();
        UnityOrderHandleImpl._unityActivity = null;
        // the ad stand-in's loaded ads live as long as the process: start from none
        net.vallara.d.o.a.b().a("Reward", 100);
        net.vallara.d.l.a.b().a("Interstitial", 100);
        game = Robolectric.setupActivity(UnityPlayerActivity.class);
    }

    @After
    public void resetStatics() {
        Unity2Android.handleList.clear();
        UnityOrderHandleImpl._unityActivity = null;
    }

    private static String order(String name) {
        // The result is taken before idling, so it is what unityOrder returns synchronously.
        String result = new Unity2Android().unityOrder(name, "sign", "");
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private FrameLayout content() {
        return game.findViewById(android.R.id.content);
    }

    @Test
    public void gameShowsUnityPlayerAndJoinsOrderHandler() {
        // The UnityPlayer is the content frame's first child, and UnityPlayer sets currentActivity
        // when it is constructed.
        assertTrue(content().getChildAt(0) instanceof UnityPlayer);
        assertEquals(game, UnityPlayer.currentActivity);
        assertEquals(1, Unity2Android.handleList.size());

        // Each of these orders, including an unknown one, must answer the empty string; the order
        // name serves as the assertion message.
        for (String empty : new String[]{"GetHongbaoAvailable", "GetJinbi", "CheckIn", "LoadNativeAd", "Unknown"}) {
            assertEquals(empty, "", order(empty));
        }
    }

    @Test
    public void rewardAdTellsUnityAndPreloadsNext() {
        assertEquals("", order("LoadAD"));
        // LoadAD hands the game activity to the ad SDK, adds a second view to the content frame
        // and makes the frame 760 wide.
        assertTrue(logs("AdSDK").contains("activity set: " + game));
        assertEquals(2, content().getChildCount());
        assertEquals(760, content().getLayoutParams().width);

        // PlayAD answers "true". The reward ad reports display, reward and close in one call, so
        // Unity gets ADShowing and RewardAdClose after LoadAD's AdLoadOver.
        assertEquals("true", order("PlayAD"));

        assertEquals(List.of("Android2Unity.AdLoadOver()", "Android2Unity.ADShowing()", "Android2Unity.RewardAdClose()"),
                logs("Unity"));
        // Draining finds exactly one reward ad, the one loaded again after the shown ad closed.
        assertEquals(1, net.vallara.d.o.a.b().a("Reward", 100).size());
    }

    @Test
    public void playAdWithNothingLoadedTellsUnityNothing() {
        // With the cache empty, PlayAD still answers "true" but sends Unity nothing.
        assertEquals("true", order("PlayAD"));

        assertTrue(logs("Unity").isEmpty());
    }

    @Test
    public void interstitialIsReleasedOnCloseAndNextPreloaded() {
        order("LoadInterstitialAd");
        order("ShowInterstitialAd");

        List<String> sdk = logs("AdSDK");
        // The scene logged equals the placement, Interstitial. The log list is the failure
        // message, so a mismatch shows what was logged.
        assertTrue(sdk.toString(), sdk.contains("interstitial shown: Interstitial Interstitial"));
        assertTrue(sdk.toString(), sdk.contains("interstitial released: Interstitial"));
        assertEquals(1, net.vallara.d.l.a.b().a("Interstitial", 100).size());
    }

    @Test
    public void bannerShowsReplacesAndHides() {
        order("LoadAD");
        // Child 1 of the content frame is the banner container that LoadAD adds.
        ViewGroup banners = (ViewGroup) content().getChildAt(1);

        order("ShowNativeAd");
        net.vallara.ads.expressad.c_2 first = (net.vallara.ads.expressad.c_2) banners.getChildAt(0);
        // A second show replaces the first banner rather than adding another.
        order("ShowNativeAd");

        assertEquals(1, banners.getChildCount());
        assertNotSame(first, banners.getChildAt(0));
        // Each show reaches devlog once through the banner's onAdShown.
        assertEquals(List.of("banner onAdShown", "banner onAdShown"), logs("devlog"));

        order("HideNativeAd");
        assertEquals(0, banners.getChildCount());
    }

    @Test
    public void bannerOrdersBeforeLoadAdLeaveGameRunning() {
        // Without LoadAD there is no banner container, so both orders must return without adding
        // views or logging anything.
        order("ShowNativeAd");
        order("HideNativeAd");

        assertEquals(1, content().getChildCount());
        assertTrue(logs("devlog").isEmpty());
    }
}
