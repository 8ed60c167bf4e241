/*
 * Runs the main screen. It shows the layout, hands the AdView a d.a_2().a() value, and on Android
 * 6.0 and later asks for read access to external storage. The settings view opens
 * PreferenceActivityMy. The options menu offers rating and sharing through the store page, and
 * setting WallpaperServiceMy as the live wallpaper.
 */
package com.velnelin.celllivewallpaper_7;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import b.b.b.a.a.d;

import com.google.android.gms.ads.AdView;

import wallpaper.render.CellRenderer;

public class Main extends Activity
{
	public void onCreate (Bundle b)
	{
        super.onCreate(b);
		setContentView(R.layout.main);
		{
			AdView view = (AdView)findViewById(R.id.adView);
			view.a(new d.a_2().a());
		}
		// Runtime permission requests exist only from API 23; older versions grant manifest
		// permissions at install time, so the check is skipped there.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            String permission_name = "android.permission.READ_EXTERNAL_STORAGE";
            if ( checkSelfPermission(permission_name) != PackageManager.PERMISSION_GRANTED )
            {
                String[] permissions = new String[]{ permission_name };
                // Request code 1 is the value onRequestPermissionsResult compares against, so the
                // two must match.
                int request = 1;
                requestPermissions(permissions, request);
            }
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Only the settings view's id is handled; clicks from any other view fall through the switch
	 * and do nothing.
	 */
	public void onClick (View v)
	{
		int id = v.getId();
		switch (id)
		{
			case R.id.settings:
				{
					Intent intent = new Intent(this, PreferenceActivityMy.class);
					startActivity(intent);
					CellRenderer.showInterstitial();
				}
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		int id = item.getItemId();
		switch (id)
		{
			case R.id.rate_us:
				{
					// The market scheme addresses the store app directly, using this package's id
					// as the details key.
					String link = "market://details?id=" + getPackageName();
					Uri uri = Uri.parse(link);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				break;
			case R.id.share:
				{
					Intent intent = new Intent(Intent.ACTION_SEND);
					{
						intent.setType("text/plain");
						// The subject is the bare app name. The body is the name, a comma and a
						// space, then the store page address with this package id appended.
						String name = getString(R.string.app_name);
						intent.putExtra(Intent.EXTRA_SUBJECT, name);
						name += ", ";
						String link = "https://play.google.com/store/apps/details?id=";
						link += getPackageName();
						name += link;
						intent.putExtra(Intent.EXTRA_TEXT, name);
					}
					startActivity(intent);
				}
				break;
			case R.id.set_as_wallpaper:
				{
					// Three routes are tried in order: the preview screen for this app's
					// WallpaperServiceMy, then the general live wallpaper chooser, then a toast
					// asking the user to do it by hand. Each startActivity is guarded by
					// resolveActivity, because starting an intent nothing handles would throw.
					Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					if ( intent.resolveActivity(getPackageManager()) != null )
					{
						ComponentName cn = new ComponentName(this, WallpaperServiceMy.class);
						intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cn);
						startActivity(intent);
					}
					else
					{
						intent = new Intent();
						intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
						if ( intent.resolveActivity(getPackageManager()) != null )
						{
							startActivity(intent);
						}
						else
						{
							Toast.makeText(this, "Upps. Set as live wallpaper manually.", Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
		}
		// True is returned for every item, including ids not listed above, so every selection
		// counts as consumed.
		return true;
	}
	
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the request made in onCreate (code 1) is examined; grantResults is empty when the
        // request was interrupted, hence the length check before reading index 0.
        if ( requestCode == 1 )
        {
            if ( grantResults.length > 0 )
            {
                boolean ok = ( grantResults[0] == PackageManager.PERMISSION_GRANTED );
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
