/*
 * A preference row whose layout holds an AdView; every time the row's view is created, the AdView
 * gets a fresh d.a_2().a() value.
 */
package com.velnelin.celllivewallpaper_7;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import b.b.b.a.a.d;

import com.google.android.gms.ads.AdView;

public class PreferenceAdmob extends Preference
{
	public PreferenceAdmob(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public View onCreateView(ViewGroup parent)
	{
		View view = super.onCreateView(parent);
		// The layout given to this preference must contain a view with id R.id.adView, or the
		// lookup yields null.
		AdView adview = (AdView)view.findViewById(R.id.adView);
		adview.a(new d.a_2().a());
		return view;
	}
	
}
