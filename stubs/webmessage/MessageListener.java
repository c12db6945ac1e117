// Stand-in for androidx.webkit's WebViewCompat.WebMessageListener (renamed webmessage.MessageListener); no job of the app reaches it.
package webmessage;

import android.net.Uri;
import android.webkit.WebView;

import webkitinternal.ReplyProxy;

public interface MessageListener {
    void onPostMessage(WebView view, MessagePayload message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
}
