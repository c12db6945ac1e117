/*
 * Builds and keeps the drawables behind a MaterialCardView: a background shape, a foreground shape
 * and, on demand, a ripple plus checked-icon layer, all sharing one ShapeAppearanceModel. The
 * constructor reads the shape and motion attributes, and setShapeAppearance passes the model to
 * every shape built so far. updateForeground chooses the ripple layer or the plain foreground
 * shape, depending on whether the card or an ancestor it mirrors is clickable. createInsetDrawable
 * wraps either one in compat-padding insets. updateLayerInset places the checked icon for the
 * card's size and gravity, and animateCheckedIcon shows or hides the icon, with
 * checkedAnimationFraction as the shared progress.
 */
package cardview.helper;

import view.ViewCompat;

import shape.CutCornerTreatment;
import shape.MaterialShapeDrawable;
import shape.RoundedCornerTreatment;
import shape.ShapeAppearanceBuilder;
import shape.ShapeAppearanceModel;

import core.DateUtils;

import app.animation.AnimatorUpdateDispatcher;

import ripple.RippleUtils;

import graphics.DrawableCompat;

import content.ContextCompat;

import material.CardInsetCalculator;
import material.CornerSizeCalculator;

import util.MotionUtils;

import theme.AnimationInterpolator;

import ui.styles.LayoutStyleables;

import widget.CardViewHelper;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.cardview.widget.CardView;

import widget.MaterialCardView;

import java.util.WeakHashMap;

/** A helper class for MaterialCardView */

public final class MaterialCardViewHelper
{
	/**
	 * Used by cornerEdgeOffset and updateContentPadding as (1 − cos45) · size; for example, size
	 * 16 gives about 4.69.
	 */
	public static final double cos45 = Math.cos(Math.toRadians(45.0));

	/**
	 * Stands in for a null checked icon on API 28 and lower; on newer APIs it is null, so
	 * setCheckedIcon(null) leaves checkedIcon null.
	 */
	public static final ColorDrawable transparentDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;

	/** MaterialCardView */
	public final MaterialCardView card;

	/** ShapeAppearanceModel */
	public ShapeAppearanceModel shapeAppearanceModel;

	/** Background Shape */
	public final MaterialShapeDrawable backgroundShape;

	/** Foreground Shape */
	public final MaterialShapeDrawable foregroundShape;

	/** Ripple Shape */
	public MaterialShapeDrawable rippleShape;

	/** Card Checkable */
	public boolean checkable;

	/** Checked Drawable */
	public Drawable checkedIcon;

	/** Ripple Color */
	public ColorStateList rippleColor;

	/** Stroke Color */
	public ColorStateList strokeColor;

	/** Checked Icon Tint */
	public ColorStateList checkedIconTint;

	/** Layer Drawable */
	public LayerDrawable clickableForeground;

	/** Ripple Drawable */
	public RippleDrawable rippleDrawable;

	/** Foreground Drawable */
	public Drawable foreground;

	///////////////////////////////////////////////////////
	// Padding --------------------------------------------------------------------------
	///////////////////////////////////////////////////////

	public final Rect contentPaddingRect = new Rect();

	/**
	 * updateLayerInset uses this as the checked icon's margin from the card edge on every side,
	 * not only the left.
	 */
	public int contentPaddingLeft;

	public int contentPaddingBottom;

	/**
	 * Sets the checked-icon box size in updateLayerInset; without compat padding, the box is
	 * exactly this many pixels wide and high.
	 */
	public int insetOffset;

	/**
	 * Only the END and BOTTOM bits are tested; Gravity.END includes the relative-direction bit, so
	 * a plain RIGHT does not count, and anything else puts the icon top-start.
	 */
	public int gravity;

	///////////////////////////////////////////////////////
	// Layout State --------------------------------------------------------------------------
	///////////////////////////////////////////////////////

	public boolean backgroundSet = false;

	///////////////////////////////////////////////////////
	// State Machine --------------------------------------------------------------------------
	///////////////////////////////////////////////////////

	public ValueAnimator checkAnimator;

	/**
	 * Progress of the checked icon from hidden (0) to shown (1); animateCheckedIcon starts from
	 * this value and scales the duration by the distance left to travel.
	 */
	public float checkedAnimationFraction = 0f;

	public final TimeInterpolator checkInterpolator;

	/**
	 * Both durations feed ValueAnimator.setDuration, so they are in milliseconds.
	 */
	public final int showDuration;

	public final int hideDuration;

