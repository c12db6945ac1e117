/*
 * Watches a view's layout and, when its bounds change, posts a CarouselRefreshRunnable for the
 * stored carousel layout manager, so the refresh runs later from the view's queue instead of
 * inside the layout callback.
 */
package app.carousel;

import carousel.CarouselRefreshRunnable;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
   public final CarouselLayoutManager layoutManager;

   public CarouselLayoutListener(CarouselLayoutManager layoutManager) {
      this.layoutManager = layoutManager;
   }

   @Override
   public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      CarouselLayoutManager manager = this.layoutManager;
      // A pass that leaves all four edges unchanged posts nothing.
      if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
         v.post(new CarouselRefreshRunnable(manager, 3));
      }
   }
}
