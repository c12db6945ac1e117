/*
 * Holds a weather row's binding and restyles the row once, at creation, when the app is in dark
 * mode: the dark tab background goes on the content view, and the dark row text color goes on the
 * title and description.
 */
package countrypicker;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

import compat.ResourceHelper;

import recycler.RecyclerViewHolder;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.AppPrefs;

public final class LayoutViewHolder extends RecyclerViewHolder {
    public final app.ui.binding.ListItemBinding binding;

    public LayoutViewHolder(ItemAdapter itemAdapter, app.ui.binding.ListItemBinding listItemBinding) {
        super((LinearLayout) listItemBinding.contentView);
        this.binding = listItemBinding;
        int color = ResourceHelper.getColor(itemAdapter.context, R.color.weather_row_text_dark);
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        // In light mode nothing is changed, so the row keeps the styling from its layout file.
        if (AppPrefs.isDarkMode()) {
            Drawable drawable = ResourceHelper.getDrawable(itemAdapter.context, R.drawable.bg_weather_tab_dark);
            ((LinearLayout) listItemBinding.contentView).setBackground(drawable);
            ((TextView) listItemBinding.descriptionView).setTextColor(color);
            ((TextView) listItemBinding.titleView).setTextColor(color);
        }
    }
}
