// Stand-in for Glide's asset stream fetcher under its renamed name (com.bumptech.glide.load.data.j) built by library/version/ComponentHolder; it is the real StreamAssetPathFetcher.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.InputStream;

public class j extends StreamAssetPathFetcher implements e_2<InputStream> {
    public j(AssetManager assetManager, String path, int kind) {
        super(assetManager, path);
    }
}
