/*
 * Runs one of many unrelated deferred actions, chosen by kind, against target, which each branch
 * casts to the type that branch expects. Both values are fixed at construction, so a mismatched
 * pairing fails with a ClassCastException at the cast when run() is called. Several branches
 * (bottom-sheet settling, auto-scroll, the analog clock, the overlay-permission poll, the reminder
 * time text) repost this same instance through postOnAnimation, postDelayed or
 * handler.postDelayed, so they repeat until their own stop condition holds. Any kind without a
 * branch falls through to the widget request path at the end.
 */
package app.clicks

import adlog.AdLogger

import ads.AdLoaderStub
import ads.AdManagerStub
import ads.InitializationStub

import adtasks.AdRequestTask

import adwork.InterruptibleTask
import adwork.ScheduledTask

import android.content.Intent
import android.os.Build
import android.os.RemoteException
import android.os.SystemClock
import android.provider.Settings
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.fragment.app.M_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.w_2
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.work.Worker
import androidx.work.r

import autoscroll.ScrollerOwner

import background.BackgroundWorker

import cache.ResourceReference

import callbacks.CompletionListener
import callbacks.FetchContinuation

import com.bumptech.glide.l_2
import com.google.android.gms.common.api.internal.D_2
import com.google.android.gms.common.api.internal.Q
import com.google.android.gms.internal.ads.zzbwn
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.clock.my_clocks.AnalogClock
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderRingActivity

import connection.ConnectionStatus

import dragging.DragHelper

import engine.WorkerFactoryParams

import ids.IdProvider

import scroll.FastScroller

import sheet.SettlingTracker

import tasks.ResultCallback

import pager.TimerPagerAdapter

import util.TaskUtils

import widget.WidgetHolder

import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.Date

