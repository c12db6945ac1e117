/*
 * Base of the alarm list fragment that connects it to Hilt's generated components. Attaching
 * builds a context wrapper once through FragmentComponentManager and then runs inject. inject
 * takes the view model factory, coroutine scope, host activity, DAO, ad managers and
 * AlarmViewModel from the activity and app components and stores them on the AllAlarmFragment
 * subclass. getContext and onGetLayoutInflater hand out that wrapper instead of the raw host
 * context.
 */
package alarm.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;

import app.alarm.AlarmDao;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmViewModel;
import app.ads.InterstitialAdManager;
import app.ads2.BaseAdFragment;
import app.ads2.NativeAdLoader;
import app.billing2.BillingManager;
import app.common.NetworkChecker;
import app.injection.ActivityComponentHolder;
import app.injection.ActivityComponentImpl;
import app.injection.SingletonComponentImpl;
import app.hilt.HiltUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import helpers.ActivityHelper;
import kotlinx.coroutines.CoroutineScope;

public abstract class AlarmFragmentBase extends BaseAdFragment {
    /**
     * Created lazily by ensureComponentManager and reused afterwards; onAttach(Activity) checks it
     * against the activity of a later attach.
     */
    public ContextWrapper componentContext;
    /**
     * Taken from HiltUtils.isGetContextFixDisabled when the wrapper is built; while true,
     * getContext keeps returning the wrapper even after the host context is gone.
     */
    public boolean contextReady;
    public boolean injected;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is cloned onto a fragment context wrapper built from it and this fragment, so views inflated
        // here get that context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call inject, and the flag makes the assignments happen once.
        if (!injected) {
            injected = true;
            // The cast means only AllAlarmFragment can use this base; any other subclass throws
            // ClassCastException here.
            ActivityComponentHolder holder = (ActivityComponentHolder) generatedComponent();
            AllAlarmFragment allAlarmFragment = (AllAlarmFragment) this;
            ActivityComponentImpl activityComponentImpl = holder.activityComponent;

            allAlarmFragment.viewModelFactory = activityComponentImpl.createViewModelFactory();
            SingletonComponentImpl appModule = holder.appModule;

            allAlarmFragment.appRepository = (CoroutineScope) appModule.coroutineScope.get();
            allAlarmFragment.fragmentContext = (FragmentActivity) holder.activityProvider.get();

            BillingManager billingManager = (BillingManager) appModule.billingManager.get();
            // The alarmDao singleton is stored in the field named adsController.
            allAlarmFragment.adsController = (AlarmDao) appModule.alarmDao.get();
            NetworkChecker networkChecker = (NetworkChecker) appModule.networkChecker.get();

            allAlarmFragment.interstitialController = (InterstitialAdManager) appModule.interstitialAdManager.get();

            allAlarmFragment.nativeAdController = (NativeAdLoader) appModule.nativeAdLoader.get();
            allAlarmFragment.liveChecks = (AlarmViewModel) appModule.alarmViewModel.get();

            new ActivityHelper(activityComponentImpl.activity);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null until a host context exists, unless contextReady is already set; otherwise
        // it returns the lazily built context wrapper.
        if (super.getContext() != null) {
            ensureComponentManager();
            return this.componentContext;
        } else if (this.contextReady) {
            ensureComponentManager();
            return this.componentContext;
        } else {
            return null;
        }
    }

    public final void ensureComponentManager() {
        if (this.componentContext == null) {
            Context baseContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            // Evaluated right after the wrapper is built, so the getContext fallback depends on
            // the host context present at that moment.
            this.contextReady = HiltUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // super.onAttach runs first so super.getContext() returns the host when the wrapper is built.
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Fails when a wrapper from an earlier attach belongs to a different activity. Because
        // inject runs only once, the injected fields would still hold the first activity's
        // objects.
        HiltUtils.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        // Same steps as the Activity overload, without the same-activity check.
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }
}
