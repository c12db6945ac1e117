// Stand-in for AdMob's com.google.android.gms.ads.AdActivity (the SDK's full-screen ad screen).
// The stand-in SDK never opens it; the app only checks "activity is AdActivity".
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
