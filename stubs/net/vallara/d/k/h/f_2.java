// Stand-in for the ad SDK's error (an ad service, not rebuilt here).
package net.vallara.d.k.h;

public class f_2 {
    private final String message;

    public f_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
