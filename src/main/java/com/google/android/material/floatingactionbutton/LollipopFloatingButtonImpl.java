/*
 * Runs a floating action button on API 21 and later through platform elevation, translationZ and
 * StateListAnimator instead of drawn shadows. g builds the background: a shape drawable, an
 * optional border drawn beneath it, and a ripple around both. k installs the per-state elevation
 * animators, or on API 21 refreshes drawable state so that j applies the values directly. f and o
 * share the rules for shadow and touch-target padding. k calls q only when o reports that padding
 * is needed; i calls q every time.
 */
package com.google.android.material.floatingactionbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shadow.ShadowViewDelegate;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.ripple.RippleUtils;

import fab.BorderDrawable;
import fab.FloatingActionButtonImpl;
import fab.AlwaysStatefulMaterialShapeDrawable;

import java.util.ArrayList;
import java.util.Objects;

public final class LollipopFloatingButtonImpl extends FloatingActionButtonImpl {
   /**
    * The animator this class last installed, null at first. k rebuilds only while the view still
    * carries this exact instance. An animator set on the view from elsewhere is therefore left
    * alone, and on the first call both are null, so a build happens.
    */
   public StateListAnimator stateListAnimator;


   public LollipopFloatingButtonImpl(FloatingActionButton button, ShadowViewDelegate shadowDelegate) {
      super(button, shadowDelegate);
   }

   /**
    * Elevation jumps at once (duration 0) while translationZ animates over 100 ms; both start
    * together and share the FloatingActionButtonImpl.z interpolator.
    */
   public final AnimatorSet createPressAnimator(float elevation, float translationZ) {
      AnimatorSet set = new AnimatorSet();
      FloatingActionButton view = this.view;
      set.play(ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration(0L)).with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
      set.setInterpolator(FloatingActionButtonImpl.z);
      return set;
   }

   /**
    * Throws NullPointerException when shapeAppearance is unset. Otherwise each call returns a new
    * drawable, so successive g calls never share one.
    */
   public final MaterialShapeDrawable createShapeDrawable() {
      ShapeAppearanceModel shapeAppearance = this.shapeAppearance;
      shapeAppearance.getClass();
      return new AlwaysStatefulMaterialShapeDrawable(shapeAppearance);
   }

   @Override
   public final float e() {
      return this.view.getElevation();
   }

   @Override
   public final void f(Rect rect) {
      if (this.shadowViewDelegate.isCompatPaddingEnabled()) {
         super.f(rect);
      } else if (this.ensureMinTouchTargetSize && this.view.getSizeDimension() < this.minTouchTargetSize) {
         // The button is centred in a minTouchTargetSize square. For example, 48 and a 40 px button
         // give 4 on every side; integer division drops an odd remainder, so 49 gives 4 as well.
         int inset = (this.minTouchTargetSize - this.view.getSizeDimension()) / 2;
         rect.set(inset, inset, inset, inset);
      } else {
         rect.set(0, 0, 0, 0);
      }
   }

   @Override
   public final void h() {
   }

   @Override
   public final void i() {
      this.q();
   }

   @Override
   public final void j(int[] states) {
      if (Build.VERSION.SDK_INT == 21) {
         FloatingActionButton view = this.view;
         if (view.isEnabled()) {
            view.setElevation(this.elevation);
            if (view.isPressed()) {
               view.setTranslationZ(this.pressedTranslationZ);
            } else if (view.isFocused() || view.isHovered()) {
               view.setTranslationZ(this.hoveredFocusedTranslationZ);
            } else {
               view.setTranslationZ(0.0F);
            }
         } else {
            view.setElevation(0.0F);
            view.setTranslationZ(0.0F);
         }
      }

   }

