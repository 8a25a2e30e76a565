/*
 * Checks both directions of Unity2Android. callUnity and testUnity send object.method(message) to
 * Unity, which the test reads back from log tag "Unity". unityOrder passes Unity's orders to the
 * registered handlers. Static state is reset both before and after each test, so handlers or an
 * activity from other tests can't leak in.
 */
package com.quavenia.unity2androidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityOrderHandleImpl;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class Unity2AndroidTest {

    /** What Unity received, as the Unity stand-in logs it: object.method(message). */
    static List<String> unityMessages() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Before
    @After
    public void resetStatics() {
        Unity2Android.handleList.clear();
        UnityOrderHandleImpl._unityActivity = null;
    }

    @Test
    public void callUnitySendsToDefaultOrNamedObject() {
        // The two-argument form sends to the Android2Unity object, and an empty message logs as
        // "()".
        assertTrue(Unity2Android.callUnity("AdLoadOver", ""));
        assertTrue(Unity2Android.callUnity("GameManager", "Score", "12"));
        assertTrue(Unity2Android.testUnity("GameManager", "Level", "3"));

        assertEquals(List.of("Android2Unity.AdLoadOver()", "GameManager.Score(12)", "GameManager.Level(3)"),
                unityMessages());
    }

    @Test
    public void showToastShowsOnUnitysActivityAndTellsUnity() {
        // Starting the game activity gives showToast an activity to show the toast on, and also
        // registers the game's handler.
        Robolectric.setupActivity(UnityPlayerActivity.class);

        assertTrue(new Unity2Android().showToast("hi"));

        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Android2Unity.FromAndroid(hello unity i'm android)"), unityMessages());
    }

    @Test
    public void unityOrderWithoutWorkingHandlerGivesNull() {
        // With no handlers, unityOrder returns null. A handler that throws also gives null, so the
        // exception does not escape unityOrder.
        assertNull(new Unity2Android().unityOrder("PlayAD", "s", ""));

        Unity2Android.handleList.add((order, sign, value) -> {
            throw new IllegalStateException(order);
        });
        assertNull(new Unity2Android().unityOrder("PlayAD", "s", ""));
    }
}
