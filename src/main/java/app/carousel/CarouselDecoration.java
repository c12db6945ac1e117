package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import graphics.ColorUtilsInternals;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Draws one line across the carousel for each entry in drawItems, all with the same paint.
 */
public final class CarouselDecoration extends RecyclerView.ItemDecoration {
   public final Paint paint = new Paint();
   public final List drawItems;

   public CarouselDecoration() {
      List items = new ArrayList();
      this.drawItems = Collections.unmodifiableList(items);
      this.paint.setStrokeWidth(5.0F);
      this.paint.setColor(-65281);
   }

   @Override
   public final void onDraw(Canvas canvas, RecyclerView parent) {
      Paint linePaint = this.paint;
      // Replaces the constructor's width of 5 on every draw with the resource dimension.
      float strokeWidth = parent.getResources().getDimension(2131166194);
      linePaint.setStrokeWidth(strokeWidth);
      Iterator iterator = this.drawItems.iterator();

      while (iterator.hasNext()) {
         AppFlags item = (AppFlags) iterator.next();
         ThreadLocal colorCache = ColorUtilsInternals.tempArray;
         // blend of magenta and blue with a zero blue share
         float inverseRatio = 1.0F - 0.0F;
         // With a zero blue share the blend is -65281 again, so every line keeps the constructor's
         // colour.
         linePaint.setColor(Color.argb((int) (inverseRatio * (float) Color.alpha(-65281) + 0.0F * (float) Color.alpha(-16776961)), (int) (inverseRatio * (float) Color.red(-65281) + 0.0F * (float) Color.red(-16776961)), (int) (inverseRatio * (float) Color.green(-65281) + 0.0F * (float) Color.green(-16776961)), (int) (inverseRatio * (float) Color.blue(-65281) + 0.0F * (float) Color.blue(-16776961))));
         float startX;
         float startY;
         float stopX;
         float stopY;
         // The layout manager must be a CarouselLayoutManager or each cast throws. When H0 is true
         // the line runs along y at x 0, otherwise along x at y 0.
         if (((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal()) {
            startY = (float) orientationHelper(parent).getTotalSpace();
            stopY = (float) orientationHelper(parent).getEndAfterPadding();
            stopX = 0.0F;
            startX = 0.0F;
         } else {
            startX = (float) orientationHelper(parent).getStartAfterPadding();
            stopX = (float) orientationHelper(parent).getEnd();
            stopY = 0.0F;
            startY = 0.0F;
         }

         canvas.drawLine(startX, startY, stopX, stopY, linePaint);
      }
   }

   /** The layout manager's orientation helper (its own field is not public). */
   private static CarouselOffsetHelper orientationHelper(RecyclerView parent) {
      CarouselLayoutManager manager = (CarouselLayoutManager) parent.getLayoutManager();
      return new CarouselOffsetHelper(manager, manager.isHorizontal() ? 1 : 0);
   }
}
