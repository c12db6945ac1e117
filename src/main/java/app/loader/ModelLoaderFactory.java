package app.loader;

import inputcontent.SessionCoordinator;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class ModelLoaderFactory implements f_2 {
    public final int type;

    public ModelLoaderFactory(int type) {
        this.type = type;
    }

    @Override
    public final Class a() {
        // Type 0 serves ByteBuffer and type 1 has no data class, so it throws. Every other value
        // falls through to ParcelFileDescriptor.
        switch (this.type) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final g_2 b(Object object) {
        // This must agree with a(): each branch casts the object to the class that a() reports for
        // the same type.
        switch (this.type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) object;
                return new SessionCoordinator(byteBuffer, 5);
            case 1:
                return new h_2(object);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) object;
                return new h_2(parcelFileDescriptor);
        }
    }
}
