package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Single-layout holder with no variant. getRoot always returns rootLayout.
 */
public final class ProfileBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final FloatingActionButton actionButton;

    public final LinearLayout firstRow;

    public final ShapeableImageView avatarImage;

    public final TextView nameView;

    public final TextView emailView;

    public final ShapeableImageView coverImage;
    public final ShapeableImageView badgeImage;
    public final RelativeLayout headerLayout;

    public final LinearLayout firstSection;
    public final LinearLayout secondSection;
    public final ProgressBar progressBar;
    public final LinearLayout thirdSection;
    public final TextView bioView;
    public final TextView statusView;
    public final LinearLayout fourthSection;
    public final RelativeLayout footerLayout;
    public final LinearLayout lastSection;
    /**
     * Eighteen positional arguments, six of them LinearLayouts and three ShapeableImageViews.
     * Swapping two of the same type still compiles, so the order must stay in step with the
     * fields. The arguments are not checked for null.
     */
    public ProfileBinding(RelativeLayout rootLayout,
        FloatingActionButton actionButton,
        LinearLayout firstRow, ShapeableImageView avatarImage,
        TextView nameView,
        TextView emailView,
        ShapeableImageView coverImage,
        ShapeableImageView badgeImage,
        RelativeLayout headerLayout,
        LinearLayout firstSection, LinearLayout secondSection,
        ProgressBar progressBar, LinearLayout thirdSection,
        TextView bioView, TextView statusView,
        LinearLayout fourthSection, RelativeLayout footerLayout,
        LinearLayout lastSection) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.firstRow = firstRow;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.emailView = emailView;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.headerLayout = headerLayout;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.progressBar = progressBar;
        this.thirdSection = thirdSection;
        this.bioView = bioView;
        this.statusView = statusView;
        this.fourthSection = fourthSection;
        this.footerLayout = footerLayout;
        this.lastSection = lastSection;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
