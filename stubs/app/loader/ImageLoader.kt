// Stand-in for Coil's ImageLoader (renamed app.loader.ImageLoader) that viewtarget/ViewTargetRequestDelegate holds; no job of the app reaches it.
package app.loader

interface ImageLoader {
    fun shutdown() {}
}
