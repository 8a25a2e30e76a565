/*
 * Receives WeChat SDK callbacks for this app. onCreate hands the launching intent to the shared
 * iwxapi, which calls back onReq or onResp on this activity. onResp turns the result into a
 * caret-separated string, forwards it to Unity under GetWxToken, and then closes the activity.
 */
package com.dalsarex.cn.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.UnityOrderHandleImpl;
import com.quavenia.unity2androidlib.Unity2Android;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityOrderHandleImpl.iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("jdoe", "wx onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        // The message has the form "flag^payload". Flag 1 carries the auth code from the SendAuth
        // response, and flag 0 carries a failure text. Any unlisted error code gets the same text
        // as a cancel.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                sendResultToUnity("0^微信登陆失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消授权
                sendResultToUnity("0^用户取消授权");
                break;
            case BaseResp.ErrCode.ERR_OK:
                sendResultToUnity("1^"+((SendAuth.Resp) resp).code);
                break;
            default:
                sendResultToUnity("0^用户取消授权");
        }
        finish();
    }

    public void sendResultToUnity(String msg) {
        Unity2Android.callUnity("GetWxToken", msg);
    }
}
