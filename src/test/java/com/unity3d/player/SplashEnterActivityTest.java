/*
 * Follows the launch path. The launcher Intent opens SplashEnterActivity, which shows a splash ad
 * in its root view; once the ad is dismissed, it starts UnityPlayerActivity and finishes.
 * net.vallara.d.p.b removes its view and reports dismissal 3000 ms after display, on the main
 * looper, so the tests advance that looper's clock by three seconds instead of sleeping. Logs are
 * streamed to stdout, and the Unity statics are cleared after each test.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.quavenia.unity2androidlib.Unity2Android;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashEnterActivityTest {

    @Before
    public void printLog() {
        ShadowLog.stream = System.out;
    }

    @After
    public void resetStatics() {
        Unity2Android.handleList.clear();
        UnityOrderHandleImpl._unityActivity = null;
    }

    private static void waitSeconds(int seconds) {
        // idleFor moves Robolectric's clock forward and runs each task that falls due in that
        // span, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String startedActivity(SplashEnterActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // getNextStartedActivity consumes the Intent it returns, so a later call sees only later
        // starts; null means nothing has been started yet.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherShowsSplashThenStartsGame() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher entry must be the splash, not the game.
        assertEquals(SplashEnterActivity.class.getName(), launcher.getComponent().getClassName());

        ActivityController<SplashEnterActivity> controller = Robolectric.buildActivity(SplashEnterActivity.class, launcher).setup();
        SplashEnterActivity splash = controller.get();
        // demo_root holds one child, the splash view, and nothing is started before the dismissal.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.demo_root)).getChildCount());
        assertNull(startedActivity(splash));

        waitSeconds(3);
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        UnityPlayerActivity player = Robolectric.buildActivity(UnityPlayerActivity.class, game).setup().get();
        // Building the game sets UnityPlayer.currentActivity to the new activity.
        assertEquals(player, UnityPlayer.currentActivity);
    }

    @Test
    public void splashDismissedWhilePausedWaitsForResume() {
        ActivityController<SplashEnterActivity> controller = Robolectric.buildActivity(SplashEnterActivity.class).setup();
        // Pausing before the dismissal checks that the splash does not start the game while it is
        // out of the foreground.
        controller.pause();

        waitSeconds(3);
        assertNull(startedActivity(controller.get()));
        assertFalse(controller.get().isFinishing());

        // Resuming alone must start the game and finish the splash, with no further wait.
        controller.resume();
        assertEquals(UnityPlayerActivity.class.getName(), startedActivity(controller.get()));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void failedSplashStartsGameAtOnce() {
        ActivityController<SplashEnterActivity> controller = Robolectric.buildActivity(SplashEnterActivity.class);
        // Finishing before create makes the splash ad fail, since net.vallara.d.p.b refuses a
        // finishing activity; the game must then start during create.
        controller.get().finish();

        controller.create();

        assertEquals(UnityPlayerActivity.class.getName(), startedActivity(controller.get()));
    }
}
