/*
 * Tests the live wallpaper engine and the drawing rules of CellRenderer.draw, both on a 160x100
 * bitmap. The engine test draws through AppStart.startWallpaper and then commits preference
 * changes. Each commit must repaint the frame at once, and no repaint may follow onDestroy.
 * drawRules sets AppearanceSettings fields directly and checks pixels against the renderer's
 * cell-side, gradient and random-shade arithmetic.
 */
package com.velnelin.celllivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallpaper.appearance.AppearanceSettings;
import wallpaper.render.CellRenderer;

/** Job 11, the live wallpaper, and job 12, the rules of CellRenderer.draw. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Test
    public void engineDrawsStoredCellsOnEveryChangeUntilDestroyed() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("color_1", 0xFF0000).putBoolean("random_color", false).commit();
        Bitmap frame = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        WallpaperServiceMy.LiveEngine engine = AppStart.startWallpaper(frame);
        assertEquals(0xFFFF0000, frame.getPixel(2, 2));

        prefs.edit().putInt("color_1", 0x0000FF).commit();
        // The pixel changes with no looper idling, so the commit repaints the frame synchronously.
        assertEquals(0xFF0000FF, frame.getPixel(2, 2));

        engine.onDestroy();
        frame.eraseColor(0);
        prefs.edit().putInt("color_1", 0x00FF00).commit();
        // The frame was erased after onDestroy and stays 0, which shows the engine stopped drawing
        // on changes.
        assertEquals(0, frame.getPixel(2, 2));
    }

    private static Bitmap draw(AppearanceSettings settings) {
        Bitmap bitmap = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        CellRenderer.draw(new Canvas(bitmap), settings);
        return bitmap;
    }

    @Test
    public void drawRules() {
        AppearanceSettings settings = new AppearanceSettings();
        settings.color1 = 0xFFFF0000;
        settings.color2 = 0xFF0000FF;

        // Type 0: color1 everywhere; cells of side 100 / 16 = 6 with a black line on the right and bottom.
        Bitmap cells = draw(settings);
        assertEquals(0xFFFF0000, cells.getPixel(0, 0));
        assertEquals(0xFFFF0000, cells.getPixel(6, 6));
        assertEquals(0xFF000000, cells.getPixel(5, 0));
        assertEquals(0xFF000000, cells.getPixel(0, 5));
        assertEquals(0xFFFF0000, cells.getPixel(159, 0));

        // Type 1 across: red at the left, half way at the middle, blue at the right; repeat 1 mirrors.
        settings.type = 1;
        Bitmap across = draw(settings);
        assertTrue(Color.red(across.getPixel(0, 0)) > 240);
        // The cell holding x = 80 spans 78 to 83, with centre 81 and t = 81/160 ≈ 0.506, so red ≈
        // 255 − 255·0.506 ≈ 126.
        assertEquals(126, Color.red(across.getPixel(80, 0)), 2);
        assertTrue(Color.blue(across.getPixel(158, 0)) > 240);
        settings.repeat = 1;
        Bitmap mirrored = draw(settings);
        // With repeat 1, the same centre gives u ≈ 1.01: band 1 is reversed, f ≈ 0.99, and the
        // pixel is nearly pure blue.
        assertTrue(Color.blue(mirrored.getPixel(80, 0)) > 240);
        // At x = 158 the centre is 159, u ≈ 1.99 and f ≈ 0.01 after reversal, so red returns.
        assertTrue(Color.red(mirrored.getPixel(158, 0)) > 240);

        // Size 2: cells of side 100 * 3 / 16 = 18.
        settings.type = 0;
        settings.size = 2;
        Bitmap large = draw(settings);
        // With side 18, x = 5 is inside the first cell and x = 17 is its black edge line.
        assertEquals(0xFFFF0000, large.getPixel(5, 0));
        assertEquals(0xFF000000, large.getPixel(17, 0));

        // Random shades: each cell within [0.5, 1] of the colour, the same again until dirty.
        settings.size = 0;
        // Red 200 and green 100 let each shade be checked by simple bounds: red from 100 to 200,
        // and green half of red to within rounding.
        settings.color1 = 0xFFC86400;
        settings.randomColor = true;
        Bitmap shades = draw(settings);
        // At size 0 the side is 6, so stepping x by 6 samples the first column of every cell in
        // the top row.
        for (int x = 0; x < 160; x += 6) {
            int c = shades.getPixel(x, 0);
            assertTrue(Color.red(c) >= 100 && Color.red(c) <= 200);
            assertEquals(Color.red(c) / 2.0, Color.green(c), 1);
        }
        assertTrue(shades.sameAs(draw(settings)));
        settings.dirty = true;
        // Setting dirty draws new shades from a new seed, and draw clears the flag.
        assertFalse(shades.sameAs(draw(settings)));
        assertFalse(settings.dirty);
    }
}
