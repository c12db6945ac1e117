/*
 * A LinearSmoothScroller with two variants picked by mode. Mode 0 takes its scroll direction from
 * a CarouselLayoutManager and asks for no extra offset once the target view is found. Mode 1 ends
 * on a SnapHelper's snap distance, uses a fixed speed per pixel, caps each step's time at 100 ms
 * and sets the final decelerating step itself.
 */
package app.carousel;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
   public final int mode;
   public final Object target;

   /**
    * mode picks the behaviour: 0 needs target to be a CarouselLayoutManager, 1 needs a SnapHelper.
    * Any other mode falls through to the base class in every method.
    */
   public CarouselSmoothScroller(Object target, Context context, int mode) {
      super(context);
      this.mode = mode;
      this.target = target;
   }

   @Override
   public int calculateDxToMakeVisible(View view, int preference) {
      // Mode 0 asks for no horizontal move once the view is found, whatever preference is passed.
      switch (this.mode) {
         case 0:
            return 0;
         default:
            return super.calculateDxToMakeVisible(view, preference);
      }
   }

   @Override
   public int calculateDyToMakeVisible(View view, int preference) {
      // The vertical counterpart: mode 0 asks for no vertical move.
      switch (this.mode) {
         case 0:
            return 0;
         default:
            return super.calculateDyToMakeVisible(view, preference);
      }
   }

   @Override
   protected float calculateSpeedPerPixel(DisplayMetrics metrics) {
      switch (this.mode) {
         case 1:
            // Milliseconds per pixel: at 480 dpi this is 100 / 480 ≈ 0.208, so denser screens
            // cover more pixels per millisecond.
            return 100.0F / (float) metrics.densityDpi;
         default:
            return super.calculateSpeedPerPixel(metrics);
      }
   }

   @Override
   protected int calculateTimeForScrolling(int dx) {
      switch (this.mode) {
         case 1:
            int scrollTime = super.calculateTimeForScrolling(dx);
            // Caps every scroll step at 100 ms however large dx is; onTargetFound's duration
            // inherits this cap.
            return Math.min(100, scrollTime);
         default:
            return super.calculateTimeForScrolling(dx);
      }
   }

   @Override
   public PointF computeScrollVectorForPosition(int targetPosition) {
      switch (this.mode) {
         case 0:
            CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.target;
            // Mode 0 takes the direction toward targetPosition from the carousel layout manager.
            return layoutManager.computeScrollVectorForPosition(targetPosition);
         default:
            return super.computeScrollVectorForPosition(targetPosition);
      }
   }

   @Override
   protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
      switch (this.mode) {
         case 1:
            SnapHelper snapHelper = (SnapHelper) this.target;
            RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
            int[] distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
            int dx = distances[0];
            int dy = distances[1];
            int distance = Math.max(Math.abs(dx), Math.abs(dy));
            // This calls the mode-1 override, so the result is capped: 300 px at 480 dpi gives
            // ceil(300 × 0.208) = 63 ms, and any distance over about 480 px hits 100 ms.
            int scrollTime = this.calculateTimeForScrolling(distance);
            // Dividing by 0.3356 stretches the time into the decelerating duration: 63 ms gives
            // ceil(187.7) = 188 ms, and the 100 ms cap gives 298 ms.
            int duration = (int) Math.ceil((double) scrollTime / 0.3356);
            // A zero snap distance gives time 0 and duration 0, and action is left untouched.
            if (duration > 0) {
               DecelerateInterpolator interpolator = this.mDecelerateInterpolator;
               action.update(dx, dy, duration, interpolator);
            }
            // Skips the base onTargetFound, so in mode 1 only the snap distance shapes the final
            // step.
            break;
         default:
            super.onTargetFound(targetView, state, action);
      }
   }
}
