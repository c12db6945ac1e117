// Stand-in for the carousel's posted refresh runnable (B5.c_2): kind 3 re-lays out the
// CarouselLayoutManager (public requestLayout(); the library's own refresh is not public).
package B5;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class c_2 implements Runnable {
    private final Object target;
    private final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((CarouselLayoutManager) target).requestLayout();
        }
    }
}
