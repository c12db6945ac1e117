/*
 * Holds the child views of one of six inflated layouts in seven shared fields, and variant records
 * which layout filled them. Each constructor sets a fixed variant, so the compile-time types of
 * the arguments choose the variant. inflate and bind look up required children by id, stop at the
 * first one that is missing and throw, and otherwise call the matching constructor. getRoot and
 * the named getters read the same fields differently for each variant, so a caller must know which
 * variant it holds before it casts a field or uses a getter.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ContentBinding implements ViewBinding
{
	/** Which of the layouts this binding holds */
	public final int variant;
	/**
	 * Root for variants 0, 1, 2, 4 and 5; in variant 3 it holds the empty-list LinearLayout, and
	 * the root sits in innerView.
	 */
	public final ViewGroup containerView;
	public final View iconView;
	public final View actionView;
	/**
	 * Typed Object because variant 3 stores a SimpleRootBinding here; every other variant stores a
	 * view.
	 */
	public final Object extraContent;
	public final View detailView;
	public final View innerView;
	public final View listView;

	/**
	 * Variant 0: LinearLayout root with four images, an inner LinearLayout and a RecyclerView;
	 * getImageView reads extraContent in this variant.
	 */
	public ContentBinding(LinearLayout containerView, ImageView iconView, ImageView actionView, ImageView extraContent, ImageView detailView, LinearLayout innerView, RecyclerView listView)
	{
		this.variant = 0;
		this.containerView = containerView;
		this.iconView = iconView;
		this.actionView = actionView;
		this.extraContent = extraContent;
		this.detailView = detailView;
		this.innerView = innerView;
		this.listView = listView;
	}

	@ Override public View getRoot()
	{
		// Each case casts to that variant's root type; variant 3 is the only one whose root is in
		// innerView, and variant 5 falls to default.
		switch (variant)
		{
			case 0:
				return (LinearLayout) containerView;
			case 1:
				return (ConstraintLayout) containerView;
			case 2:
				return (ConstraintLayout) containerView;
			case 3:
				return (ConstraintLayout) innerView;
			case 4:
				return (LinearLayout) containerView;
			default:
				return (ConstraintLayout) containerView;
		}
	}

	/**
	 * Variant 4, built by bind: the country text goes to innerView, the two offsets to actionView
	 * and extraContent, the favourite image to iconView, the city to detailView and the GMT text
	 * to listView.
	 */
	public ContentBinding(LinearLayout containerView, MaterialTextView innerView, MaterialTextView actionView, MaterialTextView extraContent, ImageView iconView, MaterialTextView detailView, MaterialTextView listView)
	{
		this.variant = 4;
		this.containerView = containerView;
		this.innerView = innerView;
		this.actionView = actionView;
		this.extraContent = extraContent;
		this.iconView = iconView;
		this.detailView = detailView;
		this.listView = listView;
	}

	/**
	 * Variant 2: ConstraintLayout root with a SearchView in extraContent and a RecyclerView in
	 * listView.
	 */
	public ContentBinding(ConstraintLayout containerView, ImageView iconView, ConstraintLayout innerView, ShapeableImageView actionView, RecyclerView listView, SearchView extraContent, TextView detailView)
	{
		this.variant = 2;
		this.containerView = containerView;
		this.iconView = iconView;
		this.innerView = innerView;
		this.actionView = actionView;
		this.listView = listView;
		this.extraContent = extraContent;
		this.detailView = detailView;
	}

	/**
	 * Variant 3, built by inflate: the parameter order differs from the other constructors,
	 * because the root comes first as innerView and the empty-list layout goes to containerView.
	 */
	public ContentBinding(ConstraintLayout innerView, LinearLayout containerView, FloatingActionButton actionView, SimpleRootBinding extraContent, ImageView iconView, RecyclerView listView, ConstraintLayout detailView)
	{
		this.variant = 3;
		this.innerView = innerView;
		this.containerView = containerView;
		this.actionView = actionView;
		this.extraContent = extraContent;
		this.iconView = iconView;
		this.listView = listView;
		this.detailView = detailView;
	}

	/**
	 * Variant 1: ConstraintLayout root, three tab texts in innerView, actionView and extraContent,
	 * the ViewPager2 in detailView and a ConstraintLayout in listView.
	 */
	public ContentBinding(ConstraintLayout containerView, TextView innerView, TextView actionView, TextView extraContent, ViewPager2 detailView, ImageView iconView, ConstraintLayout listView)
	{
		this.variant = 1;
		this.containerView = containerView;
		this.innerView = innerView;
		this.actionView = actionView;
		this.extraContent = extraContent;
		this.detailView = detailView;
		this.iconView = iconView;
		this.listView = listView;
	}

	/**
	 * Variant 5: ConstraintLayout root, five MaterialTextViews and a ShapeableImageView in
	 * detailView.
	 */
	public ContentBinding(ConstraintLayout containerView, MaterialTextView innerView, MaterialTextView iconView, MaterialTextView actionView, MaterialTextView extraContent, ShapeableImageView detailView, MaterialTextView listView)
	{
		this.variant = 5;
		this.containerView = containerView;
		this.innerView = innerView;
		this.iconView = iconView;
		this.actionView = actionView;
		this.extraContent = extraContent;
		this.detailView = detailView;
		this.listView = listView;
	}

	/**
	 * Variant 3, the reminder list screen: ConstraintLayout root, the empty-list layout, the add
	 * button, the included ripple tile, the back icon, the list and the background layout.
	 */
	public static ContentBinding inflate(LayoutInflater inflater)
	{
		// Inflated with no parent and not attached, so the caller must put getRoot() on screen
		// itself.
		View view = inflater.inflate(R.layout.activity_reminder, null, false);
		// missingId is updated before each lookup, so when the chain stops, the exception names
		// the first required child that was not found; all six ids are checked in this order.
		int missingId = R.id.emptyLayout;
		LinearLayout emptyLayout = ViewBindings.findChildViewById(view, missingId);
		if (emptyLayout != null)
		{
			missingId = R.id.fabAddReminder;
			FloatingActionButton add = ViewBindings.findChildViewById(view, missingId);
			if (add != null)
			{
				missingId = R.id.rippleEffect;
				View ripple = ViewBindings.findChildViewById(view, missingId);
				if (ripple != null)
				{
					// The ripple child gets its own binding; the cast assumes that child is a
					// ConstraintLayout and throws ClassCastException otherwise.
					SimpleRootBinding rippleBinding = new SimpleRootBinding((ConstraintLayout) ripple);
					missingId = R.id.btnBack;
					ImageView back = ViewBindings.findChildViewById(view, missingId);
					if (back != null)
					{
						missingId = R.id.alarmRecycler;
						RecyclerView list = ViewBindings.findChildViewById(view, missingId);
						if (list != null)
						{
							missingId = R.id.ivBackground;
							ConstraintLayout background = ViewBindings.findChildViewById(view, missingId);
							if (background != null)
								return new ContentBinding((ConstraintLayout) view, emptyLayout, add, rippleBinding, back, list, background);
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; getResourceName turns the stored id into its
		// resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	/**
	 * Variant 4, a city row of the search list (R.layout.layout_choose_item): LinearLayout root
	 * with the city, country, offset and GMT texts and the favourite mark.
	 */
	public static ContentBinding bind(LinearLayout view)
	{
		// Searches the given row's children, with the same first-missing-id reporting as inflate;
		// six ids are checked in this order.
		int missingId = R.id.chooseCountry;
		MaterialTextView country = ViewBindings.findChildViewById(view, missingId);
		if (country != null)
		{
			missingId = R.id.chooseOffsetHours;
			MaterialTextView hours = ViewBindings.findChildViewById(view, missingId);
			if (hours != null)
			{
				missingId = R.id.chooseOffsetMinutes;
				MaterialTextView minutes = ViewBindings.findChildViewById(view, missingId);
				if (minutes != null)
				{
					missingId = R.id.chooseFavourite;
					ImageView favourite = ViewBindings.findChildViewById(view, missingId);
					if (favourite != null)
					{
						missingId = R.id.chooseCity;
						MaterialTextView city = ViewBindings.findChildViewById(view, missingId);
						if (city != null)
						{
							missingId = R.id.chooseGmt;
							MaterialTextView gmt = ViewBindings.findChildViewById(view, missingId);
							if (gmt != null)
								return new ContentBinding(view, country, hours, minutes, favourite, city, gmt);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	// Names the screens use for the fields above, per layout variant.

	/** Variant 0: the wallpaper picture; 1: the page ViewPager2; 4: the first offset text. */
	public View getContentView()
	{
		// Variants 2, 3 and 5 fall to default and get actionView as well; in variant 3 that is the
		// add button.
		switch (variant)
		{
			case 0: return iconView;
			case 1: return detailView;
			default: return actionView;
		}
	}

	/** Variant 0: the clock picture; 1: the third tab; 4: the second offset text. */
	public View getLabelView()
	{
		// Case 1 and default both return extraContent; the cast throws ClassCastException in
		// variant 3, where extraContent is a SimpleRootBinding.
		switch (variant)
		{
			case 0: return actionView;
			case 1: return (View) extraContent;
			default: return (View) extraContent;
		}
	}

	/** Variant 0: the last picture; 1: the second tab; 4: the country text. */
	public View getSecondaryView()
	{
		// Default covers every variant except 0 and 1; in variant 3, innerView is the root itself.
		switch (variant)
		{
			case 0: return detailView;
			case 1: return actionView;
			default: return innerView;
		}
	}

	/** Variant 0: the back picture; other variants: the icon. */
	public View getImageView()
	{
		// Variant 0 keeps the back picture in extraContent, so the Object field is cast back to
		// View; every other variant returns iconView, which is the back icon in variant 3.
		return variant == 0 ? (View) extraContent : iconView;
	}

	// Variant 3 (reminder list screen).
	public RecyclerView getAlarmRecycler() { return (RecyclerView) listView; }
	/**
	 * Reads the same field as getAlarmRecycler; the cast holds only in variants 0 and 3, whose
	 * listView is a RecyclerView.
	 */
	public RecyclerView getReminderRecycler() { return (RecyclerView) listView; }
	/**
	 * In variant 3 containerView holds the empty-list layout, not the root.
	 */
	public View getEmptyLayout() { return containerView; }
	public View getBtnBack() { return iconView; }
	/**
	 * In variant 3 this is the FloatingActionButton passed as actionView.
	 */
	public View getFlAds() { return actionView; }
	public View getIvBackground() { return detailView; }
	/**
	 * Casts extraContent, so it works only in variant 3; in any other variant it throws
	 * ClassCastException.
	 */
	public SimpleRootBinding getRippleEffect() { return (SimpleRootBinding) extraContent; }
}
