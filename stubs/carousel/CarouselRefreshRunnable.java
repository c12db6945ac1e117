// Stand-in for the carousel's posted refresh runnable: kind 3 re-lays out the
// CarouselLayoutManager (public requestLayout(); the library's own refresh is not public).
package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselRefreshRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public CarouselRefreshRunnable(Object target, int kind) {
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
