// Stand-in for Glide's DataFetcher under its renamed name (com.bumptech.glide.load.data.e_2) returned by library/version/ComponentHolder's fetcher factories; it is the real DataFetcher.
package com.bumptech.glide.load.data;

public interface e_2<T> extends DataFetcher<T> {
}
