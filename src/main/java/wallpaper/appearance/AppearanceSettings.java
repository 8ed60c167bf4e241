/*
 * Holds the wallpaper's look and reads it from shared preferences under the same keys
 * SetAppearance writes.
 */
package wallpaper.appearance;

import android.content.SharedPreferences;

public class AppearanceSettings {
    public int size, type, repeat, color1, color2;
    public boolean randomColor, dirty;

    public void load(SharedPreferences pref) {
        // Alpha is forced to opaque on load, so the default red 0x00FF0000 comes back as
        // 0xFFFF0000.
        color1 = pref.getInt("color_1", 0x00FF0000) | 0xFF000000;
        color2 = pref.getInt("color_2", 0x000000FF) | 0xFF000000;
        type = pref.getInt("type", 0);
        size = pref.getInt("size", 0);
        repeat = pref.getInt("repeat", 0);
        randomColor = pref.getBoolean("random_color", true);
    }
}
