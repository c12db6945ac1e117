/*
 * Builds the image cache directory by putting the relative name image_cache under a directory the
 * caller passes in. Before joining, it measures the root part of that name (UNC share, drive
 * prefix or leading separator), as it would for an absolute path.
 */
package app.imagecache

import java.io.File

abstract class ImageCachePaths {

    companion object {
        @JvmStatic
        fun getImageCacheDir(directory: File): File {
            var cacheDir = File("image_cache")
            val path = cacheDir.path
            val separatorChar = File.separatorChar
            val firstSeparator = path.indexOf(separatorChar)
            // Length of the root part of the path: UNC share, drive or plain separator
            val rootLength = if (firstSeparator == 0) {
                // A double separator starts a UNC path; the root runs through the share name, so
                // \\host\share\x gives a root length of 13.
                if (path.length > 1 && path[1] == separatorChar) {
                    val hostEnd = path.indexOf(separatorChar, 2)
                    if (hostEnd >= 0) {
                        val shareEnd = path.indexOf(separatorChar, hostEnd + 1)
                        if (shareEnd >= 0) shareEnd + 1 else path.length
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else if (firstSeparator > 0 && path[firstSeparator - 1] == ':') {
                // A drive prefix such as C:\x has its first separator at 2, so the root length is
                // 3.
                firstSeparator + 1
            } else if (firstSeparator == -1 && path.endsWith(':')) {
                path.length
            } else {
                0
            }
            // A relative cache path is resolved against the given directory
            if (rootLength <= 0) {
                val base = directory.toString()
                // For a directory of /data/files this gives /data/files/image_cache. A directory
                // string that is empty or already ends in a separator is joined without adding
                // another one.
                cacheDir = if (base.isNotEmpty() && !base.endsWith(separatorChar)) {
                    File(base + separatorChar + cacheDir)
                } else {
                    File(base + cacheDir)
                }
            }
            return cacheDir
        }
    }
}
