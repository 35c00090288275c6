// Stand-in for the ad SDK's banner: a plain View that logs each request and loads and shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context pContext, AttributeSet pAttributeSet) {
		super(pContext, pAttributeSet);
	}

	public void loadAd(AdRequest pAdRequest) {
		Log.i("AdView", "loadAd: no ad service in this build");
	}
}
