/*
 * Supplies Glide data rewinders chosen by a fixed type code: ByteBuffer rewinders, a pass-through
 * rewinder, or ParcelFileDescriptor rewinders. Glide can ask the same factory for the data class
 * and for a rewinder built around a given data object.
 */
package app.loader;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

public final class ModelLoaderFactory implements DataRewinder.Factory {
    /**
     * 0 means ByteBuffer and 1 means pass-through; every other value falls to the
     * ParcelFileDescriptor branch in both methods.
     */
    public final int type;

    public ModelLoaderFactory(int type) {
        this.type = type;
    }

    @Override
    public final Class getDataClass() {
        switch (this.type) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Type 1 reports no data class, and asking for one throws.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final DataRewinder build(Object object) {
        // This must agree with getDataClass(): each branch casts the object to the class that getDataClass() reports for
        // the same type.
        switch (this.type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) object;
                return new ByteBufferRewinder(byteBuffer);
            case 1:
                // A rewinder that hands the object back unchanged.
                return new DataRewinder() {
                    @Override
                    public Object rewindAndGet() {
                        // The same object is returned on every call, and cleanup releases nothing.
                        return object;
                    }

                    @Override
                    public void cleanup() {
                    }
                };
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) object;
                return new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }
    }
}
