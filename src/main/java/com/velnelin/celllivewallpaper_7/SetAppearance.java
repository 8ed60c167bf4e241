/*
 * Lets the user edit the wallpaper's look against a live preview. ViewMy owns the
 * AppearanceSettings being edited, and three radio groups, a checkbox and two color buttons write
 * into preview.settings directly. Each change first snapshots the current preview onto the
 * background ImageView, then updates the settings, redraws, and fades the snapshot out, giving a
 * cross-fade from old look to new. Only the OK button writes the settings to the default shared
 * preferences; leaving any other way drops the edits.
 */
package com.velnelin.celllivewallpaper_7;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import wallpaper.appearance.AppearanceFadeListener;
import wallpaper.appearance.ColorPickerDialog;
import wallpaper.render.CellRenderer;

public class SetAppearance extends Activity
{
	/**
	 * Every control reads its start value from, and writes its changes to, preview.settings.
	 */
	public ViewMy preview;
	/**
	 * Holds the snapshot of the previous look during a fade; AppearanceFadeListener shows it when
	 * the fade starts and hides it when it ends.
	 */
	public ImageView background;
	/**
	 * The one snapshot bitmap this activity holds; capturePreview recycles it before taking a new
	 * one.
	 */
	public Bitmap previewBitmap;
	
	/**
	 * Call after capturePreview and after changing settings. invalidate makes the preview redraw
	 * with the new values underneath, while the snapshot on background goes from fully opaque to
	 * clear over 750 ms.
	 */
	public void refreshPreview ()
	{
		preview.invalidate();
		if ( background != null )
		{
			AlphaAnimation animation = new AlphaAnimation(1, 0);
			
			// fade out
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(750);
			
			AppearanceFadeListener listener = new AppearanceFadeListener(this);
			animation.setAnimationListener(listener);
			background.startAnimation(animation);
		}
	}
	
	/**
	 * Snapshots the preview as it looks now, before a setting changes. The snapshot is skipped
	 * while the preview has no size yet, since createBitmap rejects a zero width or height; a
	 * change made before layout therefore gets no fade.
	 */
	public void capturePreview()
	{
		if ( previewBitmap != null )
		{
			previewBitmap.recycle();
			previewBitmap = null;
		}
		if ( preview.getWidth() > 0 && preview.getHeight() > 0 )
		{
			previewBitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(previewBitmap);
			preview.draw(canvas);
			background.setBackgroundDrawable(new BitmapDrawable(getResources(), previewBitmap));
		}
	}
	
	/**
	 * SRC_IN keeps each compound drawable's shape (its alpha) and replaces its color with the
	 * tint. ORing in 0xff000000 makes the tint opaque, so a stored 0x00336699 is applied as
	 * 0xFF336699.
	 */
	public void tintButton(int buttonId, int color)
	{
		Button button = (Button)findViewById(buttonId);
		Drawable[] drawables = button.getCompoundDrawables();
		for (Drawable d : drawables)
		{
			if ( d != null )
			{
				d.setColorFilter(new PorterDuffColorFilter(0xff000000 | color, PorterDuff.Mode.SRC_IN));
			}
		}
	}
	
	public void syncColorButtons()
	{
		tintButton(R.id.color_1, preview.settings.color1);
		tintButton(R.id.color_2, preview.settings.color2);
	}
	
	/**
	 * Type 0 (the first radio button, labelled 1) disables color 2 and every repeat choice; any
	 * other type enables them.
	 */
	public void updateRepeatEnabled()
	{
		boolean enabled = preview.settings.type != 0;
		View color2 = findViewById(R.id.color_2);
		color2.setEnabled( enabled );
		RadioGroup radiogroup = (RadioGroup)findViewById(R.id.rg_repeat);
		for (int i = 0; i < radiogroup.getChildCount(); i++)
		{
			radiogroup.getChildAt(i).setEnabled( enabled );
		}
	}

