package wallpaper.appearance;

import b.b.b.a.a.d;

import wallpaper.render.CellRenderer;

/**
 * Registered on CellRenderer.interstitialAd at startup, so each a() callback reloads that shared
 * instance.
 */
public final class InterstitialAdLoader extends b.b.b.a.a.b_2 {
    @Override
    public void a() {
        // Load a fresh request into the shared interstitial
        CellRenderer.interstitialAd.a(new d.a_2().a());
    }
}
