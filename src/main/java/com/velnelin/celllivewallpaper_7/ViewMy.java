/*
 * A View that draws through CellRenderer.draw with its own AppearanceSettings, loaded from the
 * default shared preferences when the view is constructed. SetAppearance edits those settings in
 * place and invalidates the view to redraw it.
 */
package com.velnelin.celllivewallpaper_7;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import wallpaper.appearance.AppearanceSettings;
import wallpaper.render.CellRenderer;

public class ViewMy extends View
{
	public AppearanceSettings settings;
	
	public ViewMy(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		settings = new AppearanceSettings();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		settings.load(pref);
		settings.dirty = true;
	}
		
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		CellRenderer.draw(canvas, settings);
	}
}
