package countrypicker;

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
        int color = ResourceHelper.getColor(itemAdapter.context, 2131100512);
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        // Colours are set once, when the holder is created, not on each bind. Only dark mode
        // changes the background and both text colours; otherwise the layout's own styling stays.
        if (AppPrefs.isDarkMode()) {
            Drawable drawable = ResourceHelper.getDrawable(itemAdapter.context, 2131231171);
            ((LinearLayout) listItemBinding.contentView).setBackground(drawable);
            ((TextView) listItemBinding.descriptionView).setTextColor(color);
            ((TextView) listItemBinding.titleView).setTextColor(color);
        }
    }
}
