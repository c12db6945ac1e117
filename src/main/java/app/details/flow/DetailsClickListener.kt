/*
 * Handles clicks on the country details screen. Mode 0 re-runs the activity's initViews, and any
 * other mode opens the options popup anchored on the binding's iconView. The save item shows a
 * filled heart and remove text when the selected country's isFavourite is 2, and the plain heart
 * otherwise. Taps on the popup go to MenuItemClickHandler in mode 0. Above API 29, InsetsCompat
 * forces the icons to show; below that, reflection on the popup's internal helper does it.
 */
package app.details.flow

import alarm.db.InsetsCompat
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import app.common.AppUtils
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity

class DetailsClickListener(private val activity: CountryDetailsActivity, private val mode : Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode){
            0->{
                activity.initViews()
            }
            else->{
                val contextThemeWrapper =
                    ContextThemeWrapper(activity.context, R.style.PopupMenuStyle)
                val popup = PopupMenu(
                    contextThemeWrapper,
                    activity.binding.iconView
                )
                popup.menuInflater.inflate(R.menu.menu_options, popup.menu)
                val item = popup.menu.findItem(R.id.action_save)
                // AppUtils.selectedCountry must be set before the menu opens; the !! throws if it
                // is null.
                if (AppUtils.selectedCountry!!.isFavourite != 2) {
                    item.icon = ContextCompat.getDrawable(activity.context,R.drawable.ic_heart)
                    item.title = activity.getString(R.string.add_remove_fav)
                } else {
                    item.icon = ContextCompat.getDrawable(activity.context,R.drawable.ic_fill_heart)
                    item.title = activity.getString(R.string.remove_from_fav)
                }
                popup.setOnMenuItemClickListener(MenuItemClickHandler(activity,0))
                if (Build.VERSION.SDK_INT > 29) {
                    InsetsCompat.forcePopupMenuIcons(popup)
                } else {
                    // If the reflective call fails, the exception is swallowed, so the menu still
                    // opens, only without forced icons.
                    try {
                        val field = PopupMenu::class.java.getDeclaredField("mPopup")
                        field.isAccessible = true
                        val menuPopupHelper = field[popup]
                        menuPopupHelper.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                            .invoke(menuPopupHelper, true)
                    } catch (ignored: Exception) {}
                }
                popup.show()
            }
        }
    }

}
