// Stand-in for two private members of library widgets that library code calls under
// obfuscated names: Chip's user OnCheckedChangeListener (Chip.u) and SearchView's suggestion-selected
// handler (SearchView.q). Both are read/invoked by reflection on the real classes.
package appcompat;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.chip.Chip;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class WidgetInternals {
    private WidgetInternals() {
    }

    public static CompoundButton.OnCheckedChangeListener chipCheckedListener(Chip chip) {
        try {
            Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void searchViewItemSelected(SearchView searchView, int position) {
        try {
            Method method = SearchView.class.getDeclaredMethod("onItemSelected", int.class);
            method.setAccessible(true);
            method.invoke(searchView, position);
        } catch (ReflectiveOperationException e) {
            // nothing selected
        }
    }
}
