package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.B_2;

import app.ads.InterstitialAdManager;
import app.ads2.BaseAdFragment;
import app.ads2.NativeAdLoader;
import app.alarm.AlarmDao;
import app.alarm.AlarmViewModel;
import app.billing2.BillingManager;
import app.common.NetworkChecker;
import app.coroutines.CoroutineScope;
import app.hilt.HiltUtils;
import app.injection.ActivityComponentHolder;
import app.injection.AppModule;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment;

public abstract class InjectedFragment extends BaseAdFragment {
    public dagger.hilt.android.internal.managers.l_2 componentManager4;
    public boolean isInjectedContext;
    public boolean injected5 = false;

    @Override
    public final LayoutInflater D(Bundle bundle) {
        LayoutInflater inflater = super.D(bundle);
        // The inflater is cloned onto an l_2 built from the original inflater and this fragment,
        // so views inflated here get that context.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(inflater, this));
    }

    @Override
    public final void inject() {
        // Both w and x call inject, so this flag makes only the first attach assign the fields.
        if (this.injected5) {
            return;
        }
        this.injected5 = true;
        // These casts assume this is a SearchWorldClockFragment and the component is an
        // ActivityComponentHolder. Any other subclass or component fails here.
        SearchWorldClockFragmentInjector injector = (SearchWorldClockFragmentInjector) generatedComponent();
        SearchWorldClockFragment searchWorldClockFragment = (SearchWorldClockFragment) this;
        ActivityComponentHolder activityComponentHolder = (ActivityComponentHolder) injector;
        searchWorldClockFragment.viewModelFactory = activityComponentHolder.activityComponent.viewModelFactory();
        AppModule appModule = activityComponentHolder.appModule;
        searchWorldClockFragment.appRepository = (CoroutineScope) appModule.coroutineScopeProvider.get();
        searchWorldClockFragment.fragmentContext = (B_2) activityComponentHolder.activityProvider.get();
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
        // Built once, on first use. The isInjectedContext flag is captured at the same time and
        // kept afterwards.
        if (this.componentManager4 == null) {
            this.componentManager4 = new dagger.hilt.android.internal.managers.l_2(super.k(), this);
            this.isInjectedContext = HiltUtils.isGetContextFixDisabled(super.k());
        }
    }

    @Override
    public final Context k() {
        // With no base context this returns null, unless isInjectedContext was set when the
        // manager was built.
        if (super.k() == null && !this.isInjectedContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager4;
    }

    @Override
    public final void w(Activity activity) {
        super.w(activity);
        dagger.hilt.android.internal.managers.l_2 manager = this.componentManager4;
        // Reattaching a retained fragment to a different activity fails this check.
        HiltUtils.checkState(manager == null || dagger.hilt.android.internal.managers.f_2.b(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
