package app.carousel;

import J0.M_2;
import J0.V_2;
import J0.i0_2;
import J0.r0_2;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends M_2 {
   public final int mode;
   public final Object target;

   /**
    * mode picks the behaviour: 0 needs target to be a CarouselLayoutManager, 1 needs a V_2. Any
    * other mode falls through to the base class in every method.
    */
   public CarouselSmoothScroller(Object target, Context context, int mode) {
      super(context);
      this.mode = mode;
      this.target = target;
   }

   @Override
   public int b(View view, int preference) {
      switch (this.mode) {
         case 0:
            return 0;
         default:
            return super.b(view, preference);
      }
   }

   @Override
   public int c(View view, int preference) {
      switch (this.mode) {
         case 0:
            return 0;
         default:
            return super.c(view, preference);
      }
   }

   @Override
   public float d(DisplayMetrics metrics) {
      switch (this.mode) {
         case 1:
            // Mode 1 scales by screen density; at 400 dpi this gives 0.25.
            return 100.0F / (float) metrics.densityDpi;
         default:
            return super.d(metrics);
      }
   }

   @Override
   public int e(int dx) {
      switch (this.mode) {
         case 1:
            int scrollTime = super.e(dx);
            // Mode 1 never returns more than 100, whatever the base gives for long distances.
            return Math.min(100, scrollTime);
         default:
            return super.e(dx);
      }
   }

   @Override
   public PointF f(int targetPosition) {
      switch (this.mode) {
         case 0:
            CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.target;
            return layoutManager.a(targetPosition);
         default:
            return super.f(targetPosition);
      }
   }

   @Override
   public void h(View targetView, r0_2 action) {
      switch (this.mode) {
         case 1:
            V_2 snapHelper = (V_2) this.target;
            i0_2 layoutManager = snapHelper.a.getLayoutManager();
            int[] distances = snapHelper.b(layoutManager, targetView);
            int dx = distances[0];
            int dy = distances[1];
            int distance = Math.max(Math.abs(dx), Math.abs(dy));
            int scrollTime = this.e(distance);
            // With the cap, scrollTime 100 gives ceil(297.97) = 298, the longest duration mode 1
            // can set.
            int duration = (int) Math.ceil((double) scrollTime / 0.3356);
            // A non-positive duration leaves action as it was.
            if (duration > 0) {
               DecelerateInterpolator interpolator = this.j;
               action.a = dx;
               action.b = dy;
               action.c = duration;
               action.e = interpolator;
               action.f = true;
            }
            break;
         default:
            super.h(targetView, action);
      }
   }
}
