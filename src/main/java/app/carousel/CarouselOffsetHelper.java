/*
 * Reports edge positions of a CarouselLayoutManager's area, with every getter switching on type.
 * Type 0 reads left and right padding and the width; any other type reads top and bottom padding,
 * the height or the layout direction. CarouselDecoration builds one with type 1 for a horizontal
 * carousel and 0 otherwise, then reads its line's two ends from it.
 */
package app.carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOffsetHelper {
   public final int kind;
   public int type;
   public CarouselLayoutManager layoutManager;

   /**
    * Leaves layoutManager null and type 0, so only getStart and getTotalSpace, which return 0 for
    * type 0 without touching the manager, can be called until both fields are set.
    */
   public CarouselOffsetHelper(int kind) {
      this.kind = kind;
   }

   /**
    * Type 0 gives the full height; other types give height minus paddingBottom, so 800 and 24 give
    * 776.
    */
   public final int getEndAfterPadding() {
      switch (this.type) {
         case 0:
            CarouselLayoutManager manager = this.layoutManager;
            return manager.getHeight();
         default:
            RecyclerView.LayoutManager baseManager = this.layoutManager;
            return baseManager.getHeight() - baseManager.getPaddingBottom();
      }
   }

   public final int getStartAfterPadding() {
      switch (this.type) {
         case 0:
            CarouselLayoutManager manager = this.layoutManager;
            return manager.getPaddingLeft();
         default:
            return 0;
      }
   }

   /**
    * Type 0 gives width minus paddingRight, so 1080 and 32 give 1048; other types give the full
    * width.
    */
   public final int getEnd() {
      switch (this.type) {
         case 0:
            RecyclerView.LayoutManager baseManager = this.layoutManager;
            return baseManager.getWidth() - baseManager.getPaddingRight();
         default:
            CarouselLayoutManager manager = this.layoutManager;
            return manager.getWidth();
      }
   }

   /**
    * Type 0 gives 0. Other types give the width when getLayoutDirection() returns 1, so 1080 for a
    * 1080-wide manager, and 0 for any other direction.
    */
   public final int getStart() {
      switch (this.type) {
         case 0:
            return 0;
         default:
            CarouselLayoutManager manager = this.layoutManager;
            int start;
            if (manager.getLayoutDirection() == 1) {
               start = manager.getWidth();
            } else {
               start = 0;
            }

            return start;
      }
   }

   /**
    * Type 0 gives 0; other types give paddingTop, the start of the vertical line
    * CarouselDecoration draws.
    */
   public final int getTotalSpace() {
      switch (this.type) {
         case 0:
            return 0;
         default:
            CarouselLayoutManager manager = this.layoutManager;
            return manager.getPaddingTop();
      }
   }

   public CarouselOffsetHelper(CarouselLayoutManager layoutManager, int type) {
      // kind is 0 for type 1 and 1 for any other type
      this(type == 1 ? 0 : 1);
      this.type = type;
      this.layoutManager = layoutManager;
   }
}
