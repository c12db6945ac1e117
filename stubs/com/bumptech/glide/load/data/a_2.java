// Stand-in for Glide's local-URI stream fetcher under its renamed name (com.bumptech.glide.load.data.a_2) built by library/version/ComponentHolder; it is the real StreamLocalUriFetcher.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.InputStream;

public class a_2 extends StreamLocalUriFetcher implements e_2<InputStream> {
    public a_2(ContentResolver resolver, Uri uri, int kind) {
        super(resolver, uri);
    }
}
