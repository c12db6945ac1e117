package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.B_2;

import app.ads.InterstitialAdManager;
import app.alarm.AlarmDao;
import app.alarm.AlarmViewModel;
import app.base.BaseFragment;
import app.common.NetworkChecker;
import app.data.AppRepository;
import app.injection.ActivityComponentHolder;
import app.injection.AppModule;
import dagger.hilt.android.internal.managers.l_2;
import q4.b_2;
import q7.z_2;

/**
 * Base fragment that wraps its context and performs field injection on attach.
 */
public abstract class HiltBaseFragment extends BaseFragment {
   public l_2 componentContext;
   public boolean hasWrappedContext;
   public boolean injected2 = false;

   @Override
   public LayoutInflater D(Bundle savedInstanceState) {
      LayoutInflater inflater = super.D(savedInstanceState);
      return inflater.cloneInContext(new l_2(inflater, this));
   }

   @Override
   public void inject() {
      // Both attach callbacks call this, and the flag makes injection run at most once.
      if (!this.injected2) {
         this.injected2 = true;
         AdFragmentInjector injector = (AdFragmentInjector)this.c();
         BaseFragment fragment = (AdFragment)this;
         ActivityComponentHolder component = (ActivityComponentHolder)injector;
         fragment.viewModelFactory = component.factoryProvider.a();
         AppModule appModule = component.appModule;
         fragment.appScope = (z_2)appModule.coroutineScope.get();
         fragment.fragmentContext = (B_2)component.fragmentManagerProvider.get();
         // Resolved from the component, the instance itself is not kept.
         AppRepository appRepository = (AppRepository)appModule.appRepository.get();
         fragment.alarmDao = (AlarmDao)appModule.alarmDao.get();
         NetworkChecker networkChecker = (NetworkChecker)appModule.networkChecker.get();
         fragment.interstitialAdManager = (InterstitialAdManager)appModule.interstitialAdManager.get();
         fragment.nativeAdLoader = (NativeAdLoader)appModule.nativeAdLoader.get();
         fragment.alarmViewModel = (AlarmViewModel)appModule.alarmViewModel.get();
      }

   }

   public final void initComponentContext() {
      // The wrapper is created lazily, once; later calls keep the first one.
      if (this.componentContext == null) {
         Context context = super.k();
         this.componentContext = new l_2(context, this);
         this.hasWrappedContext = b_2.p(super.k());
      }

   }

   @Override
   public Context k() {
      // Returns null only when there is no base context and no wrapped-context flag. Otherwise it
      // always returns the wrapper, building it on first use.
      if (super.k() == null && !this.hasWrappedContext) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public void w(Activity activity) {
      super.w(activity);
      l_2 componentContext = this.componentContext;
      boolean sameContext;
      // Passes when no wrapper exists yet or the wrapper belongs to this same activity. A fragment
      // reattached to a different activity fails the check.
      if (componentContext == null || dagger.hilt.android.internal.managers.f_2.b(componentContext) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      b_2.d(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Both attach paths set up the wrapper before injecting.
      this.initComponentContext();
      this.inject();
   }

   @Override
   public void x(Context context) {
      super.x(context);
      this.initComponentContext();
      this.inject();
   }
}
