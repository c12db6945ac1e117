package app.home;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.B_2;

import app.ads.InterstitialAdManager;
import app.ads2.BaseAdFragment;
import app.ads2.NativeAdLoader;
import app.billing2.BillingManager;
import app.common.DeviceChecker;
import app.common.NetworkChecker;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.hilt.HiltUtils;
import app.location.LocationClient;
import app.location.LocationUpdates;
import app.repository.DataRepository;
import app.scope.AppScope;

import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.LocationRequest;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment;

/**
 * Base of {@link HomeFragment}: wraps its context for Hilt and injects its fields once it is attached.
 */
public abstract class HiltFragment extends BaseAdFragment {

    /** Context wrapper returned by {@link #getContext()}, created on first need. */
    public dagger.hilt.android.internal.managers.l_2 componentManager3;

    /** When set, {@link #getContext()} returns the wrapper even without a host context. */
    public boolean contextWrapped;

    /** Guards field injection so it runs only once. */
    public boolean injected4 = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters from this fragment carry a wrapper context bound to it, so inflated views see
        // that wrapper.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(inflater, this));
    }

    /**
     * Runs once per instance, and later attaches keep the first injected values. The component
     * must be a FragmentComponentImpl and this must be a HomeFragment, or the casts throw.
     */
    @Override
    public final void inject() {
        if (!injected4) {
            injected4 = true;
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            fragment.activityDependency = component.activityComponent.provideDependency();
            SingletonComponentImpl singleton = component.singletonComponent;
            fragment.appScope = (AppScope) singleton.appScopeProvider.get();
            fragment.hostActivity = (B_2) component.activityProvider.get();
            DataRepository repository = (DataRepository) singleton.dataRepositoryProvider.get();
            fragment.networkChecker = (NetworkChecker) singleton.networkCheckerProvider.get();
            BillingManager billingManager = (BillingManager) singleton.billingManagerProvider.get();
            fragment.interstitialAdManager = (InterstitialAdManager) singleton.interstitialAdManagerProvider.get();
            fragment.nativeAdLoader = (NativeAdLoader) singleton.nativeAdLoaderProvider.get();
            fragment.deviceChecker = (DeviceChecker) singleton.deviceCheckerProvider.get();
            fragment.locationClient = (LocationClient) singleton.locationClientProvider.get();
            fragment.locationUpdates = (LocationUpdates) singleton.locationUpdatesProvider.get();
            fragment.fusedLocationClient = (zzda) singleton.fusedLocationClientProvider.get();
            fragment.locationRequest = (LocationRequest) singleton.locationRequestProvider.get();
            LocationManager manager = (LocationManager) singleton.locationManagerProvider.get();
        }
    }

    /**
     * Creates the wrapper only once, from the host context at the first call. contextWrapped is
     * decided from that same host context.
     */
    public final void initComponentManager2() {
        if (componentManager3 == null) {
            Context context = super.getContext();
            componentManager3 = new dagger.hilt.android.internal.managers.l_2(context, this);
            contextWrapped = HiltUtils.shouldKeepWrapper(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the wrapper was kept. Otherwise returns the wrapper,
        // never the raw host context.
        if (super.getContext() == null && !contextWrapped) {
            return null;
        }
        initComponentManager2();
        return componentManager3;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.l_2 wrapper = componentManager3;
        // The wrapper stays bound to the first activity. Attaching to a different one fails this
        // check, so retained instances are not supported.
        HiltUtils.checkState(
            wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        // Both onAttach overloads create the wrapper before injecting. injected4 makes repeated
        // attaches skip injection.
        initComponentManager2();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager2();
        inject();
    }
}
