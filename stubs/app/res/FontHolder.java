// Stand-in for androidx.core ResourcesCompat.FontCallback under the name the Material
// TextAppearance copy (app/typography) extends; notifyFailure hands on to the real callbackFailAsync.
package app.res;

import androidx.core.content.res.ResourcesCompat;

public abstract class FontHolder extends ResourcesCompat.FontCallback {
    public final void notifyFailure(int reason) {
        callbackFailAsync(reason, null);
    }
}
