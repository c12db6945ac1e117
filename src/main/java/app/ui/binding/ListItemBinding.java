/*
 * Holds the child views of one of several screen, list and grid layouts in five View fields, and
 * variant records which layout filled them. The typed constructors fix variants 1, 2, 3, 5 and 6
 * by their argument types, while the general constructor takes the variant as an argument; the
 * no-parent inflate uses it with 0. Each factory inflates or receives a root, checks required
 * children by id in a fixed order, throws with the name of the first one missing, and otherwise
 * builds the binding. getRoot and the getters read fields whose meaning changes with the variant.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemBinding implements ViewBinding
{
	/** Which of the layouts this binding holds */
	public final int variant;
	/**
	 * Root for variants 0 to 4; in variants 5 and 6 the root is contentView, and rootView holds an
	 * inner child: an ImageView in 5 and a ConstraintLayout in 6.
	 */
	public final View rootView;
	public final View titleView;
	public final View descriptionView;
	public final View innerView;
	public final View contentView;

	/**
	 * The caller's variant must fit the field types, because getRoot casts according to it; for
	 * example, 4 needs a MaterialCardView in rootView, and 5 or higher needs a LinearLayout in
	 * contentView.
	 */
	public ListItemBinding(ViewGroup rootView, TextView titleView, TextView descriptionView, View innerView, View contentView, int variant)
	{
		this.variant = variant;
		this.rootView = rootView;
		this.titleView = titleView;
		this.descriptionView = descriptionView;
		this.innerView = innerView;
		this.contentView = contentView;
	}

	@ Override public View getRoot()
	{
		// Variants 5 and 6 return contentView as a LinearLayout; variant 6 reaches it through
		// default.
		switch (variant)
		{
			case 0:
				return (ConstraintLayout) rootView;
			case 1:
				return (ConstraintLayout) rootView;
			case 2:
				return (ConstraintLayout) rootView;
			case 3:
				return (ConstraintLayout) rootView;
			case 4:
				return (MaterialCardView) rootView;
			case 5:
				return (LinearLayout) contentView;
			default:
				return (LinearLayout) contentView;
		}
	}

	public static ListItemBinding inflate(LayoutInflater inflater)
	{
		// Inflated with no parent and not attached; every lookup below is required.
		View view = inflater.inflate(2131623967, null, false);
		// missingId is set before each lookup, so the exception names the first id whose view was
		// not found; ten ids are checked in this order.
		int missingId = 2131427424;
		LinearLayout main = (LinearLayout) ViewBindings.findChildViewById(view, 2131427424);

		if (main != null)
		{
			missingId = 2131427435;
			TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131427435);
			if (titleView != null)
			{
				missingId = 2131427455;
				ShapeableImageView topIconStart = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131427455);
				if (topIconStart != null)
				{
					missingId = 2131427456;
					ShapeableImageView topIconEnd = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131427456);
					if (topIconEnd != null)
					{
						missingId = 2131427501;
						LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131427501);
						if (infoRow != null)
						{
							missingId = 2131427522;
							LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131427522);
							if (buttonRow != null)
							{
								missingId = 2131427525;
								TextView label = (TextView) ViewBindings.findChildViewById(view, 2131427525);
								if (label != null)
								{
									missingId = 2131427626;
									TextView dismissButton = (TextView) ViewBindings.findChildViewById(view, 2131427626);
									if (dismissButton != null)
									{
										missingId = 2131427793;
										ShapeableImageView alarmImage = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131427793);
										if (alarmImage != null)
										{
											// Casting the root assumes a ConstraintLayout; any
											// other root throws ClassCastException before the last
											// lookup.
											ConstraintLayout listItemView = (ConstraintLayout) view;
											missingId = 2131428199;
											LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, 2131428199);
											if (content != null)
												return new ListItemBinding(listItemView, titleView, dismissButton, listItemView, content, 0);
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Reached only when a lookup returned null; the stored id is turned into its resource name
		// for the message.
		String missingName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(missingName));
	}

	/**
	 * Variant 6, built by bind: the LinearLayout root goes to contentView, the three images to
	 * innerView, titleView and descriptionView, and the inner ConstraintLayout to rootView.
	 */
	public ListItemBinding(LinearLayout contentView, ImageView innerView, ImageView titleView, ImageView descriptionView, ConstraintLayout rootView)
	{
		this.variant = 6;
		this.contentView = contentView;
		this.innerView = innerView;
		this.titleView = titleView;
		this.descriptionView = descriptionView;
		this.rootView = rootView;
	}

	/**
	 * Variant 5: LinearLayout root in contentView and an ImageView in rootView.
	 */
	public ListItemBinding(LinearLayout contentView, ImageView rootView, LinearLayout innerView, TextView titleView, TextView descriptionView)
	{
		this.variant = 5;
		this.contentView = contentView;
		this.rootView = rootView;
		this.innerView = innerView;
		this.titleView = titleView;
		this.descriptionView = descriptionView;
	}

	/**
	 * Variant 2: ConstraintLayout root with a LottieAnimationView in contentView.
	 */
	public ListItemBinding(ConstraintLayout rootView, ImageView descriptionView, ConstraintLayout innerView, TextView titleView, LottieAnimationView contentView)
	{
		this.variant = 2;
		this.rootView = rootView;
		this.descriptionView = descriptionView;
		this.innerView = innerView;
		this.titleView = titleView;
		this.contentView = contentView;
	}

	/**
	 * Variant 1: ConstraintLayout root with a RecyclerView in contentView.
	 */
	public ListItemBinding(ConstraintLayout rootView, ImageView descriptionView, RecyclerView contentView, TextView titleView, ConstraintLayout innerView)
	{
		this.variant = 1;
		this.rootView = rootView;
		this.descriptionView = descriptionView;
		this.contentView = contentView;
		this.titleView = titleView;
		this.innerView = innerView;
	}

	/**
	 * Variant 3, built by the three-argument inflate: the ViewPager2 goes to contentView, the tab
	 * bar to innerView and the two tabs to titleView and descriptionView.
	 */
	public ListItemBinding(ConstraintLayout rootView, ViewPager2 contentView, ConstraintLayout innerView, TextView titleView, TextView descriptionView)
	{
		this.variant = 3;
		this.rootView = rootView;
		this.contentView = contentView;
		this.innerView = innerView;
		this.titleView = titleView;
		this.descriptionView = descriptionView;
	}

	/**
	 * Variant 3, the timer host screen: ConstraintLayout root, the page ViewPager2, the tab bar
	 * ConstraintLayout and its two tab TextViews.
	 */
	public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// Passing parent lets the inflater build layout params for it, and false keeps the view
		// detached; the addView below attaches it when asked, which needs a non-null parent.
		View view = inflater.inflate(R.layout.fragment_main_timer, parent, false);
		if (attachToParent)
			parent.addView(view);
		// Four ids are checked in this order, and the exception names the first one that is
		// missing.
		int missingId = R.id.timerPager;
		ViewPager2 pager = ViewBindings.findChildViewById(view, missingId);
		if (pager != null)
		{
			missingId = R.id.timerTabs;
			ConstraintLayout tabs = ViewBindings.findChildViewById(view, missingId);
			if (tabs != null)
			{
				missingId = R.id.timerTabTimer;
				TextView first = ViewBindings.findChildViewById(view, missingId);
				if (first != null)
				{
					missingId = R.id.timerTabStopwatch;
					TextView second = ViewBindings.findChildViewById(view, missingId);
					if (second != null)
						return new ListItemBinding((ConstraintLayout) view, pager, tabs, first, second);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	/**
	 * Variant 6, a watch item of the theme grid (R.layout.layout_watch_item): LinearLayout root
	 * around a ConstraintLayout holding the clock, digital and background images.
	 */
	public static ListItemBinding bind(View view)
	{
		// Searches the given view's children, checking four ids in this order; the root itself
		// must be a LinearLayout for the final cast.
		int missingId = R.id.watchDigital;
		ImageView digital = ViewBindings.findChildViewById(view, missingId);
		if (digital != null)
		{
			missingId = R.id.watchClock;
			ImageView clock = ViewBindings.findChildViewById(view, missingId);
			if (clock != null)
			{
				missingId = R.id.watchBackground;
				ImageView background = ViewBindings.findChildViewById(view, missingId);
				if (background != null)
				{
					missingId = R.id.watchLayout;
					ConstraintLayout layout = ViewBindings.findChildViewById(view, missingId);
					if (layout != null)
						return new ListItemBinding((LinearLayout) view, digital, clock, background, layout);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	// Names the screens use for the fields above.
	public View getFooterView() { return contentView; }
	/**
	 * Each getter returns a field unchanged, so its meaning depends on the variant:
	 * getSubtitleView, getHeaderView, getIvBackground and getDetailView give the background image
	 * in variant 6 but the second tab in variant 3.
	 */
	public View getSubtitleView() { return descriptionView; }
	public View getHeaderView() { return descriptionView; }
	/**
	 * In variant 6 rootView is the inner ConstraintLayout, not the root; in variant 3 it is the
	 * root.
	 */
	public View getMainLayout() { return rootView; }
	public View getBackgroundLayout() { return innerView; }
	public View getIvBackground() { return descriptionView; }
	/**
	 * innerView is the digital image in variant 6 but the tab bar in variant 3.
	 */
	public View getIvDigital() { return innerView; }
	public View getLeadingView() { return innerView; }
	public View getDetailView() { return descriptionView; }
	/**
	 * Reads the same field as getFooterView: the ViewPager2 in variant 3 and the root LinearLayout
	 * in variant 6.
	 */
	public View getActionView() { return contentView; }
}
