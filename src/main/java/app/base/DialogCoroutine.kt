/*
 * Reacts to one network state for a BaseActivity by taking one of three paths. On the two named
 * screens it only cancels the activity's running job. When offline it builds and shows a themed
 * connection dialog once, guarded by the shared AdPlacement.dialogShown flag and stored in
 * activity.dialogUtils. When online it dismisses that dialog, clears the flag, retries
 * loadResponse if the catalog is disabled, and may request ad consent.
 */
package app.base

import android.app.AlertDialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import ads.AdPlacement
import app.support.AdsConsentListener
import app.common.CustomDialog
import app.common.DialogButtonListener
import app.clock.ClockCatalog
import app.prefs.AppPrefs
import kotlinx.coroutines.launch

// false shows the connection dialog; true dismisses it and resumes loading.
suspend fun dialogCoroutine(isConnected: Boolean, activity: BaseActivity) {

        // This check comes before the connection state, so for these two lastImageUrl values no
        // dialog is ever shown or dismissed, whatever isConnected is.
        if (activity.lastImageUrl == "SplashActivity"|| activity.lastImageUrl == "PremiumActivity"){

            val job = activity.job
            if (job != null) {
                // A failure while cancelling is only printed, and the function then returns
                // normally.
                try {
                    if (job.isActive) {
                        job.cancel()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        else if (!isConnected) {

            // Repeated offline events return here while a dialog is up, and only the online branch
            // below clears the flag.
            if (AdPlacement.dialogShown) {
                return
            }
            AdPlacement.dialogShown = true


            // The dialog is kept on dialogUtils so the online branch can later find and dismiss
            // this same dialog.
            activity.dialogUtils.alertDialog =
                AlertDialog.Builder(activity).create()
            val view = activity.layoutInflater.inflate(R.layout.dialog_network_connection, null, false)
            // Each lookup fails fast with a NullPointerException that names the missing resource
            // ID.
            val mbExit: TextView =
                view.findViewById<TextView>(R.id.mb_exit)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.mb_exit)))
            val mbReconnect: TextView =
                view.findViewById<TextView>(R.id.mb_reconnect)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.mb_reconnect)))

            // The layout's root itself must be a MaterialCardView, and any other root type throws
            // ClassCastException here.
            val dialogMainLayer: MaterialCardView =
                view as MaterialCardView
            val tvTitle: TextView =
                view.findViewById<TextView>(R.id.tv_title)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_title)))
            val tvDesc: TextView =
                view.findViewById<TextView>(R.id.tv_desc)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_desc)))
            val llButtonsLayout: LinearLayout =
                view.findViewById<LinearLayout>(R.id.ll_buttons_layout)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ll_buttons_layout)))
            val ivBack: ImageView =
                view.findViewById<ImageView>(R.id.card_close)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.card_close)))

            activity.dialogUtils.alertDialog!!.setView(dialogMainLayer)
            // Only the card background and the two text colors change with the theme, and the
            // buttons are not recolored here.
            if (AppPrefs.isDarkMode()) {
                dialogMainLayer.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.split_divider
                    )
                )
                tvTitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
                tvDesc.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    )
                )

            } else {
                dialogMainLayer.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
                tvTitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_black
                    )
                )
                tvDesc.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_black3
                    )
                )
            }


            // All three listeners share dialogUtils and activity and differ only in the int code,
            // which is 0, 1 or 2.
            mbReconnect.setOnClickListener(
                DialogButtonListener(
                    activity.dialogUtils,
                    activity,
                    0
                )
            )
            mbExit.setOnClickListener(
                DialogButtonListener(
                    activity.dialogUtils,
                    activity,
                    1
                )
            )
            ivBack.setOnClickListener(
                DialogButtonListener(
                    activity.dialogUtils,
                    activity,
                    2
                )
            )
            // Outside touches and the back key may also close the dialog.
            activity.dialogUtils.alertDialog!!.setCanceledOnTouchOutside(true)
            activity.dialogUtils.alertDialog!!.setCancelable(true)

            CustomDialog.show(activity, activity.dialogUtils.alertDialog!!)

        } else {
            val dialogUtils = activity.dialogUtils
            if(dialogUtils.alertDialog!=null){
                try {
                    // Dismiss is skipped on a finishing activity, and any exception from it is
                    // swallowed so the steps below still run.
                    if (dialogUtils.alertDialog?.isShowing == true && !activity.isFinishing) {
                        dialogUtils.alertDialog?.dismiss()
                    }
                }catch (e:Exception){

                }
            }
            // The flag is cleared even when no dialog was showing, so the next offline event can
            // build a new one.
            AdPlacement.dialogShown = false
            // loadResponse sets isEnabled to false after a failed load, so reconnecting retries
            // it, and the launch is tied to the activity's lifecycleScope.
            if (!ClockCatalog.isEnabled) {
                activity.lifecycleScope.launch { loadResponse(activity) }
            }
            // Consent is requested only if ads are not initialized, the user has not paid, consent
            // does not yet allow ad requests and the controller reports a connection, with 9 as
            // the code handed to AdsConsentListener.
            if (!AdPlacement.adsInitialized) {
                if (!AppPrefs.isPaid()) {
                    if (!activity.consentManager.consentInformation.canRequestAds()) {
                        if (activity.internetController.isConnected) {
                            activity.consentManager.requestConsent(activity,
                                AdsConsentListener(activity, 9))
                        }
                    }

                }
            }
        }
    }
