/*
 * Screen that inflates its layout, checks that four required child views exist and shows the
 * layout, or else throws a NullPointerException naming the first view ID it could not find. Its
 * BaseActivity hooks do the rest: initListeners fills the inherited fields once from singleton
 * component providers, and initViews finishes the activity.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.privacy;

import alarm.db.InjectorCallback;

import app.ads2.NativeAdLoader;

import app.common.NetworkChecker;
import app.common.CustomDialog;

import app.alarm.AlarmDao;
import app.ads.InterstitialAdManager;

import app.injection.ActivityComponentImpl;
import app.injection.SingletonComponentImpl;

import app.base.BaseActivity;


import app.billing2.BillingManager;

import app.consent.ConsentInfoRequester;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmViewModel;


import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class PrivacyPolicyActivity extends BaseActivity {

    public PrivacyPolicyActivity() {
        // Registers a callback that runs when the activity's context becomes available, which
        // happens inside super.onCreate, before the layout is inflated.
        addOnContextAvailableListener(new InjectorCallback(this, 11));
    }

    /**
     * Guards initListeners so that the injected fields are assigned only on its first call.
     */
    public boolean injected = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131623977, null, false);
        LinearLayout layout = (LinearLayout) view;
        // Required child views are checked in turn; the first missing one is reported
        int missingId = 2131428057;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131428057) != null) {
            missingId = 2131428059;
            if ((Toolbar) ViewBindings.findChildViewById(view, 2131428059) != null) {
                missingId = 2131428267;
                if ((TextView) ViewBindings.findChildViewById(view, 2131428267) != null) {
                    missingId = 2131428297;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131428297) != null) {
                        setContentView(layout);
                        return;
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Calls finish, so the activity closes when BaseActivity invokes this hook.
        finish();
    }

    @Override
    public final void initListeners() {
        if (!injected) {
            injected = true;
            // Every service below comes from a singleton component provider; only context is taken
            // from the activity component itself.
            ActivityComponentImpl activityComponent = (ActivityComponentImpl) c();
            SingletonComponentImpl singletonComponent = activityComponent.singletonComponent;
            consentManager = (ConsentInfoRequester) singletonComponent.consentInfoRequesterProvider.get();
            productsPurchaseHelper = (BillingManager) singletonComponent.billingManagerProvider.get();
            downloadHelper = singletonComponent.appContextWrapperProvider.get();
            interstitialController = (InterstitialAdManager) singletonComponent.interstitialAdManagerProvider.get();
            internetController = (NetworkChecker) singletonComponent.networkCheckerProvider.get();
            context = activityComponent.activity;
            nativeAdController = (NativeAdLoader) singletonComponent.nativeAdLoaderProvider.get();
            liveChecks = (AlarmViewModel) singletonComponent.alarmViewModelProvider.get();
            bannerController = (CustomDialog) singletonComponent.customDialogProvider.get();
            adsController = (AlarmDao) singletonComponent.alarmDaoProvider.get();
        }
    }
}
