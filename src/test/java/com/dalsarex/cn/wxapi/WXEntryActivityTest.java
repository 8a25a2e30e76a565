/*
 * Drives WeChat login under Robolectric. Setup starts the game activity, whose handler lets the
 * CheckWechat order go through Unity2Android. Each test then launches the entry activity with an
 * Intent shaped like the WeChat app's auth reply. What Unity receives is read back from log tag
 * "Unity" as object.method(message). Unity2Android.handleList and UnityOrderHandleImpl's static
 * fields outlive a test, so setup and teardown both clear them; otherwise handlers left by earlier
 * tests would also answer orders.
 */
package com.dalsarex.cn.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.quavenia.unity2androidlib.Unity2Android;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.unity3d.player.UnityOrderHandleImpl;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** WeChat login: Unity's CheckWechat order, then the WeChat app's answer (played here, as WeChat is absent). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private UnityPlayerActivity game;

    @Before
    public void startGameAndAskWeChat() {
        // Clearing first leaves only the handler that the game adds in onCreate, so each order is
        // answered once.
        Unity2Android.handleList.clear();
        UnityOrderHandleImpl._unityActivity = null;
        game = Robolectric.setupActivity(UnityPlayerActivity.class);
        // CheckWechat is sent before any reply, as Unity would send it, and the handler answers it
        // with an empty string.
        assertEquals("", new Unity2Android().unityOrder("CheckWechat", "", ""));
    }

    @After
    public void resetStatics() {
        Unity2Android.handleList.clear();
        UnityOrderHandleImpl._unityActivity = null;
        // iwxapi is static as well; it is reset so that the next test starts without it.
        UnityOrderHandleImpl.iwxapi = null;
    }

    /** Starts the Intent that the WeChat app sends with an auth answer, to the app's package + ".wxapi.WXEntryActivity". */
    private WXEntryActivity weChatAnswers(int errCode, String code) throws ClassNotFoundException {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D00;
        // Besides the serialized SendAuth.Resp, the extras carry the token key, sender package,
        // content, SDK version and a checksum over the content, version and package, so the Intent
        // holds what a reply from the WeChat app holds.
        Intent intent = new Intent().setClassName(game, game.getPackageName() + ".wxapi.WXEntryActivity").putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
        // The class is resolved from the Intent's component, so the activity built is the one the
        // Intent names; asSubclass throws ClassCastException if that class is not a
        // WXEntryActivity.
        Class<? extends WXEntryActivity> entry = Class.forName(intent.getComponent().getClassName()).asSubclass(WXEntryActivity.class);
        return Robolectric.buildActivity(entry, intent).create().get();
    }

    private static List<String> unityMessages() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void loginSendsCodeToUnity() throws ClassNotFoundException {
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK, "c0de");

        // With ERR_OK the code reaches Unity as GetWxToken with "1^" before it, and the entry
        // activity then finishes itself.
        assertEquals(List.of("Android2Unity.GetWxToken(1^c0de)"), unityMessages());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledLoginTellsUnity() throws ClassNotFoundException {
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);

        // A cancel carries no code, so Unity gets "0^" followed by the cancel text.
        assertEquals(List.of("Android2Unity.GetWxToken(0^用户取消授权)"), unityMessages());
    }
}
