/*
 * Shows SetAppearance's background snapshot while a fade runs and hides it when the fade ends.
 */
package wallpaper.appearance;

import android.view.View;
import android.view.animation.Animation;

import com.velnelin.celllivewallpaper_7.SetAppearance;

public class AppearanceFadeListener implements Animation.AnimationListener {
    public final SetAppearance appearance ;

    public AppearanceFadeListener(SetAppearance setAppearance) { appearance = setAppearance; }

    public void onAnimationEnd(Animation animation) {
        // AlphaAnimation does not keep its final alpha unless fillAfter is set, so without hiding
        // here the snapshot would snap back fully opaque.
        appearance.background.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        appearance.background.setVisibility(View.VISIBLE);
    }
}