class RunnableDispatcher(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val tracker = target as SettlingTracker
                // isPosted is cleared before anything else, so it already reads false while this
                // run decides whether settling goes on.
                tracker.isPosted = false
                val behavior = tracker.behavior as BottomSheetBehavior<*>
                val dragHelper = tracker.dragHelper
                // If there is no drag helper, or it has finished settling, the sheet moves to the
                // target state only while it is still STATE_SETTLING. Otherwise settling
                // continues on a later frame.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                        behavior.state = tracker.targetState
                    }
                } else {
                    // When the drag helper reports more settling to do, control goes back to the
                    // tracker with the same target state instead of setting the state here.
                    tracker.continueSettlingToState(tracker.targetState)
                }
            }

            28 -> {
                val rpcCall = target as ResultCallback
                // The warning is logged only when trySetException returns true; a false return
                // leaves the callback and the log untouched.
                if (rpcCall.trySetException(IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response")
                }
            }

            27 -> {
                (target as DragHelper).setDragState(0)
            }

            26 -> {
                (target as TextInputLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).let {
                    it.performClick()
                    it.jumpDrawablesToCurrentState()
                }
            }

            25 -> {
                (target as Q).s.d(ConnectionStatus(4))
            }

            24 -> {
                val client = ((target as M_2).n as D_2).n
                client.disconnect("${client.javaClass.name} disconnecting because it was signed out.")
            }

            23 -> {
                (target as D_2).f()
            }

            22 -> {
                val manager = target as l_2
                manager.o.i(manager)
            }

            21 -> {
                val scrollerOwner = target as ScrollerOwner
                // Each frame either reposts itself with postOnAnimation or ends the loop by
                // clearing isAnimating, once the ramp-down window is over or shouldAnimate returns
                // false.
                if (scrollerOwner.isAnimating) {
                    // A reset restarts timing from now: startTime and deltaTime are both set to
                    // the current time, and stopTime of -1 makes the ramp-down check below pass at
                    // once.
                    if (scrollerOwner.needsReset) {
                        scrollerOwner.needsReset = false
                        val scroller = scrollerOwner.scroller
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.deltaTime = scroller.startTime
                        scroller.stopTime = -1L
                        scroller.stopValue = 0.5f
                    }

                    // Example: stopTime 1000 and rampDownDuration 500 keep frames running until
                    // animation time 1500; any stopTime of 0 or less skips this limit.
                    if (scrollerOwner.scroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollerOwner.scroller.stopTime + scrollerOwner.scroller.rampDownDuration) {
                        if (scrollerOwner.shouldAnimate()) {
                            if (scrollerOwner.needsCancel) {
                                scrollerOwner.needsCancel = false
                                // cancel the touch gesture the target view is tracking
                                val now = SystemClock.uptimeMillis()
                                val cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0)
                                scrollerOwner.targetView.onTouchEvent(cancelEvent)
                                cancelEvent.recycle()
                            }
                            val scroller = scrollerOwner.scroller
                            // deltaTime is still 0 only when the scroller has never been started,
                            // and that case throws instead of scrolling.
                            if (scroller.deltaTime == 0L) {
                                throw RuntimeException("Cannot compute scroll delta before calling start()")
                            }
                            val currentTime = AnimationUtils.currentAnimationTimeMillis()
                            val value = scroller.valueAt(currentTime)
                            val elapsedActual = currentTime - scroller.deltaTime
                            scroller.deltaTime = currentTime

                            // 4v(1 - v) peaks at 1 when v is 0.5. Example: 16 ms since the last
                            // frame, v 0.5 and deltaY 2 give 16 * 1 * 2 = 32 pixels; v 0 or 1
                            // gives 0.
                            val delta = (elapsedActual * (value * 4.0f + -4.0f * value * value) * scroller.deltaY).toInt()
                            scrollerOwner.listView.scrollListBy(delta)
                            scrollerOwner.targetView.postOnAnimation(this)
                        } else {
                            scrollerOwner.isAnimating = false
                        }
                    } else {
                        scrollerOwner.isAnimating = false
                    }
                }
            }

            20 -> {
                (target as FragmentManager).executePendingTransactions()
            }

            19 -> {
                val fragment = target as w_2
                if (fragment.U != null) {
                    fragment.h()
                }
            }

            18 -> {
                val fragment = target as DialogFragment
                // With no dialog attached the branch does nothing; otherwise onDismiss receives
                // that dialog.
                fragment.dialog?.let { fragment.onDismiss(it) }
            }

            17 -> {
                val worker = target as Worker
                try {
                    val result = worker.doWork()
                    // The doWork result goes to r.i, and any throwable from doWork goes to r.j
                    // instead, so nothing escapes this runnable.
                    worker.r.i(result)
                } catch (throwable: Throwable) {
                    worker.r.j(throwable)
                }
            }

            16 -> {
                val params = target as WorkerFactoryParams
                // remove() blocks until a reference is enqueued. The loop runs until the thread is
                // interrupted; the interrupt flag is restored and the branch returns.
                while (true)
                    try {
                        // Each reference taken from the queue is passed to cleanup in turn, one
                        // per loop pass.
                        params.cleanup((params.referenceQueue as ReferenceQueue<*>).remove() as ResourceReference)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
            }

            15 -> {
                val adapter = target as TimerPagerAdapter
                // The pending flag is cleared before update() runs.
                adapter.updatePending = false
                adapter.update()
            }

            14 -> {
                val clock = target as AnalogClock
                clock.updateHands()
                if (clock.isTicking)
                    // The delay is the time left to the next whole second, so hands move near
                    // second boundaries. Example: at 12,345,300 ms, 300 ms into the second, the
                    // delay is 1000 - 300 = 700 ms.
                    clock.postDelayed(this, (DateUtils.SECOND_IN_MILLIS - (System.currentTimeMillis() % DateUtils.SECOND_IN_MILLIS)))
            }

            13 -> {
                val pager = target as ViewPager
                // The pager settles on its current page (idle scroll state, pages populated).
                pager.setCurrentItem(pager.currentItem, false)
            }

            12 -> {
                val fragment = target as AllAlarmFragment
                // Below API 23 the permission counts as granted.
                val canDraw = if (Build.VERSION.SDK_INT >= 23) Settings.canDrawOverlays(fragment.hostActivity) else true
                val handler = fragment.uiHandler
                if (canDraw) {
                    handler.removeCallbacks(fragment.overlayPermissionCheck)
                    val intent = Intent(fragment.hostActivity, MainActivity::class.java)
                    intent.putExtra("returnToApp", true)
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(268468224)
                    fragment.startActivity(intent)
                } else {
                    // Until the permission is granted the same runnable checks again every 1000
                    // ms.
                    handler.postDelayed(this, 1000L)
                }
            }

            11 -> {
                (target as ScheduledTask).runNow()
            }

            10 -> {
                val thread = Thread.currentThread()
                val task = target as InterruptibleTask
                // setRunner records the executing thread on the task before runTask starts.
                InterruptibleTask.setRunner(task, thread)
                task.runTask()
            }

            9 -> {
                (target as AdRequestTask).execute()
            }

            // Branches 8 through 5 each notify a listener when one exists; a RemoteException from
            // that call is logged through AdLogger and not rethrown.
            8 -> {
                val listener = target as zzbwn?
                if (listener != null) {
                    try {
                        listener.zze(1)
                    } catch (e: RemoteException) {
                        AdLogger.logRemoteCallFailure("#007 Could not call remote method.", e)
                    }
                }
            }

            7 -> {
                val listener = (target as InitializationStub).listener
                if (listener != null) {
                    try {
                        listener.zzb(Collections.emptyList())
                    } catch (e: RemoteException) {
                        AdLogger.logNotifyFailure("Could not notify onComplete event.", e)
                    }
                }
            }

            6 -> {
                val listener = (target as AdLoaderStub).listener
                if (listener != null) {
                    try {
                        listener.onAdFailedToLoad(1)
                    } catch (e: RemoteException) {
                        AdLogger.logNotifyFailure("Could not notify onAdFailedToLoad event.", e)
                    }
                }
            }

            5 -> {
                val listener = (target as AdManagerStub).loader.listener
                if (listener != null) {
                    try {
                        listener.onAdFailedToLoad(1)
                    } catch (e: RemoteException) {
                        AdLogger.logNotifyFailure("Could not notify onAdFailedToLoad event.", e)
                    }
                }
            }

            4 -> {
                (target as StaggeredGridLayoutManager).invalidateSpanAssignments()
            }

            3 -> {
                val scroller = target as FastScroller
                val animator = scroller.showHideAnimator
                // State 1 cancels the running animator first, state 2 starts the fade directly,
                // and any other state returns without changes.
                when (scroller.animationState) {
                    1 -> animator.cancel()
                    2 -> {}
                    else -> return
                }
                scroller.animationState = 3
                // The fade starts from the animator's current value, so it goes on from a partial
                // show, and reaches 0 in 500 ms.
                animator.setFloatValues(animator.animatedValue as Float, 0.0f)
                animator.duration = 500
                animator.start()
            }

            // A ThreadLocal holds one value per thread, so only the thread that runs this branch
            // is marked true.
            1 -> {
                ((target as BackgroundWorker).isWorkerThread as ThreadLocal<Boolean>).set(true)
            }

            0 -> {
                val activity = target as ReminderRingActivity
                try {
                    // A null result from format becomes an empty string.
                    val time = DateFormat.format("HH:mm a", System.currentTimeMillis())?.toString() ?: ""
                    (activity.binding.timeText as TextView).text = time
                    // The text refreshes every 1000 ms; an exception thrown before this call skips
                    // the repost, so the refresh stops.
                    activity.mainHandler.postDelayed(this, 1000L)
                } catch (e: Exception) {
                }
            }

            else -> {
                val holder = target as WidgetHolder
                // When no request is allowed, the branch does nothing.
                if (holder.canMakeRequest()) {
                    val backoff = holder.metadata.backoff()
                    val currentTimeMillis = System.currentTimeMillis()
                    // While the current time is before retryAfter, the request is rescheduled and
                    // no tasks start.
                    if (Date(currentTimeMillis).before(backoff.retryAfter)) {
                        holder.scheduleRetry()
                    } else {
                        val provider = holder.idProvider as IdProvider
                        val tokenTask = provider.tokenTask()
                        val idTask = provider.idTask()
                        // The token and id tasks run together; FetchContinuation then runs on the
                        // holder's executor once the combined task finishes.
                        val combined = TaskUtils.combine(tokenTask, idTask)
                        val continuation = FetchContinuation(holder, tokenTask, idTask, 5)
                        val executor = holder.executor
                        val next = combined.continueWithTask(executor, continuation)
                        // The CompletionListener runs on the same executor after the
                        // continuation's task completes.
                        TaskUtils.combine(next).addCompleteListener(executor, CompletionListener(7, holder, next))
                    }
                }
            }
        }
    }
}
