/*
 * Drives the SetAppearance editor under Robolectric. Before each test it stores default
 * preferences and launches a new editor. The tests click its radio groups, checkbox, colour dialog
 * and OK button. They then read back the preview, the views and the saved preferences. The stored
 * values (green color1, blue color2, type 0, size 1, repeat 2, no random shades) fix what the
 * first checks expect. idle runs the dialog's posted work before each check, and the preview is
 * read by drawing its view into a bitmap.
 */
package com.velnelin.celllivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import wallpaper.appearance.AppearanceSettings;
import wallpaper.render.CellRenderer;

/** Jobs 8 to 10: the appearance editor, its colour dialog and saving. */
@RunWith(RobolectricTestRunner.class)
public class SetAppearanceTest {
    private SharedPreferences prefs;
    private SetAppearance editor;

    @Before
    public void storeSettingsAndOpenEditor() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The colours are stored without alpha, yet the checks expect the opaque 0xFF forms.
        // commit writes synchronously, so the activity built next reads these values.
        prefs.edit().putInt("color_1", 0x00FF00).putInt("color_2", 0x0000FF).putInt("type", 0)
                .putInt("size", 1).putInt("repeat", 2).putBoolean("random_color", false).commit();
        editor = Robolectric.buildActivity(SetAppearance.class).setup().get();
    }

    private Bitmap previewBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(editor.preview.getWidth(), editor.preview.getHeight(), Bitmap.Config.ARGB_8888);
        editor.preview.draw(new Canvas(bitmap));
        return bitmap;
    }

    private int previewPixel() {
        // At (2,2) the pixel lies inside the first cell, clear of the black line at each cell's
        // right and bottom edges.
        return previewBitmap().getPixel(2, 2);
    }

    private RadioButton radio(int group, int index) {
        return (RadioButton) ((RadioGroup) editor.findViewById(group)).getChildAt(index);
    }

    private static void idle() {
        // Moves the main looper's clock 600 ms ahead so posted and delayed work runs before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static int seekColor(AlertDialog dialog) {
        return Color.rgb(((SeekBar) dialog.findViewById(R.id.seekBarR)).getProgress(),
                ((SeekBar) dialog.findViewById(R.id.seekBarG)).getProgress(),
                ((SeekBar) dialog.findViewById(R.id.seekBarB)).getProgress());
    }

    private static int shade(AlertDialog dialog, int index) {
        // The dialog's shade views use ids 1000 plus their index, and the preset swatches use 999
        // minus theirs, as the clicks below rely on.
        return ((ColorDrawable) dialog.findViewById(1000 + index).getBackground()).getColor();
    }

    @Test
    public void editorShowsStoredSettingsAndCrossfadesChanges() {
        assertTrue(radio(R.id.rg, 0).isChecked());
        assertTrue(radio(R.id.rg_size, 1).isChecked());
        assertTrue(radio(R.id.rg_repeat, 2).isChecked());
        assertFalse(((CheckBox) editor.findViewById(R.id.random_color)).isChecked());
        // With type 0, color2 and the repeat count have no effect, so their controls start
        // disabled; type 2 enables them below.
        assertFalse(editor.findViewById(R.id.color_2).isEnabled());
        assertFalse(radio(R.id.rg_repeat, 0).isEnabled());
        assertEquals(0xFF00FF00, previewPixel());

        radio(R.id.rg, 2).performClick();
        assertEquals(2, editor.preview.settings.type);
        assertTrue(editor.findViewById(R.id.color_2).isEnabled());
        assertTrue(radio(R.id.rg_repeat, 0).isEnabled());
        // The previous frame stays as the background's bitmap with an animation attached, while
        // the preview draws the new settings over it.
        Bitmap old = ((BitmapDrawable) editor.background.getBackground()).getBitmap();
        assertEquals(0xFF00FF00, old.getPixel(2, 2));
        assertNotNull(editor.background.getAnimation());
        Bitmap redrawn = previewBitmap();
        // Type 2 blends down the screen, so scanning column 2 from top to bottom must reach a
        // blue-heavy band.
        boolean blue = false;
        for (int y = 0; y < redrawn.getHeight(); y++) {
            blue |= Color.blue(redrawn.getPixel(2, y)) > 200;
        }
        assertTrue(blue);
    }

    @Test
    public void colourDialogPicksPresetAndShade() {
        editor.findViewById(R.id.color_1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        assertEquals(0xFF00FF00, seekColor(dialog));

        dialog.findViewById(999 - 2).performClick(); // yellow preset
        idle();
        assertEquals(0xFFFFFF00, seekColor(dialog));
        // Index 0 is dark, index 6 is close to the chosen yellow, and index 12 is light enough
        // that its blue passes 200.
        assertTrue(Color.red(shade(dialog, 0)) < 50);
        assertTrue(Color.red(shade(dialog, 6)) > 200 && Color.blue(shade(dialog, 6)) < 60);
        assertTrue(Color.blue(shade(dialog, 12)) > 200);
        int darker = shade(dialog, 3);
        dialog.findViewById(1000 + 3).performClick();
        idle();
        // Choosing a shade moves the sliders to it, and the shade row is not rebuilt around it,
        // since shade 3 keeps its colour.
        assertEquals(darker, seekColor(dialog));
        assertEquals(darker, shade(dialog, 3));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK copies the slider colour into the preview's settings and tints the colour button's
        // left icon with it.
        assertEquals(darker, editor.preview.settings.color1);
        assertEquals(new PorterDuffColorFilter(darker, PorterDuff.Mode.SRC_IN),
                ((Button) editor.findViewById(R.id.color_1)).getCompoundDrawables()[0].getColorFilter());
        assertEquals(darker, previewPixel());

        editor.findViewById(R.id.color_2).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(999).performClick();
        idle();
        // Cancel after choosing a preset leaves color2 at its stored blue and closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0xFF0000FF, editor.preview.settings.color2);
    }

    @Test
    public void okSavesSettingsShowsInterstitialAndCloses() {
        // Radio index n saves the value n, as the type 4, size 2 and repeat 6 read back below
        // show.
        radio(R.id.rg, 4).performClick();
        radio(R.id.rg_size, 2).performClick();
        radio(R.id.rg_repeat, 6).performClick();
        ((CheckBox) editor.findViewById(R.id.random_color)).performClick();
        // One click saves, shows the interstitial and finishes the activity.
        editor.findViewById(R.id.ok).performClick();

        AppearanceSettings saved = new AppearanceSettings();
        saved.load(prefs);
        assertEquals(0xFF00FF00, saved.color1);
        assertEquals(0xFF0000FF, saved.color2);
        assertEquals(4, saved.type);
        assertEquals(2, saved.size);
        assertEquals(6, saved.repeat);
        assertTrue(saved.randomColor);
        assertEquals(1, CellRenderer.interstitialAd.shown);
        assertTrue(editor.isFinishing());
    }
}
