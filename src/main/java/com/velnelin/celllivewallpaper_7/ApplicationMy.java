/*
 * At process start, this passes the app id string to s42.a().a. It then builds the h kept in
 * CellRenderer.interstitialAd and gives it the interstitial unit id, a d.a_2().a() value and an
 * InterstitialAdLoader.
 */
package com.velnelin.celllivewallpaper_7;

import android.app.Application;

import b.b.b.a.a.d;
import b.b.b.a.a.h;
import b.b.b.a.f.a.s42;

import wallpaper.appearance.InterstitialAdLoader;
import wallpaper.render.CellRenderer;

public class ApplicationMy extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		s42.a().a(this, getString(R.string.app_id), null);
		CellRenderer.interstitialAd = new h(this);
		CellRenderer.interstitialAd.a( getString(R.string.adUnitId_interstitial) );
		CellRenderer.interstitialAd.a( new d.a_2().a() );
		CellRenderer.interstitialAd.a( new InterstitialAdLoader() );
	}
}
