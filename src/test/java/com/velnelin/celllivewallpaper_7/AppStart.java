/*
 * Starts the app the way the launcher and the wallpaper picker would, and writes each result to
 * disk as a PNG. start builds Main from the package's launch intent, then lays out and draws its
 * window at 480x800. It then runs startWallpaper into a second bitmap. WallpaperTest also uses
 * startWallpaper to get an engine whose frames land in a Bitmap the caller owns.
 */
package com.velnelin.celllivewallpaper_7;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start on its host, Robolectric (README: mvn -q test -Dtest=AppStart). It does what the
 * launcher and the wallpaper picker do, and saves both screens as PNGs under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static final int WIDTH = 480, HEIGHT = 800;

    /**
     * The system's part of a live wallpaper: a surface to draw on, here a Bitmap. Returns the
     * engine, created and asked to redraw, as the picker does.
     */
    static WallpaperServiceMy.LiveEngine startWallpaper(Bitmap bitmap) {
        WallpaperServiceMy service = Robolectric.setupService(WallpaperServiceMy.class);
        // Every lockCanvas wraps the same bitmap, so each frame the engine draws replaces the
        // pixels there.
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(bitmap);
            }
        };
        // onCreateEngine gives a plain LiveEngine; this one is the same but for the surface.
        WallpaperServiceMy.LiveEngine engine = service.new LiveEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        // The calls come in the system's order: the engine is created before it is asked to draw.
        engine.onCreate(holder);
        engine.onSurfaceRedrawNeeded(holder);
        return engine;
    }

    @Test
    public void start() throws IOException {
        // Resolving the launcher's own intent checks that the manifest exposes a launch activity;
        // Main is then started with it, as a tap on the icon would do.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = Robolectric.buildActivity(Main.class, launch).setup().get();
        View decor = main.getWindow().getDecorView();
        // Measuring and laying out at a fixed size must come before draw; without them the decor
        // view has no size and draws nothing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, WIDTH, HEIGHT);
        Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        save(screen, "main.png");

        Bitmap wallpaper = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        startWallpaper(wallpaper);
        save(wallpaper, "wallpaper.png");
    }

    private static void save(Bitmap bitmap, String name) throws IOException {
        File file = new File("target/screens", name);
        // Creates target/screens on the first run; the result is ignored, so a failure shows up as
        // an exception from FileOutputStream.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is printed so the test output shows where each screenshot went.
        System.out.println(file.getPath());
    }
}
