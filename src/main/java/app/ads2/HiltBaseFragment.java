/*
 * Provides a Hilt-style base fragment that wraps its context and layout inflater in a fragment
 * component context. It fills the BaseFragment dependency fields from an ActivityComponentHolder.
 * Either onAttach overload first creates the wrapped context and then injects, and the injected
 * flag makes injection happen once per instance. getContext hands out the wrapper, creating it
 * lazily. onAttach(Activity) checks that a later attach comes from the same activity the stored
 * wrapper was built on.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import app.ads.InterstitialAdManager;
import app.alarm.AlarmDao;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmViewModel;
import app.base.BaseFragment;
import app.common.NetworkChecker;
import app.billing2.BillingManager;
import app.injection.ActivityComponentHolder;
import app.injection.SingletonComponentImpl;
import app.hilt.HiltUtils;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import kotlinx.coroutines.CoroutineScope;

public abstract class HiltBaseFragment extends BaseFragment {
   public ContextWrapper componentContext;
   public boolean hasWrappedContext;
   /**
    * Guards inject so the fields are set at most once, even though onAttach can run more than
    * once.
    */
   public boolean injected = false;

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by this fragment receive the component context wrapper as their context,
      // not the plain host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ActivityComponentHolder component = (ActivityComponentHolder)this.generatedComponent();
         BaseFragment fragment = this;
         fragment.viewModelFactory = component.factoryProvider.get();
         SingletonComponentImpl appModule = component.appModule;
         fragment.appRepository = (CoroutineScope)appModule.coroutineScope.get();
         fragment.fragmentContext = (FragmentActivity)component.fragmentManagerProvider.get();
         // Resolved from the component, the instance itself is not kept.
         BillingManager billingManager = (BillingManager)appModule.billingManager.get();
         fragment.adsController = (AlarmDao)appModule.alarmDao.get();
         // Like the billing manager above, this value is resolved but not stored.
         NetworkChecker networkChecker = (NetworkChecker)appModule.networkChecker.get();
         fragment.interstitialController = (InterstitialAdManager)appModule.interstitialAdManager.get();
         fragment.nativeAdController = (NativeAdLoader)appModule.nativeAdLoader.get();
         fragment.liveChecks = (AlarmViewModel)appModule.alarmViewModel.get();
      }

   }

   public final void initComponentContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
         // Computed only when the wrapper is first created; later it lets getContext return the
         // wrapper even while the base context is null.
         this.hasWrappedContext = HiltUtils.isGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // Returns null when the base context is null, unless the flag was set; otherwise the wrapper
      // is created on demand and returned.
      if (super.getContext() == null && !this.hasWrappedContext) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
      // the very activity now attaching.
      if (componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      HiltUtils.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // The wrapper must exist before inject, because injection resolves the component through
      // this fragment.
      this.initComponentContext();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      this.inject();
   }
}
