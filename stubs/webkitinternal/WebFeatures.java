// Stand-in for androidx.webkit's WebViewFeatureInternal (library internal, renamed webkitinternal.WebFeatures) that library/version/ComponentHolder's web-message role asks; no job of the app reaches it.
package webkitinternal;

public final class WebFeatures {
    private WebFeatures() {}

    /** One WebView feature. */
    public static final class Feature {
        private final String name;

        Feature(String name) {
            this.name = name;
        }

        /** Whether the installed WebView supports it (asks androidx.webkit). */
        public boolean isSupported() {
            try {
                return androidx.webkit.WebViewFeature.isFeatureSupported(name);
            } catch (RuntimeException e) {
                return false;
            }
        }
    }

    public static final Feature arrayBuffer = new Feature("WEB_MESSAGE_ARRAY_BUFFER");
}
