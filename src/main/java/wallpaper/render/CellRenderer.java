/*
 * Paints a wallpaper frame as a black background covered with square cells coloured from
 * AppearanceSettings, and holds the interstitial ad that the screens share. draw works out a cell
 * side from the canvas and settings.size, and asks cellColor for each cell's colour at the cell's
 * centre. When randomColor is set, draw darkens that colour by a random factor. The factors come
 * from the static seed, which is replaced only when settings.dirty is set, so repeated draws
 * repeat the same shades.
 */
package wallpaper.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

import b.b.b.a.a.h;
import wallpaper.appearance.AppearanceSettings;

/**
 * Draws the wallpaper: a grid of square cells coloured from AppearanceSettings. Also holds the one
 * interstitial shared by the app's screens.
 */
public class CellRenderer {
    /**
     * Null until assigned elsewhere; showInterstitial dereferences it, so it must be set before
     * that call.
     */
    public static h interstitialAd;

    /** Seeds the random shades, so the same settings draw the same picture until dirty is set. */
    public static long seed = new Random().nextLong();

    public static void showInterstitial() {
        // An ad that has not loaded is skipped without a retry.
        if (interstitialAd.b()) {
            interstitialAd.c();
        }
    }

    public static void draw(Canvas canvas, AppearanceSettings settings) {
        if (settings.dirty) {
            seed = new Random().nextLong();
            settings.dirty = false;
        }
        // A fresh Random on the same seed restarts the sequence, so cell n gets the same factor on
        // every draw.
        Random random = new Random(seed);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // For a 160x100 canvas, size 0 gives 100*1/16 = 6 and size 2 gives 300/16 = 18; the max of
        // 1 stops a tiny canvas from giving side 0 and an endless loop.
        int side = Math.max(1, Math.min(width, height) * (settings.size + 1) / 16);
        Paint paint = new Paint();
        canvas.drawColor(0xFF000000);
        // The last row and column can be partial and are clipped by the canvas edge.
        for (int y = 0; y < height; y += side) {
            for (int x = 0; x < width; x += side) {
                float cx = x + side / 2f;
                float cy = y + side / 2f;
                int color = cellColor(settings, cx, cy, width, height);
                if (settings.randomColor) {
                    // A factor in [0.5, 1) scales each channel, so a shade is never brighter than
                    // the cell's colour.
                    float factor = 0.5f + 0.5f * random.nextFloat();
                    color = Color.rgb(Math.round(Color.red(color) * factor),
                            Math.round(Color.green(color) * factor),
                            Math.round(Color.blue(color) * factor));
                }
                paint.setColor(color);
                // Stopping one pixel short leaves a black line from the background on each cell's
                // right and bottom edges.
                canvas.drawRect(x, y, x + side - 1, y + side - 1, paint);
            }
        }
    }

    /** The colour at a cell's centre: color1 blended into color2, repeated and mirrored. */
    private static int cellColor(AppearanceSettings settings, float cx, float cy, int width, int height) {
        // Types 1 to 4 give t from 0 to about 1 across, down, diagonally, or outward from the
        // centre over half the diagonal.
        float t;
        switch (settings.type) {
            case 1: t = cx / width; break;
            case 2: t = cy / height; break;
            case 3: t = (cx + cy) / (width + height); break;
            case 4: t = (float) (Math.hypot(cx - width / 2f, cy - height / 2f) / (Math.hypot(width, height) / 2)); break;
            // Any other type is a flat color1, forced opaque.
            default: return settings.color1 | 0xFF000000;
        }
        // Clamping t keeps u within repeat+1 bands.
        float u = Math.min(1f, t) * (settings.repeat + 1);
        int whole = (int) u;
        float f = u - whole;
        // Odd bands run backwards, which mirrors them: with repeat 1 and t = 0.5, u = 1, whole = 1
        // and f = 0 turns into 1, which gives pure color2.
        if (whole % 2 == 1) {
            f = 1 - f;
        }
        int c1 = settings.color1, c2 = settings.color2;
        return Color.rgb(Math.round(Color.red(c1) + (Color.red(c2) - Color.red(c1)) * f),
                Math.round(Color.green(c1) + (Color.green(c2) - Color.green(c1)) * f),
                Math.round(Color.blue(c1) + (Color.blue(c2) - Color.blue(c1)) * f));
    }
}
