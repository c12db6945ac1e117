/*
 * Reacts to layout changes in one of several ways picked by kind, with target holding the matching
 * object. Kind 1 keeps a navigation item's badge bounds on its anchor view. Kinds other than 0 and
 * 1 realign a SearchView's suggestion drop-down with its query field once the edit frame is wider
 * than one pixel.
 */
package app.layout;

import navigation.NavigationBarItemView;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

import appcompat.ViewUtils;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
   /**
    * Chooses the branch in onLayoutChange; target must be the type that branch casts to.
    */
   public final int kind;
   public final Object target;

   public LayoutChangeHandler(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // default is written before case 0, but Java matches case labels first, so kind 0 never
      // reaches it, and the default branch's break keeps it from running into case 0.
      switch(this.kind) {
      case 1:
         NavigationBarItemView delegate = (NavigationBarItemView)target;
         // The badge is re-bounded only while the anchor is visible and a badge exists.
         if (delegate.z.getVisibility() == View.VISIBLE) {
            BadgeDrawable badge = delegate.R;
            if (badge != null) {
               // Keep the badge bounds in sync with the anchor view.
               Rect bounds = new Rect();
               View anchor = delegate.z;
               anchor.getDrawingRect(bounds);
               badge.setBounds(bounds);
               // A null parent positions the badge relative to the anchor alone.
               badge.updateBadgeCoordinates(anchor, null);
               return;
            }
         }
         break;
      default:
         SearchView searchView = (SearchView)target;
         // The drop-down anchor, search plate, iconified flag and query field are private to
         // SearchView; they are read through its public ids and getter.
         View dropDownAnchor = searchView.findViewById(androidx.appcompat.R.id.search_edit_frame);
         int isRtl;
         // At a width of 0 or 1 nothing is changed, so the drop-down keeps its previous offset and
         // width until a wider layout pass.
         if (dropDownAnchor.getWidth() > 1) {
            Resources resources = searchView.getContext().getResources();
            int paddingLeft = searchView.findViewById(androidx.appcompat.R.id.search_plate).getPaddingLeft();
            Rect padding = new Rect();
            boolean layoutFlag = ViewUtils.SDK_LEVEL_SUPPORTS_AUTOSIZE;
            if (searchView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
               isRtl = 1;
            } else {
               isRtl = 0;
            }

            int iconOffset;
            if (searchView.isIconfiedByDefault()) {
               int iconSize = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
               // When the view is iconified by default, the drop-down reserves room for an item
               // icon plus its text padding; for example, icon 32 and padding 8 give an offset of
               // 40.
               iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + iconSize;
            } else {
               iconOffset = 0;
            }

            // Align the suggestion drop-down with the query field.
            AutoCompleteTextView queryField = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            queryField.getDropDownBackground().getPadding(padding);
            int paddingStart = padding.left;
            int horizontalOffset;
            if (isRtl != 0) {
               horizontalOffset = -paddingStart;
            } else {
               // In left-to-right layout, plate padding 16, background padding 8 and icon offset
               // 40 give 16 - (8 + 40) = -32; right-to-left only cancels the background's left
               // padding.
               horizontalOffset = paddingLeft - (paddingStart + iconOffset);
            }

            queryField.setDropDownHorizontalOffset(horizontalOffset);
            // With frame 300, background paddings 8 and 8, icon offset 40 and plate padding 16,
            // the width is 300 + 8 + 8 + 40 - 16 = 340.
            queryField.setDropDownWidth(dropDownAnchor.getWidth() + padding.left + padding.right + iconOffset - paddingLeft);
            return;
         }
         break;
      case 0:
         BottomAppBar.Behavior behavior = (BottomAppBar.Behavior)target;
         behavior.getClass();
         throw null;
      }
   }
}
