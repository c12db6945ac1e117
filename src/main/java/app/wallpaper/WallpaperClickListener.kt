/*
 * Handles clicks on the set-wallpaper screen by action code. 0 goes back. 1 shows an info dialog
 * whose first button re-enters this listener with action 2. 2 shows a progress dialog and starts
 * the wallpaper download. Any other code shows an interstitial ad that then runs WallpaperRunnable
 * step 0. The info dialog's layout is checked view by view, so a missing child fails with its
 * resource name.
 */
package app.wallpaper

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ads.AdPlacement
import app.common.ActionClickListener
import app.common.ClockActionFunction
import app.common.DialogButtonListener
import app.common.DialogUtils
import adunits.AdUnitIds
import app.clock.ClockCatalog
import com.google.android.material.card.MaterialCardView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity.SetWallpaperActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

/**
 * Click handler for the set-wallpaper screen; [action] selects which button it serves.
 */
class WallpaperClickListener(val activity: SetWallpaperActivity, val action: Int) : View.OnClickListener {

   override fun onClick(v: View) {
      when (action) {
         0 -> activity.onBackClick()
         1 -> {
            val dialogUtils = activity.dialogUtils
            val context = activity.context
            // The dialog's first button goes on to set the wallpaper (action 2).
            val onAction = { WallpaperClickListener(activity, 2).onClick(v) }
            // The new dialog is stored on dialogUtils, the same instance later handed to both
            // button listeners, so they can reach this dialog.
            dialogUtils.dialog = AlertDialog.Builder(context).create()
            // Inflated with a null parent and attachToRoot false, because the dialog, not a view
            // group, will host the view.
            val root = context.layoutInflater.inflate(R.layout.dialog_wallpaper_info, null, false)
            // Id of the first required child view that is missing, for the error message
            var missingId = R.id.wallpaper_info_ok
            // Each step sets missingId to the next id before testing it, so when a lookup returns
            // null the id in hand is the view that was missing.
            val firstButton = ViewBindings.findChildViewById<TextView>(root, R.id.wallpaper_info_ok)
            if (firstButton != null) {
               missingId = R.id.wallpaper_info_cancel
               val secondButton = ViewBindings.findChildViewById<TextView>(root, R.id.wallpaper_info_cancel)
               if (secondButton != null) {
                  missingId = R.id.wallpaper_info_card
                  if (ViewBindings.findChildViewById<MaterialCardView>(root, R.id.wallpaper_info_card) != null) {
                     missingId = R.id.wallpaper_info_title
                     if (ViewBindings.findChildViewById<TextView>(root, R.id.wallpaper_info_title) != null) {
                        missingId = R.id.wallpaper_info_message
                        if (ViewBindings.findChildViewById<TextView>(root, R.id.wallpaper_info_message) != null) {
                           missingId = R.id.wallpaper_info_image
                           if (ViewBindings.findChildViewById<ImageView>(root, R.id.wallpaper_info_image) != null) {
                              missingId = R.id.snooze_dialog_divider
                              if (ViewBindings.findChildViewById<View>(root, R.id.snooze_dialog_divider) != null) {
                                 // The cast assumes the layout's root is a ConstraintLayout and
                                 // throws ClassCastException otherwise.
                                 val layout = root as ConstraintLayout
                                 dialogUtils.dialog!!.setView(layout)
                                 firstButton.setOnClickListener(ActionClickListener(onAction, dialogUtils, context, 0))
                                 secondButton.setOnClickListener(DialogButtonListener(dialogUtils, context, 3))
                                 dialogUtils.dialog!!.setCanceledOnTouchOutside(true)
                                 dialogUtils.dialog!!.setCancelable(true)
                                 // Returning here means the error path below runs only when some
                                 // lookup failed.
                                 DialogUtils.showDialog(context, dialogUtils.dialog!!)
                                 return
                              }
                           }
                        }
                     }
                  }
               }
            }
            // For example, if wallpaper_info_title is absent, missingId still holds that id and
            // the message gives its full resource name.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
         }
         2 -> {
            // -1 is the value the result callback stores when no clock id came back, so in that
            // case the click does nothing.
            if (activity.clockIndex != -1) {
               val dialog: AlertDialog? = AlertDialog.Builder(activity.context).create()
               val root: View? = activity.layoutInflater.inflate(R.layout.dialog_wallpaper_progress, null, false)
               if (root == null) {
                  throw NullPointerException("rootView")
               }
               val card = root as MaterialCardView
               dialog!!.setView(card)
               dialog.show()
               // The wallpaper id and clock index are copied into ClockCatalog's shared fields
               // before the download starts.
               ClockCatalog.clockCount = activity.wallpaperId
               ClockCatalog.selectedIndex = activity.clockIndex
               if (activity.selectedWallpaper != null) {
                  // If starting the download throws, the dialog is closed and the user is told to
                  // change the wallpaper by hand instead of the app crashing.
                  try {
                     // The progress dialog is passed to ClockActionFunction step 2 inside the
                     // callback, so on success it is left open here.
                     activity.ensureWallpaperDownloaded { ClockActionFunction(2, dialog, activity).invoke() }
                  } catch (e: Exception) {
                     dialog.dismiss()
                     Toast.makeText(activity, "Please Change the Wallpaper Manually", Toast.LENGTH_SHORT).show()
                  }
               } else {
                  // With no wallpaper selected, the progress dialog is closed at once and nothing
                  // else happens.
                  dialog.dismiss()
               }
            }
         }
         else -> activity.interstitialController.showAIPlusAd(
            activity.context,
            AdPlacement.wallClock,
            AdUnitIds.interWallClock,
            WallpaperRunnable(activity, 0)
         )
      }
   }
}
