/*
 * Fills an alarm ringing activity's shared services from the dependency components the first time
 * initListeners runs. InjectorCallback mode 0 calls it once the activity's context is available,
 * and later calls return at once because injected is already set. Each field gets whatever its
 * provider's get() returns, so whether an instance is shared or new depends on that provider.
 */
package alarm.db;

import app.ads2.AdActivity2;
import app.base.BaseActivity;
import app.injection.ActivityComponentImpl;
import app.injection.SingletonComponentImpl;
import app.consent.ConsentInfoRequester;
import app.common.NetworkChecker;
import app.common.CustomDialog;
import app.ads.InterstitialAdManager;
import app.ads2.NativeAdLoader;
import app.billing2.BillingManager;
import app.alarm.AlarmDao;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmViewModel;
import appcontext.DownloadHelper;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.AlarmRingingActivity;

public abstract class RingingActivityInjector extends AdActivity2 {
    /**
     * Stays false until the first initListeners call. It is set before any work, so a nested call
     * cannot inject twice.
     */
    public boolean injected;

    // Fills the activity's dependencies from the component, only on the first call.
    @Override
    public final void initListeners() {
        if (!this.injected) {
            this.injected = true;
            // generatedComponent() must return an ActivityComponentImpl.
            ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) generatedComponent();
            // The cast limits this class to AlarmRingingActivity instances; the fields below are
            // reached through a BaseActivity-typed reference.
            BaseActivity alarmRingingActivity = (AlarmRingingActivity) this;
            SingletonComponentImpl appModule = activityComponentImpl.singletonComponent;
            alarmRingingActivity.consentManager = (ConsentInfoRequester) appModule.consentInfoRequester.get();
            alarmRingingActivity.downloadHelper = (DownloadHelper) appModule.contextWrapper.get();
            // context takes the activity held by the activity component, not an instance from the
            // singleton component.
            alarmRingingActivity.context = activityComponentImpl.activity;
            alarmRingingActivity.adsController = (AlarmDao) appModule.alarmDao.get();
            alarmRingingActivity.internetController = (NetworkChecker) appModule.networkChecker.get();
            alarmRingingActivity.interstitialController = (InterstitialAdManager) appModule.interstitialAdManager.get();
            alarmRingingActivity.nativeAdController = (NativeAdLoader) appModule.nativeAdLoader.get();
            alarmRingingActivity.productsPurchaseHelper = (BillingManager) appModule.billingManager.get();
            alarmRingingActivity.bannerController = (CustomDialog) appModule.customDialog.get();
            alarmRingingActivity.liveChecks = (AlarmViewModel) appModule.alarmViewModel.get();
        }
    }
}
