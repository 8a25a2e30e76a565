/*
 * Shows a splash ad at launch and then opens UnityPlayerActivity, finishing itself so it does not
 * stay on the back stack. The ad is requested once in onCreate through net.vallara.d.p.b.a, with
 * the demo_root container and two fixed strings, and its listener drives the navigation.
 * needDismiss and isForground, which onPause and onResume update, make sure a switch after
 * dismissal happens only while the activity is in the foreground.
 */
package com.unity3d.player;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class SplashEnterActivity extends AppCompatActivity {

    /**
     * Set when the ad is dismissed while the activity is not in the foreground, including before
     * the first onResume; onResume then performs the pending switch.
     */
    boolean needDismiss = false;
    boolean isForground = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_enter);

        ViewGroup splashContainer = findViewById(R.id.demo_root);

        Log.i("splashactivity", "onCreate");
        net.vallara.d.p.b.a(this, splashContainer, "Splash_Strategy", "Splash", new net.vallara.d.p.a() {
            @Override
            public void onAdClick(net.vallara.ads.base.l invokeAd) {
                Log.i("splashactivity", "onAdClick  "  +  invokeAd);
            }

            @Override
            public void onAdDismissed(net.vallara.ads.base.l invokeAd) {
                Log.i("splashactivity", "onAdDismissed  " +invokeAd);

                if(isForground){
                    startActivity(new Intent(SplashEnterActivity.this, UnityPlayerActivity.class));
                    finish();
                }else{
                    needDismiss = true;
                }

            }

            @Override
            public void onAdFailed(net.vallara.d.k.h.f_2 acbError) {
                Log.i("splashactivity", "onAdFailed  "  + acbError);
                // A failed ad switches at once, without the foreground check used on dismissal.
                startActivity(new Intent(SplashEnterActivity.this, UnityPlayerActivity.class));
                finish();
            }

            @Override
            public void onAdDisplayed(net.vallara.ads.base.l invokeAd) {
                Log.i("splashactivity", "onAdDisplayed  " +invokeAd);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("splashactivity", "onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("splashactivity", "onPause");
        isForground= false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("splashactivity", "onResume");

        // Checked before isForground is set true, so a dismissal that arrived while paused is
        // handled here on the next resume.
        if(needDismiss){
            startActivity(new Intent(SplashEnterActivity.this, UnityPlayerActivity.class));
            finish();
        }
        isForground = true;

    }


}
