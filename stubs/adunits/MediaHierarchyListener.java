// Stand-in for an AdMob internal (renamed adunits.MediaHierarchyListener): when the media view
// gets an image child, the image keeps its aspect ratio and fills the width.
package adunits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class MediaHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ImageView image = (ImageView) child;
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
