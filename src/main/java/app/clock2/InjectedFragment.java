/*
 * Base for the search world-clock fragment that ties Hilt-style injection into the fragment
 * lifecycle. On attach it wraps the host context in a component context once, checks that a
 * re-attach targets the same activity, then fills the subclass's fields from the activity and
 * singleton components. getContext and the layout inflater both hand out that wrapped context, so
 * views and lookups see the component's context rather than the raw host.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ads.InterstitialAdManager;
import app.ads2.BaseAdFragment;
import app.ads2.NativeAdLoader;
import app.alarm.AlarmDao;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmViewModel;
import app.billing2.BillingManager;
import app.common.NetworkChecker;
import kotlinx.coroutines.CoroutineScope;
import app.hilt.HiltUtils;
import app.injection.ActivityComponentHolder;
import app.injection.SingletonComponentImpl;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment;

public abstract class InjectedFragment extends BaseAdFragment {
    /**
     * Built lazily by ensureComponentManager and then kept. It stays null until the first attach,
     * or the first getContext call while a host context exists.
     */
    public ContextWrapper componentContext;
    /**
     * Set from HiltUtils when the wrapper is built. When true, getContext keeps returning the
     * wrapper even after the host context is gone.
     */
    public boolean isInjectedContext;
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a fragment context wrapper built from the original inflater
        // and this fragment, so views inflated here get that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call inject, so this flag makes only the first attach assign the
        // fields.
        if (this.injected) {
            return;
        }
        this.injected = true;
        Object injector = generatedComponent();
        // The cast ties injection to SearchWorldClockFragment; any other subclass fails here with
        // ClassCastException.
        SearchWorldClockFragment searchWorldClockFragment = (SearchWorldClockFragment) this;
        ActivityComponentHolder activityComponentHolder = (ActivityComponentHolder) injector;
        searchWorldClockFragment.viewModelFactory = activityComponentHolder.activityComponent.viewModelFactory();
        SingletonComponentImpl appModule = activityComponentHolder.appModule;
        searchWorldClockFragment.appRepository = (CoroutineScope) appModule.coroutineScopeProvider.get();
        searchWorldClockFragment.fragmentContext = (FragmentActivity) activityComponentHolder.activityProvider.get();
        // Resolved from the provider but not kept by this fragment
        BillingManager billingManager = (BillingManager) appModule.billingManagerProvider.get();
        searchWorldClockFragment.adsController = (AlarmDao) appModule.alarmDaoProvider.get();
        // Resolved from the provider but not kept by this fragment
        NetworkChecker networkChecker = (NetworkChecker) appModule.networkCheckerProvider.get();
        searchWorldClockFragment.interstitialController = (InterstitialAdManager) appModule.interstitialAdManagerProvider.get();
        searchWorldClockFragment.nativeAdController = (NativeAdLoader) appModule.nativeAdLoaderProvider.get();
        searchWorldClockFragment.liveChecks = (AlarmViewModel) appModule.alarmViewModelProvider.get();
    }

    public final void ensureComponentManager() {
        // Only the first call builds the wrapper, so the flag reflects the context seen at that
        // moment.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isInjectedContext = HiltUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before any wrapper exists the flag is false, so a fragment with no host context gets
        // null rather than an early wrapper.
        if (super.getContext() == null && !this.isInjectedContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentContext;
        // Checks that a wrapper from an earlier attach belongs to this same activity; reattaching
        // to a different one fails this state check.
        HiltUtils.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        // Follows the same order as the Activity overload (super, then the wrapper, then inject)
        // but skips the same-activity check.
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }
}
