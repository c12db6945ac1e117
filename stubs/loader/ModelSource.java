// Stand-in for Glide's ModelLoader (renamed loader.ModelSource) built by library/version/ComponentHolder's loader-factory roles; no job of the app reaches it.
package loader;

public interface ModelSource {
    /** Whether this loader can load model. */
    boolean handles(Object model);
}
