package alarm.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment;

import alarm.db.AlarmDao;
import alarm.db.AlarmViewModel;
import app.ads.InterstitialAdManager;
import app.ads2.BaseAdFragment;
import app.ads2.NativeAdLoader;
import app.billing2.BillingManager;
import app.common.NetworkChecker;
import app.injection.ActivityComponentHolder;
import app.injection.ActivityComponentImpl;
import app.injection.AppModule;
import helpers.ActivityHelper;
import q7.z_2;

/**
 * Only AllAlarmFragment can extend this, because inject casts this to it and any other subclass
 * throws ClassCastException.
 */
public abstract class AlarmFragmentBase extends BaseAdFragment {
    public dagger.hilt.android.internal.managers.l_2 componentContext;
    public boolean contextReady;
    public boolean injected;

    @Override
    public final LayoutInflater D(Bundle savedInstanceState) {
        // The inflater is cloned onto an l_2 built from it and this fragment, so views inflated
        // here get that context.
        LayoutInflater onGetLayoutInflater = super.D(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        // Both w and x call inject, and the flag makes the assignments happen once.
        if (!injected) {
            injected = true;
            // The generated component must implement both FragmentComponent and
            // ActivityComponentHolder.
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            AllAlarmFragment allAlarmFragment = (AllAlarmFragment) this;
            ActivityComponentHolder holder = (ActivityComponentHolder) fragmentComponent;
            ActivityComponentImpl activityComponentImpl = holder.activityComponent;

            allAlarmFragment.viewModelFactory = activityComponentImpl.createWorkerParams();
            AppModule appModule = holder.appModule;

            allAlarmFragment.appRepository = (z_2) appModule.coroutineScope.get();
            allAlarmFragment.fragmentContext = (FragmentActivity) holder.activityProvider.get();

            BillingManager billingManager = (BillingManager) appModule.billingManager.get();
            allAlarmFragment.adsController = (AlarmDao) appModule.alarmDao.get();
            NetworkChecker networkChecker = (NetworkChecker) appModule.networkChecker.get();

            allAlarmFragment.interstitialController = (InterstitialAdManager) appModule.interstitialAdManager.get();

            allAlarmFragment.nativeAdController = (NativeAdLoader) appModule.nativeAdLoader.get();
            allAlarmFragment.liveChecks = (AlarmViewModel) appModule.alarmViewModel.get();

            new ActivityHelper(activityComponentImpl.activity);
        }
    }

    @Override
    public final Context k() {
        // Returns null until a host context exists, unless contextReady is already set; otherwise
        // it returns the lazily built l_2.
        if (super.k() != null) {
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
        // Built once, so later calls keep the first wrapper.
        if (this.componentContext == null) {
            Context baseContext = super.k();
            this.componentContext = new dagger.hilt.android.internal.managers.l_2(baseContext, this);
            this.contextReady = q4.b_2.p(super.k());
        }
    }

    @Override
    public final void w(Activity activity) {
        // super.w runs first so super.k() returns the host when the wrapper is built.
        super.w(activity);
        dagger.hilt.android.internal.managers.l_2 wrapper = this.componentContext;
        // A second attach to a different activity fails here, since the wrapper stays tied to the
        // first one.
        q4.b_2.d(
                wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void x(Context context) {
        super.x(context);
        ensureComponentManager();
        inject();
    }
}
