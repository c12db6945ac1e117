package app.carousel;

import J0.i0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Every getter switches on type: 0 takes the first branch, any other value the second. No method
 * here reads kind.
 */
public final class CarouselOffsetHelper {
   public final int kind;
   public int type;
   public CarouselLayoutManager layoutManager;

   /**
    * This constructor leaves type 0 and layoutManager null, so getters that read the manager throw
    * until layoutManager is set.
    */
   public CarouselOffsetHelper(int kind) {
      this.kind = kind;
   }

   public final int getEndAfterPadding() {
      switch (this.type) {
         case 0:
            CarouselLayoutManager manager = this.layoutManager;
            return manager.o;
         default:
            i0_2 baseManager = this.layoutManager;
            return baseManager.o - baseManager.D();
      }
   }

   public final int getStartAfterPadding() {
      switch (this.type) {
         case 0:
            CarouselLayoutManager manager = this.layoutManager;
            return manager.E();
         default:
            return 0;
      }
   }

   public final int getEnd() {
      switch (this.type) {
         case 0:
            i0_2 baseManager = this.layoutManager;
            return baseManager.n - baseManager.F();
         default:
            CarouselLayoutManager manager = this.layoutManager;
            return manager.n;
      }
   }

   public final int getStart() {
      switch (this.type) {
         case 0:
            return 0;
         default:
            CarouselLayoutManager manager = this.layoutManager;
            int start;
            if (manager.I0()) {
               start = manager.n;
            } else {
               start = 0;
            }

            return start;
      }
   }

   public final int getTotalSpace() {
      switch (this.type) {
         case 0:
            return 0;
         default:
            CarouselLayoutManager manager = this.layoutManager;
            return manager.G();
      }
   }

   public CarouselOffsetHelper(CarouselLayoutManager layoutManager, int type) {
      // kind is 0 for type 1 and 1 for any other type
      this(type == 1 ? 0 : 1);
      this.type = type;
      this.layoutManager = layoutManager;
   }
}
