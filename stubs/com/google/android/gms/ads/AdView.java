package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.b.b.a.a.d;

/**
 * Stand-in for the ads library's banner (not available here): an empty view that keeps the last
 * request it was asked to load and shows no ad.
 */
public class AdView extends View {
    public d request;

    /**
     * Keeps requests and displays nothing; the real banner shows ads.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d request) {
        this.request = request;
    }
}