	public MaterialCardViewHelper(MaterialCardView card, AttributeSet attrs)
	{
		this.card = card;

		///////////////////////////////////////////////////////
		// Background --------------------------------------------------------------------------
		///////////////////////////////////////////////////////

		backgroundShape = new MaterialShapeDrawable(card.getContext(), attrs, 2130969449, 2132149315);
		backgroundShape.k(card.getContext());

		backgroundShape.p();
		ShapeAppearanceBuilder shapeAppearanceBuilder = backgroundShape.m.a.f();
		// Read with the same default style attribute as the background shape; when index 3 is
		// present, its dimension goes to the builder before the model is built.
		TypedArray attributes = card.getContext().obtainStyledAttributes(attrs, LayoutStyleables.attrsGroup07, 2130969449, 2132148519);
		if (attributes.hasValue(3))
			shapeAppearanceBuilder.c(attributes.getDimension(3, 0.0f));

		// Created before setShapeAppearance so the model reaches it too; rippleShape is still null
		// here and takes the current model when getClickableLayer builds it.
		foregroundShape = new MaterialShapeDrawable();
		setShapeAppearance(shapeAppearanceBuilder.a());

		///////////////////////////////////////////////////////
		// Animation --------------------------------------------------------------------------
		///////////////////////////////////////////////////////

		checkInterpolator = MotionUtils.U(card.getContext(), 2130969527, AnimationInterpolator.a);

		showDuration = MotionUtils.T(card.getContext(), 2130969517, 300);
		hideDuration = MotionUtils.T(card.getContext(), 2130969516, 300);

		// Recycled last; no read from attributes may follow this call.
		attributes.recycle();
	}

	/**
	 * Offset used by getCornerInset: (1 − cos45) · size for a CutCornerTreatment, size / 2 for a
	 * RoundedCornerTreatment, and 0 for any other treatment; size 16 gives about 4.69 and 8.
	 */
	public static float cornerEdgeOffset(DateUtils cornerTreatment, float cornerSize)
	{
		if (cornerTreatment instanceof CutCornerTreatment)
			return (float) ((1.0 - cos45) * cornerSize);
		else if (cornerTreatment instanceof RoundedCornerTreatment)
			return cornerSize / 2.0f;

		return 0.0f;
	}

	/**
	 * Takes the largest of the four corner offsets so one inset covers every corner; four
	 * RoundedCornerTreatment corners of size 16 give 8.
	 */
	public final float getCornerInset()
	{
		DateUtils topLeftCornerTreatment = shapeAppearanceModel.a;
		MaterialShapeDrawable backgroundShape = this.backgroundShape;
		float topLeftEdgeOffset = cornerEdgeOffset(topLeftCornerTreatment, backgroundShape.i());
		float topRightEdgeOffset = cornerEdgeOffset(shapeAppearanceModel.b, backgroundShape.m.a.f.a(backgroundShape.h()));
		float bottomRightEdgeOffset = cornerEdgeOffset(shapeAppearanceModel.c, backgroundShape.m.a.g.a(backgroundShape.h()));
		float bottomLeftEdgeOffset = cornerEdgeOffset(shapeAppearanceModel.d, backgroundShape.m.a.h.a(backgroundShape.h()));

		return Math.max(Math.max(topLeftEdgeOffset, topRightEdgeOffset), Math.max(bottomRightEdgeOffset, bottomLeftEdgeOffset));
	}

	public final LayerDrawable getClickableLayer()
	{
		// Built once and then reused; the mask rippleShape takes the current model, and
		// setShapeAppearance keeps it in step afterwards.
		if (rippleDrawable == null)
		{
			int[] rippleColor = RippleUtils.a;
			rippleShape = new MaterialShapeDrawable(this.shapeAppearanceModel);
			rippleDrawable = new RippleDrawable(this.rippleColor, null, rippleShape);
		}

		if (clickableForeground == null)
		{
			// Layer order is ripple, then foreground shape, then checked icon on top; index 2 gets
			// an id so setCheckedIcon can swap it and updateLayerInset can inset it.
			Drawable[] layers = new Drawable[]{ rippleDrawable, foregroundShape, checkedIcon };

			clickableForeground = new LayerDrawable(layers);
			clickableForeground.setId(2, 2131427934);
		}

		return clickableForeground;
	}

	public final CardInsetDrawable createInsetDrawable(Drawable drawable)
	{
		int left = 0;
		int top = 0;
		int right = 0;
		int bottom = 0;

		MaterialCardView card = this.card;
		// Without compat padding all insets stay 0. With it, top and bottom get 1.5 × max
		// elevation and left and right 1 ×, each plus the corner inset when
		// shouldAddCornerPadding, rounded up; max elevation 4 with no corner padding gives left 4,
		// top 6, right 4, bottom 6.
		if (card.getUseCompatPadding())
		{
			top = (int) Math.ceil(card.getMaxCardElevation() * 1.5f + (shouldAddCornerPadding() ? getCornerInset() : 0));
			right = (int) Math.ceil(card.getMaxCardElevation() + (shouldAddCornerPadding() ? getCornerInset() : 0));

			bottom = top;
			left = right;
		}

		return new CardInsetDrawable(drawable, left, top, right, bottom);
	}

