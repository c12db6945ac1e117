package app.ui.binding;

import base.ViewBindingContract;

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

/**
 * One class serves several layouts. variant selects the root, and each field's view type depends
 * on the constructor.
 */
public final class ContentBinding implements ViewBindingContract
{
	/** Which of the layouts this binding holds */
	public final int variant;
	public final ViewGroup containerView;
	public final View iconView;
	public final View actionView;
	/**
	 * Declared as Object because variant 3 stores a SimpleRootBinding here and the other variants
	 * store views.
	 */
	public final Object extraContent;
	public final View detailView;
	public final View innerView;
	public final View listView;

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

	/**
	 * Variant 3 returns innerView, because in that constructor innerView is the ConstraintLayout
	 * and containerView is a LinearLayout. Variant 5 takes the default branch.
	 */
	@ Override public View getRoot()
	{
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
	 * The first parameter becomes innerView, which getRoot returns for this variant.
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
}
