/*
 * Thin static wrappers around single Android framework calls, so callers reach these APIs through
 * one place: layer drawable layout, StaticLayout.Builder setup, a media-location permission check,
 * the cleartext policy query and the notification manager lookup. The StaticLayout helpers work on
 * one builder: get it from obtainStaticLayoutBuilder, apply the setters, then build it. No state
 * is kept, and each method passes its arguments straight through apart from the fixed layer index
 * and gravity.
 */
package alarm.db;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.security.NetworkSecurityPolicy;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class AndroidCompat {
    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for the
     * media-location runtime permission.
     */
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    /**
     * Layer index 1 is the drawable's second layer, and 17 is Gravity.CENTER, so that layer is
     * centred within the drawable's bounds.
     */
    public static void applyLayerGravity(LayerDrawable layerDrawable) {
        layerDrawable.setLayerGravity(1, 17);
    }

    public static void applyLayerSize(LayerDrawable layerDrawable, int width, int height) {
        // Sets width and height on layer index 1.
        layerDrawable.setLayerSize(1, width, height);
    }

    public static void checkCleartextTrafficPermitted(NetworkSecurityPolicy networkSecurityPolicy) {
        networkSecurityPolicy.isCleartextTrafficPermitted();
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence charSequence, int end, TextPaint textPaint, int width) {
        // Lays out charSequence from index 0 up to end, wrapped at width. end must not exceed the
        // text length.
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, width);
    }

    public static void applyLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void applyMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void applyEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void applyIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void applyHyphenationFrequency(StaticLayout.Builder builder, int frequency) {
        builder.setHyphenationFrequency(frequency);
    }

    /**
     * The NotificationManager comes back typed as Object, so callers must cast it before use.
     */
    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }
}
