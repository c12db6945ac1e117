// Stand-in for Glide's MultiModelLoaderFactory (renamed loader.LoaderRegistry); no job of the app reaches it.
package loader;

public interface LoaderRegistry {
    ModelSource build(Class<?> modelClass, Class<?> dataClass);
}
