/*
 * Shows a list of weather items as rows. onCreateViewHolder inflates a forecast row, checks that
 * its container, icon, title and value views exist, and wraps them in a binding held by a
 * LayoutViewHolder. onBindViewHolder then copies each item's title, subtitle and icon into that
 * binding.
 */
package countrypicker;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;
import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import app.weather.model.WeatherItem;

public final class ItemAdapter extends RecyclerAdapter {
    /**
     * Raw list expected to hold WeatherItem objects; onBindViewHolder casts each element, so any
     * other type fails with ClassCastException at bind time.
     */
    public List items;
    public final Context context;

    public ItemAdapter(ArrayList arrayList, Context context) {
        this.items = arrayList;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        // A null list counts as empty, so the adapter reports zero rows instead of throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        // onCreateViewHolder only ever returns a LayoutViewHolder or throws, so this cast matches.
        LayoutViewHolder layoutViewHolder = (LayoutViewHolder) recyclerViewHolder;
        WeatherItem weatherItem = (WeatherItem) this.items.get(position);
        app.ui.binding.ListItemBinding listItemBinding = layoutViewHolder.binding;
        ((TextView) listItemBinding.descriptionView).setText(weatherItem.subtitle);
        ((TextView) listItemBinding.titleView).setText(weatherItem.title);
        ((ImageView) listItemBinding.rootView).setImageResource(weatherItem.iconResId);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false: the parent only supplies layout parameters, and the recycler
        // attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_weather_forecast, viewGroup, false);
        // missingId always holds the id being checked, so the exception names the first view that
        // is missing.
        int missingId = R.id.containerView;
        // Looks up each child view; a null result means the layout lacks that view
        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.containerView)) != null) {
            missingId = R.id.iconView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iconView);
            if (imageView != null) {
                // The inflated root is itself the row's LinearLayout and is passed twice to the
                // binding.
                LinearLayout linearLayout = (LinearLayout) inflate;
                missingId = R.id.titleView;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.titleView);
                if (textView != null) {
                    missingId = R.id.value;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.value);
                    if (textView2 != null) {
                        return new LayoutViewHolder(this, new app.ui.binding.ListItemBinding(linearLayout, imageView, linearLayout, textView, textView2));
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns missingId into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
