package app.home;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import app.ads.InterstitialAdManager;
import app.ads2.BaseAdFragment;
import app.ads2.NativeAdLoader;
import app.billing2.BillingManager;
import app.common.NetworkChecker;
import app.injection.ActivityComponentHolder;
import app.injection.SingletonComponentImpl;
import app.hilt.HiltUtils;
import kotlinx.coroutines.CoroutineScope;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.LocationRequest;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment;

/**
 * Base of {@link HomeFragment}: wraps its context for Hilt and injects its fields once it is attached.
 */
public abstract class HiltFragment extends BaseAdFragment {

    /** Context wrapper returned by {@link #getContext()}, created on first need. */
    public android.content.ContextWrapper fragmentContextWrapper;

    /** When set, {@link #getContext()} returns the wrapper even without a host context. */
    public boolean contextWrapped;

    /** Guards field injection so it runs only once. */
    public boolean homeFieldsInjected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters from this fragment carry a wrapper context bound to it, so inflated views see
        // that wrapper.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Runs once per instance, and later attaches keep the first injected values. The component
     * must be an ActivityComponentHolder and this must be a HomeFragment, or the casts throw.
     */
    @Override
    public final void inject() {
        if (!homeFieldsInjected) {
            homeFieldsInjected = true;
            // The base fragment fields (scope, host activity, ads, view models) come first.
            super.inject();
            Object injector = generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            ActivityComponentHolder component = (ActivityComponentHolder) injector;
            SingletonComponentImpl singleton = component.singletonComponent;
            fragment.appRepository = (CoroutineScope) singleton.appScopeProvider.get();
            fragment.fragmentContext = (FragmentActivity) component.activityProvider.get();
            fragment.networkChecker = (NetworkChecker) singleton.networkCheckerProvider.get();
            BillingManager billingManager = (BillingManager) singleton.billingManagerProvider.get();
            fragment.interstitialController = (InterstitialAdManager) singleton.interstitialAdManagerProvider.get();
            fragment.nativeAdController = (NativeAdLoader) singleton.nativeAdLoaderProvider.get();
            // The location objects go to the fields HomeFragment reads them from.
            fragment.mFusedLocationClient = (FusedLocationProviderClient) singleton.locationClientProvider.get();
            fragment.mSettingsClient = (SettingsClient) singleton.fusedLocationClientProvider.get();
            fragment.mLocationSettingsRequest = (LocationSettingsRequest) singleton.locationSettingsProvider.get();
            fragment.locationRequest = (LocationRequest) singleton.locationRequestProvider.get();
            LocationManager manager = (LocationManager) singleton.locationManagerProvider.get();
        }
    }

    /**
     * Creates the wrapper only once, from the host context at the first call. contextWrapped is
     * decided from that same host context.
     */
    public final void initFragmentContextWrapper() {
        if (fragmentContextWrapper == null) {
            Context context = super.getContext();
            fragmentContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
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
        initFragmentContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = fragmentContextWrapper;
        // The wrapper stays bound to the first activity. Attaching to a different one fails this
        // check, so retained instances are not supported.
        HiltUtils.checkState(
            wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        // Both onAttach overloads create the wrapper before injecting. homeFieldsInjected makes repeated
        // attaches skip injection.
        initFragmentContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initFragmentContextWrapper();
        inject();
    }
}
