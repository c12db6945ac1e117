/*
 * Opens the Play Store page for Android System WebView through the given ActivityResultLauncher
 * when the dialog button is clicked.
 */
package app.common;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

/**
 * WebView install dialog listener.
 */
public final class WebViewInstallListener implements DialogInterface.OnClickListener {
  public final ActivityHolder dialogHost;
  public final ActivityResultLauncher<Intent> launcher;

  public WebViewInstallListener(ActivityHolder dialogHost, ActivityResultLauncher<Intent> launcher) {
    this.dialogHost = dialogHost;
    this.launcher = launcher;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    String marketUrl = "market://details?id=com.google.android.webview";
    Intent intent =
        new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
    // NO_HISTORY keeps the store activity off the back stack once the user leaves it.
    int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
    intent.addFlags(flags);
    try {
      launcher.launch(intent);
    } catch (ActivityNotFoundException e) {
      Intent fallback =
          new Intent(Intent.ACTION_VIEW,
              Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.webview"));
      launcher.launch(fallback);
    }
  }
}
