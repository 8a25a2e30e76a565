package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.quavenia.unity2androidlib.Unity2Android;

/**
 * The game: shows the Unity player and joins the order handler, so that Unity's orders reach it.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        Unity2Android.handleList.add(new UnityOrderHandleImpl());
    }
}
