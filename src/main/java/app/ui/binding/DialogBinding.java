/*
 * Holds the views of one of two dialog layouts in shared fields, and variant records which one.
 * Each constructor fixes the variant: 1 for the RelativeLayout layout and 0 for the
 * ConstraintLayout content layout. In variant 0 the field names do not match the widgets: root
 * holds a TextView, inputField an EditText, progressView a ViewPager and bindingExtra a
 * SwitchCompat. Callers must therefore check variant before casting any field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogBinding implements ViewBinding
{
	/** Which of the two layouts this binding holds */
	public final int variant;
	/**
	 * In variant 1 this is the RelativeLayout root; in variant 0 it holds a TextView, which is why
	 * getRoot does not read it there.
	 */
	public final View root;
	public final TextView titleView;
	public final TextView subtitleView;
	public final ConstraintLayout contentLayout;
	public final TextView actionView;
	public final View dividerView;
	public final ImageView iconView;
	public final ConstraintLayout detailLayout;
	public final View inputField;
	public final View startButtonView;
	public final View endButtonView;
	public final View footerView;
	public final TextView labelView;
	public final ImageView imageView;
	/**
	 * Typed Object because variant 1 stores a ContentBinding here and variant 0 a SwitchCompat.
	 */
	public final Object bindingExtra;
	public final View progressView;

	/**
	 * Variant 1: inputField gets the ProgressBar and progressView the ShapeableImageView.
	 */
	public DialogBinding(RelativeLayout root, ImageView iconView, MaterialTextView titleView, MaterialTextView subtitleView, ConstraintLayout contentLayout, MaterialTextView actionView, RelativeLayout dividerView, ImageView imageView, ConstraintLayout detailLayout, ProgressBar inputField, MaterialTextView startButtonView, MaterialTextView endButtonView, MaterialTextView footerView, TextView labelView, ContentBinding bindingExtra, ShapeableImageView progressView)
	{
		this.variant = 1;
		this.root = root;
		this.iconView = iconView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.contentLayout = contentLayout;
		this.actionView = actionView;
		this.dividerView = dividerView;
		this.imageView = imageView;
		this.detailLayout = detailLayout;
		this.inputField = inputField;
		this.startButtonView = startButtonView;
		this.endButtonView = endButtonView;
		this.footerView = footerView;
		this.labelView = labelView;
		this.bindingExtra = bindingExtra;
		this.progressView = progressView;
	}

	@ Override public View getRoot()
	{
		switch (variant)
		{
			case 0:
				// The variant 0 root is the ConstraintLayout held in contentLayout.
				return contentLayout;
			default:
				// Every variant other than 0 lands here; the constructors set only 0 or 1, so this
				// is always the RelativeLayout root of variant 1.
				return (RelativeLayout) root;
		}
	}

	///////////////////////////////////////////////////////////////////////////////
	// Dialog Content Layout ---------------------------------------------------------------------------
	///////////////////////////////////////////////////////////////////////////////

	public DialogBinding(ConstraintLayout contentRoot, ConstraintLayout labelLayout, TextView labelText, ImageView iconView, TextView doneIconView, EditText textInput, AppCompatImageView leftNavigationIconView, ImageView navigationIconView, AppCompatImageView rightNavigationIconView, LinearLayout footerLayout, ImageView dividerView, TextView titleView, TextView subtitleView, TextView rightFooterText, SwitchCompat switchCompat, ViewPager contentPager)
	{
		// Parameters map to fields by the assignments below, not by name; for example,
		// doneIconView becomes root and rightFooterText becomes actionView.
		this.variant = 0;
		this.contentLayout = contentRoot;
		this.detailLayout = labelLayout;
		this.labelView = labelText;
		this.iconView = iconView;
		this.root = doneIconView;
		this.inputField = textInput;
		this.startButtonView = leftNavigationIconView;
		this.imageView = navigationIconView;
		this.endButtonView = rightNavigationIconView;
		this.footerView = footerLayout;
		this.dividerView = dividerView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.actionView = rightFooterText;
		this.bindingExtra = switchCompat;
		this.progressView = contentPager;
	}
}
