// Stand-in for Glide's ModelLoaderFactory (renamed loader.LoaderFactory) that library/version/ComponentHolder implements; no job of the app reaches it.
package loader;

public interface LoaderFactory {
    ModelSource createModelLoader(LoaderRegistry multiFactory);
}
