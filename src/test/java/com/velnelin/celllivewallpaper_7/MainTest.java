/*
 * Checks the launcher activity Main and the settings screen under Robolectric, through ad stubs
 * that record what they are given. JUnit builds a new instance per test, so each test gets a fresh
 * Main built with setup. Its onCreate work (ads initialised, interstitial loaded, storage
 * permission requested) is therefore done before any test method runs. Assertions read the stubs'
 * appId, adUnitId, listener, shown and request fields. They also read Robolectric shadows for
 * started intents, permission requests and toasts.
 */
package com.velnelin.celllivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceActivity;
import android.widget.ListView;

import b.b.b.a.a.h;
import b.b.b.a.f.a.s42;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import wallpaper.appearance.InterstitialAdLoader;
import wallpaper.render.CellRenderer;

/** Jobs 1 to 7: the app's start, the launcher screen, its menu and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * setup runs create, start and resume, as a real launch does.
     */
    private final Main main = Robolectric.buildActivity(Main.class).setup().get();

    @Test
    public void appStartInitialisesAdsAndLoadsInterstitial() {
        assertEquals(main.getString(R.string.app_id), s42.a().appId);
        h ad = CellRenderer.interstitialAd;
        assertEquals(main.getString(R.string.adUnitId_interstitial), ad.adUnitId);
        // The stub reports loaded only after a request was passed to it, so this proves Main asked
        // for an ad.
        assertTrue(ad.b());
        assertTrue(ad.listener instanceof InterstitialAdLoader);
    }

    @Test
    public void launcherLoadsBannerAndAsksForStorage() {
        assertNotNull(((AdView) main.findViewById(R.id.adView)).request);
        // The request must carry code 1, the code Main's permission callback would see.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", request.requestedPermissions[0]);
    }

    @Test
    public void settingsButtonOpensSettingsAndShowsInterstitialOnce() {
        main.findViewById(R.id.settings).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PreferenceActivityMy.class.getName(), started.getComponent().getClassName());
        // One click counts exactly one showing.
        assertEquals(1, CellRenderer.interstitialAd.shown);
        // Only the stub's show clears loaded, so loaded again means a new request followed the
        // close.
        assertTrue(CellRenderer.interstitialAd.b());
    }

    @Test
    public void rateUsOpensStorePage() {
        shadowOf(main).clickMenuItem(R.id.rate_us);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.velnelin.celllivewallpaper_7", started.getDataString());
    }

    @Test
    public void shareSendsNameAndStoreLink() {
        shadowOf(main).clickMenuItem(R.id.share);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("text/plain", started.getType());
        assertEquals("Cell Live Wallpaper", started.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Cell Live Wallpaper, https://play.google.com/store/apps/details?id=com.velnelin.celllivewallpaper_7",
                started.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void setAsWallpaperOpensPreviewOfThisWallpaper() {
        // Robolectric's package manager resolves nothing by default; registering a picker for the
        // change-live-wallpaper action lets Main take the intent path rather than the toast path
        // tested next.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "android";
        picker.activityInfo.name = "Picker";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER), picker);
        shadowOf(main).clickMenuItem(R.id.set_as_wallpaper);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        assertEquals(new ComponentName(main, WallpaperServiceMy.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void setAsWallpaperWithoutPickerShowsToast() {
        // Clears any intent started during setup, so the null check below concerns only the menu
        // click.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).clickMenuItem(R.id.set_as_wallpaper);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Upps. Set as live wallpaper manually.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsScreenLoadsBannerAndOpensAppearance() {
        PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivityMy.class).setup().get();
        ListView list = settings.getListView();
        // Row 1 of the preference list holds the banner and row 0 opens the appearance editor;
        // getView with no convert view inflates the row afresh.
        assertNotNull(((AdView) list.getAdapter().getView(1, null, list).findViewById(R.id.adView)).request);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetAppearance.class.getName(), started.getComponent().getClassName());
    }
}
