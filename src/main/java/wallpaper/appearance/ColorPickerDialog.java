/*
 * Builds an RGB color picker for AlertDialog.Builder. Three seek bars set the red, green and blue
 * parts, shown live on previewText. Below them sits a row of preset swatches and a row of shades
 * running from black through a chosen color to white. Tapping a swatch animates the bars to its
 * color and rebuilds the shades; tapping a shade only animates the bars. Each cell carries its
 * color as decimal text, which onClick parses back. The caller adds a positive button to
 * dialogBuilder, shows it, and reads getColor.
 */
package wallpaper.appearance;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velnelin.celllivewallpaper_7.R;

public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Progress is used as the raw channel value, so each bar's range must stay within 0..255.
     */
    public SeekBar redSeekBar, greenSeekBar, blueSeekBar;
    public TextView previewText;
    public View dialogView;
    public AlertDialog.Builder dialogBuilder;

    /**
     * Zero alpha means that, used as a text color, these values draw invisibly; backgrounds OR in
     * full alpha. The array length sets how many swatches and shades there are, and the gradient
     * bitmap's width.
     */
    public static final int[] PRESET_COLORS = new int[]{
            0x00FF0000,
            0x00FF8000,
            0x00FFFF00,
            0x0080FF00,
            0x0000FF00,
            0x0000FF80,
            0x0000FFFF,
            0x000080FF,
            0x000000FF,
            0x008000FF,
            0x00FF00FF,
            0x00FF0080,
            0x00808080,
    };

    /**
     * Always opaque; the channels come straight from the bars, so 255, 128 and 0 give 0xFFFF8000.
     */
    public int getColor() {
        return Color.argb(0xFF, redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress());
    }

    /**
     * Fires for user drags and for animateToColor's setProgress calls alike, so the preview
     * follows the animation.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        previewText.setBackgroundColor(getColor());
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Draws a one-row bitmap as wide as the preset list with a gradient from black through color
     * to white, and samples one pixel per shade cell. Each cell keeps its previous color as text.
     * That old color is painted on the cell's overlay, which then fades out over 500 ms,
     * cross-fading old shade into new.
     */
    public void fillPresets(View v, int color) {
        // Preset values carry zero alpha, so full alpha is forced here to keep the gradient's
        // middle stop opaque.
        color |= 0xFF000000;
        Bitmap bitmap = Bitmap.createBitmap(PRESET_COLORS.length, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With null positions the three stops are spread evenly, so the chosen color falls in the
        // middle of the row, around pixel 6 of 0..12.
        Shader shader = new LinearGradient(0, 0, bitmap.getWidth(), 0, new int[]{Color.BLACK, color, Color.WHITE}, null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawPaint(paint);
        for (int i = 0; i < PRESET_COLORS.length; i++) {
            int c = bitmap.getPixel(i, 0);
            // For a gray input (equal red, green and blue) the first and last cells are set to
            // exact black and white; other colors keep their sampled end values.
            if (Color.blue(color) == Color.red(color) && Color.blue(color) == Color.green(color)) {
                if (i == 0) {
                    c = Color.BLACK;
                } else if (i == PRESET_COLORS.length - 1) {
                    c = Color.WHITE;
                }
            }
            TextView shadeView = (TextView) v.findViewById(1000 + i);
            String oldText = shadeView.getText().toString();
            // A cell never filled has empty text and counts as 0, which is fully transparent, so
            // its first fill fades in from nothing.
            if (oldText.length() == 0) oldText = "0";
            int oldColor = Integer.parseInt(oldText);
            shadeView.setBackgroundColor(c);
            shadeView.setTextColor(c);
            // Text color equals background, which hides the number while leaving it in place for
            // onClick to parse.
            shadeView.setText("" + c);
            TextView overlayView = (TextView) v.findViewById(2000 + i);
            overlayView.setBackgroundColor(oldColor);
            AlphaAnimation a = new AlphaAnimation(1, 0);
            a.setInterpolator(new LinearInterpolator());
            a.setDuration(500);
            FadeListener listener = new FadeListener();
            listener.view = overlayView;
            a.setAnimationListener(listener);
            overlayView.startAnimation(a);
        }
    }

    /**
     * Shows one overlay cell when its fade starts and hides it at the end; view must be set before
     * the animation starts.
     */
    public class FadeListener implements Animation.AnimationListener {
        public View view;

        public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.INVISIBLE);
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the whole view tree and configures the builder, but shows nothing; the caller calls
     * dialogBuilder.show after adding its own positive button.
     */
    public ColorPickerDialog(Activity activity, int initialColor, String title) {
        dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.pref_color, null);
        redSeekBar = (SeekBar) dialogView.findViewById(R.id.seekBarR);
        greenSeekBar = (SeekBar) dialogView.findViewById(R.id.seekBarG);
        blueSeekBar = (SeekBar) dialogView.findViewById(R.id.seekBarB);
        previewText = (TextView) dialogView.findViewById(R.id.textView);
        // The bars animate from their current progress to the channels of initialColor over 500
        // ms.
        animateToColor(initialColor);
        redSeekBar.setOnSeekBarChangeListener(this);
        greenSeekBar.setOnSeekBarChangeListener(this);
        blueSeekBar.setOnSeekBarChangeListener(this);
        {
            DisplayMetrics metrics = dialogView.getResources().getDisplayMetrics();
            // Cell height is a fifteenth of the shorter screen side: a 1080 by 1920 pixel screen
            // gives 72 px swatches and 48 px shades (72 * 2 / 3).
            int size = Math.min(metrics.widthPixels, metrics.heightPixels) / 15;
            LinearLayout presetLy = (LinearLayout) dialogView.findViewById(R.id.preset);
            LinearLayout gradientLy = (LinearLayout) dialogView.findViewById(R.id.gradient);
            // A weight of 1 together with each cell's width set to 0 shares the row evenly among
            // all cells; one params object is reused for every child.
            LinearLayout.LayoutParams presetLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            FrameLayout.LayoutParams gradientLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            presetLp.setMargins(1, 0, 0, 0);
            // Preset swatches get ids below 1000, gradient cells 1000 + i, their fading overlays 2000 + i
            for (int i = 0; i < PRESET_COLORS.length; i++) {
                TextView textView = new TextView(dialogView.getContext());
                textView.setHeight(size);
                textView.setWidth(0);
                textView.setBackgroundColor(0xFF000000 | PRESET_COLORS[i]);
                textView.setTextColor(PRESET_COLORS[i]);
                textView.setText("" + PRESET_COLORS[i]);
                // Ids count down from 999, with i = 12 giving 987.
                textView.setId(1000 - i - 1);
                textView.setOnClickListener(this);
                presetLy.addView(textView, presetLp);
                FrameLayout frame = new FrameLayout(dialogView.getContext());
                TextView shadeView = new TextView(dialogView.getContext());
                shadeView.setHeight(size * 2 / 3);
                shadeView.setWidth(0);
                shadeView.setId(1000 + i);
                shadeView.setOnClickListener(this);
                TextView overlayView = new TextView(dialogView.getContext());
                overlayView.setHeight(size * 2 / 3);
                overlayView.setWidth(0);
                overlayView.setId(2000 + i);
                // The overlay is stacked above its shade in the same frame and stays hidden until
                // fillPresets fades it.
                overlayView.setVisibility(View.INVISIBLE);
                frame.addView(shadeView, gradientLp);
                frame.addView(overlayView, gradientLp);
                gradientLy.addView(frame, presetLp);
            }
            // Fills the shade row from the first preset so it has colors before any tap.
            fillPresets(dialogView, PRESET_COLORS[0]);
        }
        // The cancel handler is empty because AlertDialog closes itself when any of its buttons is
        // pressed.
        dialogBuilder.setView(dialogView).setTitle(title).setCancelable(true).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        }).create();
    }

    /**
     * Runs three separate 500 ms animators, one per channel, starting from each bar's current
     * position; the alpha of color is ignored. Every frame's setProgress triggers
     * onProgressChanged, so previewText tracks the motion.
     */
    public void animateToColor(int color) {
        ValueAnimator redAnimation = ValueAnimator.ofInt(redSeekBar.getProgress(), Color.red(color));
        redAnimation.setDuration(500);
        redAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (Integer) animator.getAnimatedValue();
                redSeekBar.setProgress(value);
            }
        });
        redAnimation.start();
        ValueAnimator greenAnimation = ValueAnimator.ofInt(greenSeekBar.getProgress(), Color.green(color));
        greenAnimation.setDuration(500);
        greenAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (Integer) animator.getAnimatedValue();
                greenSeekBar.setProgress(value);
            }
        });
        greenAnimation.start();
        ValueAnimator blueAnimation = ValueAnimator.ofInt(blueSeekBar.getProgress(), Color.blue(color));
        blueAnimation.setDuration(500);
        blueAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (Integer) animator.getAnimatedValue();
                blueSeekBar.setProgress(value);
            }
        });
        blueAnimation.start();
    }

    /**
     * Swatches and shade cells both land here. The color comes from the cell's hidden decimal
     * text, such as 16711680 for the red swatch or a negative number for an opaque shade. Only
     * swatches (ids under 1000) rebuild the shade row, so picking a shade leaves the row around it
     * unchanged.
     */
    public void onClick(View v) {
        int color = Integer.parseInt(((TextView) v).getText().toString());
        animateToColor(color);
        if (v.getId() < 1000) {
            fillPresets(dialogView, color);
        }
    }
}
