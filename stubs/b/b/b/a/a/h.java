package b.b.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ads library (not available here): the interstitial. It shows no ad: loading a
 * request makes it loaded; showing a loaded one counts a showing, unloads it and tells the
 * listener that it closed.
 */
public class h {
    public String adUnitId;
    public b_2 listener;
    public boolean loaded;
    public int shown;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(d request) {
        // In this stub the ad is loaded at once and the request is ignored; the library's
        // interstitial loads asynchronously over the network.
        loaded = true;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad has loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad, which the user then closes. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shown++;
        if (listener != null) {
            listener.a();
        }
    }
}
