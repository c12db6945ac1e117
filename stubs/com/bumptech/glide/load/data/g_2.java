// Stand-in for Glide's DataRewinder (renamed com.bumptech.glide.load.data.g_2): g() rewinds and returns the data, refresh() cleans up; inputcontent/SessionCoordinator implements it for ByteBuffers.
package com.bumptech.glide.load.data;

public interface g_2 {
    Object g();

    /** Releases the data (DataRewinder.cleanup). */
    void refresh();
}
