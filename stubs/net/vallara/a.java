// Stand-in for the ad SDK's entry point (an ad service, not rebuilt here): it logs the activity
// that the app hands it.
package net.vallara;

import android.app.Activity;
import android.util.Log;

public class a {
    private static final a INSTANCE = new a();

    public static a m() {
        return INSTANCE;
    }

    public void a(Activity activity) {
        Log.i("AdSDK", "activity set: " + activity);
    }
}
