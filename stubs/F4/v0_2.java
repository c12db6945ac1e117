// Stand-in for the emoji2 metadata-loader callback (renamed F4.v0_2) used by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package F4;

public abstract class v0_2 {
    public abstract void D(Object metadataRepo);

    public abstract void C(Throwable error);
}
