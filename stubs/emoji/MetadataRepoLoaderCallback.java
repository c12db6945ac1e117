// Stand-in for the emoji2 metadata-loader callback used by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package emoji;

public abstract class MetadataRepoLoaderCallback {
    public abstract void D(Object metadataRepo);

    public abstract void C(Throwable error);
}
