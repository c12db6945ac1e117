/*
 * Inflates country_item and binds the city, country, time, date, GMT-offset and flag views of one
 * row, all found beneath the root LinearLayout. bind checks each view in turn and throws as soon
 * as one is absent, so every binding it returns holds six non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

/**
 * Binding of a favourite city row of the home list (R.layout.country_item).
 */
public final class CountryItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvCityName;
    public final TextView tvCountryName;
    public final TextView tvTime;
    public final TextView tvDate;
    public final TextView tvGmtOffset;
    public final ImageView imageFlag;

    private CountryItemBinding(LinearLayout rootView, TextView tvCityName, TextView tvCountryName, TextView tvTime,
                               TextView tvDate, TextView tvGmtOffset, ImageView imageFlag) {
        this.rootView = rootView;
        this.tvCityName = tvCityName;
        this.tvCountryName = tvCountryName;
        this.tvTime = tvTime;
        this.tvDate = tvDate;
        this.tvGmtOffset = tvGmtOffset;
        this.imageFlag = imageFlag;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The row is inflated without attaching, so it gets layout params from the parent but only
     * joins it when attachToParent is true; that case needs a non-null parent.
     */
    public static CountryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.country_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CountryItemBinding bind(View root) {
        // id always holds the last id tried, so the throw at the end names the view that was
        // missing. If tvTime is absent, id is R.id.tvTime when the nesting falls through.
        int id = R.id.tvCityName;
        TextView city = ViewBindings.findChildViewById(root, id);
        if (city != null) {
            id = R.id.tvCountryName;
            TextView country = ViewBindings.findChildViewById(root, id);
            if (country != null) {
                id = R.id.tvTime;
                TextView time = ViewBindings.findChildViewById(root, id);
                if (time != null) {
                    id = R.id.tvDate;
                    TextView date = ViewBindings.findChildViewById(root, id);
                    if (date != null) {
                        id = R.id.tvGmtOffset;
                        TextView offset = ViewBindings.findChildViewById(root, id);
                        if (offset != null) {
                            id = R.id.imageFlag;
                            ImageView flag = ViewBindings.findChildViewById(root, id);
                            if (flag != null) {
                                // Reached only when all six lookups succeed. The cast needs
                                // country_item's top view to be a LinearLayout.
                                return new CountryItemBinding((LinearLayout) root, city, country, time, date, offset, flag);
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here. getResourceName turns the int id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
