package b.b.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the ads library (not available here): its entry point. Initialising only records
 * the app id; nothing goes to the network.
 */
public class s42 {
    private static final s42 instance = new s42();

    public String appId;

    public static s42 a() {
        return instance;
    }

    public void a(Context context, String appId, Object settings) {
        // Only stores the id; no ads SDK starts.
        this.appId = appId;
    }
}