	/**
	 * Does nothing until the clickable layer exists; it then sets the checked-icon layer's insets
	 * so the icon sits in the corner that gravity selects.
	 */
	public final void updateLayerInset(int width, int height)
	{
		if (clickableForeground != null)
		{
			MaterialCardView card = this.card;
			int rightInsetOffset = 0;
			int bottomInsetOffset = 0;

			// These totals double the per-side insets of createInsetDrawable; with max elevation
			// 4, rightInsetOffset is 12 and comes off the height, and bottomInsetOffset is 8 and
			// comes off the width.
			if (card.getUseCompatPadding())
			{
				rightInsetOffset = (int) Math.ceil((card.getMaxCardElevation() * 1.5f + (shouldAddCornerPadding() ? getCornerInset() : 0.0f)) * 2.0f);
				bottomInsetOffset = (int) Math.ceil((card.getMaxCardElevation() + (shouldAddCornerPadding() ? getCornerInset() : 0.0f)) * 2.0f);
			}

			int gravity = this.gravity;
			int leftInset;
			int topInset;
			int rightInset;
			int bottomInset;

			// Example: width 200, height 100, contentPaddingLeft 8, insetOffset 24, no compat
			// padding, gravity END|TOP gives left 168, right 8, top 8, bottom 68, a 24 × 24 box 8
			// px from the top-end corner.
			if ((gravity & Gravity.END) == Gravity.END)
				leftInset = width - contentPaddingLeft - insetOffset - bottomInsetOffset;
			else
				leftInset = contentPaddingLeft;

			if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM)
				bottomInset = contentPaddingLeft;
			else
				bottomInset = height - contentPaddingLeft - insetOffset - rightInsetOffset;

			if ((gravity & Gravity.END) == Gravity.END)
				rightInset = contentPaddingLeft;
			else
				rightInset = width - contentPaddingLeft - insetOffset - bottomInsetOffset;

			if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM)
				topInset = height - contentPaddingLeft - insetOffset - rightInsetOffset;
			else
				topInset = contentPaddingLeft;

