// Stand-in for guava's ListenableFuture under its renamed name (p4.b_2) returned by measurement/MeasurementManagerImpl; a settable future built on guava's AbstractFuture.
package p4;

import com.google.common.util.concurrent.AbstractFuture;

public class b_2<T> extends AbstractFuture<T> {
    public boolean complete(T value) {
        return set(value);
    }

    public boolean fail(Throwable error) {
        return setException(error);
    }
}
