/*
 * Holds the views of the activity_most_favorites layout. inflate builds the layout unattached,
 * adds it to the parent only when asked, and passes it to bind. bind checks each required child in
 * turn and throws an exception naming the first one missing. The root view serves both as getRoot
 * and as favouritesRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

/** View binding of activity_most_favorites (MostFavoriteActivity). */
public final class ActivityMostFavoritesBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /** The screen's root, painted with the theme background. */
    public final ConstraintLayout favouritesRoot;
    /** Search box filtering the list. */
    public final SearchView favouritesSearch;
    /** Title text. */
    public final TextView favouritesTitle;
    /** Back icon. */
    public final ImageView favouritesBack;
    /** Voice search icon. */
    public final ImageView favouritesVoice;
    /** The most favourite cities. */
    public final RecyclerView favouritesList;

    private ActivityMostFavoritesBinding(ConstraintLayout rootView, SearchView favouritesSearch, TextView favouritesTitle,
                                         ImageView favouritesBack, ImageView favouritesVoice, RecyclerView favouritesList) {
        this.rootView = rootView;
        // The root itself, exposed under its own name; no separate lookup is made for it.
        this.favouritesRoot = rootView;
        this.favouritesSearch = favouritesSearch;
        this.favouritesTitle = favouritesTitle;
        this.favouritesBack = favouritesBack;
        this.favouritesVoice = favouritesVoice;
        this.favouritesList = favouritesList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMostFavoritesBinding inflate(LayoutInflater inflater) {
        // With no parent, the root stays unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityMostFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards keeps the parent's layout
        // parameters; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_most_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMostFavoritesBinding bind(View root) {
        // id always holds the lookup in progress, so the exception at the end names the view that
        // was not found.
        int id = R.id.favouritesSearch;
        SearchView search = ViewBindings.findChildViewById(root, id);
        if (search != null) {
            id = R.id.favouritesTitle;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                id = R.id.favouritesBack;
                ImageView back = ViewBindings.findChildViewById(root, id);
                if (back != null) {
                    id = R.id.favouritesVoice;
                    ImageView voice = ViewBindings.findChildViewById(root, id);
                    if (voice != null) {
                        id = R.id.favouritesList;
                        RecyclerView list = ViewBindings.findChildViewById(root, id);
                        if (list != null) {
                            // Reached only when all five children exist; the root must be a
                            // ConstraintLayout or the cast throws.
                            return new ActivityMostFavoritesBinding((ConstraintLayout) root, search, title, back, voice, list);
                        }
                    }
                }
            }
        }
        // If favouritesSearch and favouritesTitle exist but favouritesBack does not, id is
        // R.id.favouritesBack, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
