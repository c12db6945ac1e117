/*
 * An immutable value holding two ids, two resource ints and a ClockType, with equals, hashCode and
 * toString built over all seven fields. The only constructor sets adHidden and adViewLoaded to
 * false, so two models built from the same five arguments are equal and share a hash.
 */
package app.clock;

import app.clock.ui.ClockType;

public final class DigitalClockModel {
   public final ClockType clockType;
   public final int backgroundRes,modelId,wallpaperId,clockLayout;
   public final boolean adHidden,adViewLoaded;

   public DigitalClockModel(int modelId, int wallpaperId, int clockLayout, int backgroundRes, ClockType clockType) {
      this.modelId = modelId;
      this.wallpaperId = wallpaperId;
      this.clockLayout = clockLayout;
      this.backgroundRes = backgroundRes;
      this.clockType = clockType;
      this.adHidden = false;
      this.adViewLoaded = false;
   }

   /** The clock picture (the set-wallpaper preview's name for clockLayout). */
   public int getImage() {
      return clockLayout;
   }

   /** The model id (the set-wallpaper preview's name for modelId). */
   public int getId() {
      return modelId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DigitalClockModel)) {
         return false;
      } else {
         DigitalClockModel otherModel = (DigitalClockModel)other;
         if (this.modelId != otherModel.modelId) {
            return false;
         } else if (this.wallpaperId != otherModel.wallpaperId) {
            return false;
         } else if (this.clockLayout != otherModel.clockLayout) {
            return false;
         } else if (this.backgroundRes != otherModel.backgroundRes) {
            return false;
         } else if (this.clockType != otherModel.clockType) {
            return false;
         } else if (this.adHidden != otherModel.adHidden) {
            return false;
         } else {
            return this.adViewLoaded == otherModel.adViewLoaded;
         }
      }
   }

   @Override
   public int hashCode() {
      int id = this.modelId;
      int part = this.wallpaperId;
      // A 31-multiplier chain: modelId 1 and wallpaperId 1 give 1 × 31 + 1 = 32 before clockLayout
      // is mixed in. With resource-sized values the products overflow and wrap, which only changes
      // the hash value.
      int result = id * 31 + part;
      part = this.clockLayout;
      result = result * 31 + part;
      part = this.backgroundRes;
      result = result * 31 + part;
      result = result * 31 + this.clockType.hashCode();
      // 1231 and 1237 are what Boolean.hashCode gives for true and false, so each flag hashes as a
      // Boolean would.
      int adHiddenHash = this.adHidden ? 1231 : 1237;
      result = result * 31 + adHiddenHash;
      short adLoadedHash;
      if (this.adViewLoaded) {
         adLoadedHash = 1231;
      } else {
         adLoadedHash = 1237;
      }

      result = result * 31 + adLoadedHash;
      return result;
   }

   @Override
   public String toString() {
      int id = this.modelId;
      int wpId = this.wallpaperId;
      int clock = this.clockLayout;
      int background = this.backgroundRes;
      ClockType type = this.clockType;
      boolean adHide = this.adHidden;
      boolean adLoaded = this.adViewLoaded;
      // Labels are shorter than the field names, so the first analog entry prints starting with
      // DigitalClockModel(id=1, wpId=1, clock=.
      StringBuilder builder = (new StringBuilder()).append("DigitalClockModel(id=").append(id).append(", wpId=").append(wpId).append(", clock=").append(clock).append(", background=").append(background).append(", clockType=").append(type).append(", adHide=").append(adHide).append(", adViewLoaded=").append(adLoaded).append(")");
      return builder.toString();
   }
}