   @Override
   public final void g(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, ColorStateList rippleColor, int borderWidth) {
      // Rebuilds every drawable on each call; borderDrawable is non-null only when borderWidth > 0.
      this.shapeDrawable = this.createShapeDrawable();
      this.shapeDrawable.setTintList(backgroundTint);
      if (backgroundTintMode != null) {
         this.shapeDrawable.setTintMode(backgroundTintMode);
      }

      this.shapeDrawable.initializeElevationOverlay(this.view.getContext());
      Drawable layer;
      if (borderWidth > 0) {
         Context context = this.view.getContext();
         BorderDrawable border = new BorderDrawable(Objects.requireNonNull(this.shapeAppearance));
         border.i = ContextCompat.getColor(context, 2131099774);
         border.j = ContextCompat.getColor(context, 2131099773);
         border.k = ContextCompat.getColor(context, 2131099771);
         border.l = ContextCompat.getColor(context, 2131099772);
         float width = borderWidth;
         if (border.h != width) {
            border.h = width;
            border.b.setStrokeWidth(width * 1.3333F);
            border.n = true;
            border.invalidateSelf();
         }

         if (backgroundTint != null) {
            // getColorForState falls back to the previous stored value when the tint list has no
            // entry for the border's current state.
            border.m = backgroundTint.getColorForState(border.getState(), border.m);
         }

         border.p = backgroundTint;
         border.n = true;
         border.invalidateSelf();
         this.borderDrawable = border;
         // The border is listed first, so it is drawn beneath shapeDrawable.
         layer = new LayerDrawable(new Drawable[]{this.borderDrawable, this.shapeDrawable});
      } else {
         this.borderDrawable = null;
         layer = this.shapeDrawable;
      }

      ColorStateList sanitizedRippleColor = RippleUtils.sanitizeRippleDrawableColor(rippleColor);
      RippleDrawable ripple = new RippleDrawable(sanitizedRippleColor, layer, null);
      // The same RippleDrawable is stored in both rippleDrawable and contentBackground.
      this.rippleDrawable = ripple;
      this.contentBackground = ripple;
   }

   @Override
   public final void k(float elevation, float translationZ, float pressedTranslationZ) {
      int sdk = Build.VERSION.SDK_INT;
      FloatingActionButton view = this.view;
      if (sdk == 21) {
         view.refreshDrawableState();
      } else if (view.getStateListAnimator() == this.stateListAnimator) {
         StateListAnimator animator = new StateListAnimator();
         // E receives pressedTranslationZ. F, G and H each get their own set built with
         // translationZ, because one AnimatorSet cannot serve several states.
         AnimatorSet set = this.createPressAnimator(elevation, pressedTranslationZ);
         animator.addState(FloatingActionButtonImpl.E, set);
         set = this.createPressAnimator(elevation, translationZ);
         animator.addState(FloatingActionButtonImpl.F, set);
         set = this.createPressAnimator(elevation, translationZ);
         animator.addState(FloatingActionButtonImpl.G, set);
         set = this.createPressAnimator(elevation, translationZ);
         animator.addState(FloatingActionButtonImpl.H, set);
         set = new AnimatorSet();
         ArrayList animators = new ArrayList();
         animators.add(ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration(0L));
         ObjectAnimator translation;
         if (sdk >= 22 && sdk <= 24) {
            translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{view.getTranslationZ()});
            animators.add(translation.setDuration(100L));
         }

         translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{0.0F});
         animators.add(translation.setDuration(100L));
         set.playSequentially((Animator[])animators.toArray(new Animator[0]));
         set.setInterpolator(FloatingActionButtonImpl.z);
         animator.addState(FloatingActionButtonImpl.I, set);
         // J_3 drops both elevation and translationZ to 0.
         set = this.createPressAnimator(0.0F, 0.0F);
         animator.addState(FloatingActionButtonImpl.J_3, set);
         this.stateListAnimator = animator;
         view.setStateListAnimator(animator);
      }

      if (this.o()) {
         this.q();
      }
   }

   @Override
   public final void m(ColorStateList rippleColor) {
      // g always stores a RippleDrawable here, so after g has run the colour is updated in place
      // and the background is not rebuilt.
      Drawable ripple = this.rippleDrawable;
      if (ripple instanceof RippleDrawable) {
         ((RippleDrawable)ripple).setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
      } else {
         super.m(rippleColor);
      }

   }

   @Override
   public final boolean o() {
      return this.shadowViewDelegate.isCompatPaddingEnabled() || this.ensureMinTouchTargetSize && this.view.getSizeDimension() < this.minTouchTargetSize;
   }

   @Override
   public final void p() {
   }
}