	public void onCreate (Bundle b)
	{
		super.onCreate(b);
		setContentView(R.layout.set_appearance);
		preview = (ViewMy)findViewById(R.id.view_my);
		background = (ImageView)findViewById(R.id.anim);
		syncColorButtons();
		{
			RadioGroup radiogroup = (RadioGroup)findViewById(R.id.rg);
			// Buttons are added in code, and a button's position is the stored value, so labels 1
			// to 5 map to types 0 to 4.
			for ( int n = 0; n < 5; n++ )
			{
				RadioButton radiobutton = new RadioButton(this);
				int count = n + 1 ;
				radiobutton.setText("" + count);
				radiogroup.addView(radiobutton);
			}
			((RadioButton)radiogroup.getChildAt(preview.settings.type)).setChecked(true);
			// The stored choice is checked before this listener is attached, so start-up fires no
			// capture or refresh. The stored type must lie in 0..4, or getChildAt finds no button.
			RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged (RadioGroup radiogroup, int checked)
				{
					capturePreview();
					View radiobutton = radiogroup.findViewById(checked);
					// checked is the chosen button's view id, not its position; indexOfChild turns
					// it back into the 0-based value kept in settings.
					preview.settings.type = radiogroup.indexOfChild(radiobutton);
					refreshPreview();
					updateRepeatEnabled();
				}
			};
			radiogroup.setOnCheckedChangeListener(listener);
		}
		{
			RadioGroup radiogroup = (RadioGroup)findViewById(R.id.rg_size);
			// Size offers 3 choices, stored as 0 to 2; the same check-then-listen order keeps
			// start-up quiet.
			for ( int n = 0; n < 3; n++ )
			{
				RadioButton radiobutton = new RadioButton(this);
				int count = n + 1 ;
				radiobutton.setText("" + count);
				radiogroup.addView(radiobutton);
			}
			((RadioButton)radiogroup.getChildAt(preview.settings.size)).setChecked(true);
			RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged (RadioGroup radiogroup, int checked)
				{
					capturePreview();
					View radiobutton = radiogroup.findViewById(checked);
					preview.settings.size = radiogroup.indexOfChild(radiobutton);
					refreshPreview();
					updateRepeatEnabled();
				}
			};
			radiogroup.setOnCheckedChangeListener(listener);
		}
		{
			RadioGroup radiogroup = (RadioGroup)findViewById(R.id.rg_repeat);
			// Repeat offers 7 choices, stored as 0 to 6; updateRepeatEnabled greys these out while
			// type is 0.
			for ( int n = 0; n < 7; n++ )
			{
				RadioButton radiobutton = new RadioButton(this);
				int count = n + 1 ;
				radiobutton.setText("" + count);
				radiogroup.addView(radiobutton);
			}
			((RadioButton)radiogroup.getChildAt(preview.settings.repeat)).setChecked(true);
			RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged (RadioGroup radiogroup, int checked)
				{
					capturePreview();
					View radiobutton = radiogroup.findViewById(checked);
					preview.settings.repeat = radiogroup.indexOfChild(radiobutton);
					refreshPreview();
					updateRepeatEnabled();
				}
			};
			radiogroup.setOnCheckedChangeListener(listener);
		}		
		{
			CheckBox checkbox = (CheckBox)findViewById(R.id.random_color);
			// The stored flag is applied before the listener is attached, so loading it triggers
			// no refresh.
			checkbox.setChecked(preview.settings.randomColor);
			CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton view, boolean checked)
				{
					capturePreview();
					preview.settings.randomColor = checked;
					refreshPreview();
				}
			};
			checkbox.setOnCheckedChangeListener(listener);
		}
		// Applies the enable rule once for the loaded type, since the listeners only react to
		// later changes.
		updateRepeatEnabled();
	}

	/**
	 * Handles the two color buttons and OK. A color dialog changes settings only when its OK
	 * button is pressed; cancelling it leaves them as they were.
	 */
	public void onClick(View v)
	{
		int id = v.getId();
		switch ( id )
		{
			case R.id.color_1:
				{
					// The title is the color string plus the button number, for example "Color 1".
					ColorPickerDialog dialog = new ColorPickerDialog(this, preview.settings.color1, getString(R.string.color) + " 1");
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface, int id) {
									// Order matters: the old look is captured before color1
									// changes, then the button is retinted and the preview redrawn
									// with the new color.
									capturePreview();
									preview.settings.color1 = dialog.getColor();
									syncColorButtons();
									refreshPreview();
                                   }};
					dialog.dialogBuilder.setPositiveButton(android.R.string.ok, listener);
					dialog.dialogBuilder.show();
				}
				break;
			case R.id.color_2:
				{
					ColorPickerDialog dialog = new ColorPickerDialog(this, preview.settings.color2, getString(R.string.color) + " 2");
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface, int id) {
									capturePreview();
									preview.settings.color2 = dialog.getColor();
									syncColorButtons();
									refreshPreview();
                                   }};
					dialog.dialogBuilder.setPositiveButton(android.R.string.ok, listener);
					dialog.dialogBuilder.show();
				}
				break;
			case R.id.ok:
				{
					Context context = getApplicationContext();
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor = pref.edit();
					editor.putInt("color_1", preview.settings.color1);
					editor.putInt("color_2", preview.settings.color2);
					editor.putInt("type", preview.settings.type);
					editor.putInt("size", preview.settings.size);
					editor.putInt("repeat", preview.settings.repeat);
					editor.putBoolean("random_color", preview.settings.randomColor);
					editor.apply();
					CellRenderer.showInterstitial();
					finish();
				}
				break;
		}
	}
}