			WeakHashMap viewProperties = ViewCompat.a;
			// Insets were computed for left-to-right, so in RTL left and right swap and END lands
			// on the left edge.
			if (card.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
			{
				int temp = leftInset;
				leftInset = rightInset;
				rightInset = temp;
			}

			clickableForeground.setLayerInset(2, leftInset, topInset, rightInset, bottomInset);
		}
	}

	public final void animateCheckedIcon(boolean animate, boolean useAnimation)
	{
		Drawable checkedIcon = this.checkedIcon;
		if (checkedIcon != null)
		{
			if (useAnimation)
			{
				float targetValue = animate ? 1.0f : 0.0f;
				float startValue = animate ? 1.0f - checkedAnimationFraction : checkedAnimationFraction;
				ValueAnimator valueAnimator = checkAnimator;
				if (valueAnimator != null)
				{
					valueAnimator.cancel();
					checkAnimator = null;
				}

				checkAnimator = ValueAnimator.ofFloat(checkedAnimationFraction, targetValue);
				checkAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 2));
				checkAnimator.setInterpolator(checkInterpolator);
				// Duration scales with the distance still to travel: showing from fraction 0.4
				// with showDuration 300 takes 180 ms, and hiding from 0.4 with hideDuration 300
				// takes 120 ms.
				checkAnimator.setDuration((long) ((animate ? showDuration : hideDuration) * startValue));
				checkAnimator.start();
			}
			else
			{
				// Without animation, alpha and fraction jump straight to the end state; a null
				// icon skips both branches.
				checkedIcon.setAlpha(animate ? 255 : 0);
				checkedAnimationFraction = animate ? 1.0f : 0.0f;
			}
		}
	}

	public final void setCheckedIcon(Drawable checkedIcon)
	{
		// mutate gives the icon its own state, so tinting it does not change other drawables from
		// the same resource; the icon is then set without animation.
		if (checkedIcon != null)
		{
			this.checkedIcon = ContextCompat.a0(checkedIcon).mutate();
			DrawableCompat.h(this.checkedIcon, checkedIconTint);
			animateCheckedIcon(card.v, false);
		}
		else
		{
			this.checkedIcon = transparentDrawable;
		}

		// Only a layer that is already built needs the swap; a later getClickableLayer reads
		// checkedIcon when it builds the layer.
		LayerDrawable clickableLayer = this.clickableForeground;
		if (clickableLayer != null)
			clickableLayer.setDrawableByLayerId(2131427934, this.checkedIcon);
	}

	public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel)
	{
		this.shapeAppearanceModel = shapeAppearanceModel;
		this.backgroundShape.setShapeAppearanceModel(shapeAppearanceModel);

		MaterialShapeDrawable backgroundShape = this.backgroundShape;
		backgroundShape.I = !backgroundShape.l();

		MaterialShapeDrawable foregroundShape = this.foregroundShape;

		// The null checks cover shapes not yet built; rippleShape stays null until
		// getClickableLayer runs.
		if (foregroundShape != null)
			foregroundShape.setShapeAppearanceModel(shapeAppearanceModel);

		MaterialShapeDrawable rippleMask = this.rippleShape;
		if (rippleMask != null)
			rippleMask.setShapeAppearanceModel(shapeAppearanceModel);
	}

	public final boolean shouldAddCornerPadding()
	{
		MaterialCardView card = this.card;
		// True only when corner overlap is prevented, compat padding is on and backgroundShape.l()
		// holds.
		return card.getPreventCornerOverlap() && backgroundShape.l() && card.getUseCompatPadding();
	}

	public final boolean isClickableInHierarchy()
	{
		View v = card;
		if (v.isClickable())
			return true;

		// Walk up while the view takes its state from its parent
		while (v.isDuplicateParentStateEnabled() && v.getParent() instanceof View)
			v = (View) v.getParent();

		// Example: the card is not clickable but has duplicateParentState on, and its parent is
		// clickable; the loop stops at the parent and returns true.
		return v.isClickable();
	}

	public final void updateForeground()
	{
		Drawable oldForeground = this.foreground;
		// Clickable cards get the ripple and checked-icon layer; other cards get the plain
		// foreground shape.
		Drawable layer = isClickableInHierarchy() ? getClickableLayer() : foregroundShape;

		this.foreground = layer;
		// When the chosen drawable is unchanged, the card's foreground is left as it is.
		if (oldForeground != layer)
		{
			// InsetDrawable.setDrawable exists from API 23, so there the existing wrapper keeps
			// its insets and only its content changes; otherwise a new inset wrapper is built.
			if (Build.VERSION.SDK_INT >= 23 && card.getForeground() instanceof InsetDrawable)
			{
				InsetDrawable foregroundDrawable = (InsetDrawable) card.getForeground();
				foregroundDrawable.setDrawable(layer);
			}
			else
			{
				card.setForeground(createInsetDrawable(layer));
			}
		}
	}

	public final void updateContentPadding()
	{
		MaterialCardView card = this.card;
		// The corner inset applies when overlap is prevented and either backgroundShape.l() is
		// false or shouldAddCornerPadding holds; (1 − cos45) · card radius is subtracted when
		// overlap is prevented with compat padding, and the result is truncated. Corner inset 8
		// and radius 16 give 8 − 4.69, so 3.
		int inset = (int) ((card.getPreventCornerOverlap() && !backgroundShape.l() || shouldAddCornerPadding() ? getCornerInset() : 0.0f) - ((card.getPreventCornerOverlap() && card.getUseCompatPadding()) ? (float) ((1.0 - cos45) * card.getCardViewRadius()) : 0.0f));

		int paddingLeft = inset + contentPaddingRect.left;
		int paddingTop = inset + contentPaddingRect.top;
		int paddingRight = inset + contentPaddingRect.right;
		int paddingBottom = inset + contentPaddingRect.bottom;

		// The content padding rect is added to the inset on each side before the sums go to
		// card.o.
		card.o.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
		CardViewHelper cardViewHelper = this.card.q;

		// Without compat padding on the CardView, all four values passed are 0; with it,
		// CardInsetCalculator supplies horizontal and vertical values, rounded up and passed as
		// left/right and top/bottom.
		if (!((CardView) cardViewHelper.o).getUseCompatPadding())
		{
			cardViewHelper.r(0, 0, 0, 0);
		}
		else
		{
			CornerSizeCalculator drawable = ((CornerSizeCalculator) cardViewHelper.n);
			float shadowSize = drawable.e;
			float cornerRadius = drawable.a;
			boolean preventCornerOverlap = ((CardView) cardViewHelper.o).getPreventCornerOverlap();
			int horizontalPadding = (int) Math.ceil(CardInsetCalculator.a(shadowSize, cornerRadius, preventCornerOverlap));
			int verticalPadding = (int) Math.ceil(CardInsetCalculator.b(shadowSize, cornerRadius, preventCornerOverlap));

			cardViewHelper.r(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		}
	}

	public final void updateBackground()
	{
		// A background set elsewhere (backgroundSet true) is kept, while the foreground is always
		// rewrapped so its insets match the current compat padding.
		if (!backgroundSet)
			card.setBackgroundInternal(createInsetDrawable(backgroundShape));

		card.setForeground(createInsetDrawable(foreground));
	}
}
