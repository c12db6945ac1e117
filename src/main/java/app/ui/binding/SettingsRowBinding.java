/*
 * Holds the twelve views of one ConstraintLayout-rooted layout: an image, six LinearLayout rows,
 * an inner ConstraintLayout, two SwitchCompat toggles and a TextView. Everything is handed to the
 * single constructor and stored as public final fields, with no lookup or inflation here.
 * getRoot() returns rootLayout, and the two getters expose contentLayout and titleView under the
 * names the screen reads them by.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class SettingsRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ShapeableImageView avatarImage;

    public final LinearLayout firstRow;

    public final ConstraintLayout contentLayout;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final LinearLayout fifthRow;
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    public final TextView titleView;
    public final LinearLayout lastRow;
    /**
     * Each argument goes to the field of the same name. The six LinearLayout parameters share one
     * type, so a caller must keep their order or rows end up in the wrong fields without any
     * compile error.
     */
    public SettingsRowBinding(ConstraintLayout rootLayout, ShapeableImageView avatarImage,
                               LinearLayout firstRow, ConstraintLayout contentLayout, LinearLayout
                                       secondRow, LinearLayout thirdRow, LinearLayout
                                       fourthRow, LinearLayout fifthRow, SwitchCompat firstSwitch,
                               SwitchCompat secondSwitch, TextView titleView, LinearLayout
                                       lastRow) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.firstRow = firstRow;
        this.contentLayout = contentLayout;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.titleView = titleView;
        this.lastRow = lastRow;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    // Names the settings screen uses for the fields above.
    public ConstraintLayout getMainLayout() { return contentLayout; }
    public TextView getVersionText() { return titleView; }
}
