/*
 * Holds one untyped value and, depending on an integer type fixed at construction, acts as one of
 * many unrelated callbacks. These include RecyclerView update dispatch and position bookkeeping, a
 * JSON serializer, a cached Crashlytics settings reader, a ContentInfo wrapper, an
 * insets-controller holder, model-loader and fetcher factories, ad lifecycle listeners, a WebView
 * message bridge and activity-result handlers. Each interface method casts value to the class it
 * expects, so a holder works only through the methods that match the object it was built with.
 * Among the methods, only createModelLoader and toString branch on type at call time.
 */
package library.version;

import installation.SingletonComponentImpl;

import sheet.EdgeToEdgeHandler;
import sheet.SheetDialog;

import holder.ModeTwoSwitchMap;

import recycler.BoundsCallback;
import recycler.ChildLayoutParams;
import recycler.LayoutController;
import recycler.RecyclerViewHolder;
import recycler.UpdateOperation;
import recycler.ViewRecycler;

import adsupport.AdRequestTimer;
import adsupport.PeerCallable;

import view.AppFlags;
import view.InsetsController;
import view.InsetsController30;
import view.ViewTargetInfo;
import view.WindowInsetsCompat;

import accessibility.FragmentComponent;

import webkitinternal.ReplyProxy;
import webkitinternal.WebFeatures;

import loader.AssetFetcherFactory;
import loader.ContentFetcherFactory;
import loader.ContentUriLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ModelLruCache;
import loader.ModelSource;
import loader.UriModelLoader;

import urlloader.CachedUrlLoader;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.A_2;
import androidx.fragment.app.w_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import recycler.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.zzfpk;
import sheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.after_alarm_reminder.AfterRingActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity.SetWallpaperActivity;

import app.instanceid.RolloutsExecutor;

import androidx.activity.result.ActivityResult;
import result.ActivityResultCallback;
import result.ResultRegistryOwner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import menu.MenuCallback;
import menu.MenuModel;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONObject;

import coroutines.SuspendedContinuation;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.PendingTaskImpl;

import events.EventCallback;

import app.ads2.AdActivity2;
import app.ads2.BannerCallbacks;

import app.listener.ClockModelListener;

import function.Mapper;

import profile.DiagnosticsListener;

import webmessage.ResourceBridge;

import reflection.AdPlacement;

import webmessage.MessageListener;
import webmessage.MessagePayload;

import crashlytics.CrashlyticsDeps;

import json.JsonEncoderConfig;
import json.JsonEncoderContext;

import pair.ValuePair;

import config.ConfigSource;

import store.StoreRef;

import factory.ComponentFactory;

import analytics.EventConnector;
import analytics.EventConnectorImpl;

import app.clock.ClockCatalog;
import app.clock.DigitalClockModel;

/**
 * Multi-purpose callback holder: {@link #type} selects which role the wrapped {@link #value} plays.
 */
public final class ComponentHolder implements CompletionListener, EventCallback, BannerCallbacks, ViewTargetInfo, ModeTwoSwitchMap, BoundsCallback, zzfpk, ClockModelListener, ActivityResultCallback, Mapper, MenuCallback, AppFlags,
    FragmentComponent, WebMessageListenerBoundaryInterface, LoaderFactory, AssetFetcherFactory, ContentFetcherFactory, DiagnosticsListener {

    /**
     * Role selector. The int constructor gives types 12, 24 and 27 special values and leaves 21
     * null. The typed constructors set 9, 17 and 18, and the two-argument constructor accepts any
     * pairing.
     */
    public final int type;

    /**
     * The wrapped object. Every method casts it to its own expected class, so a holder used
     * through the wrong method fails with ClassCastException only at call time.
     */
    public Object value;

    /**
     * Volatile, so a holder stored here by one thread is seen by readers on other threads.
     */
    public static volatile ComponentHolder instance;

    /**
     * Gives a role its starting value. Type 12 gets a ConcurrentHashMap, 24 a ModelLruCache built
     * with 500L, and 27 a nested type-24 holder. Type 21 keeps value null, and every other type
     * gets an empty HashSet, which getUnmodifiableSet and LibraryVersions.describe rely on.
     */
    public ComponentHolder(int type) {
        this.type = type;
        switch (this.type) {
            case 12:
                this.value = new ConcurrentHashMap();
                new AtomicInteger(0);
                break;

            case 21:
                break;

            case 24:
                this.value = new ModelLruCache(500L);
                break;

            case 27:
                // The recursion is only one level deep: the inner holder takes the type-24 branch,
                // so it wraps a ModelLruCache and not another holder.
                this.value = new ComponentHolder(24);
                break;

            default:
                this.value = new HashSet();
                break;
        }
    }

    /**
     * Type 9: value is the settings cache file inside deps.filesDir, which readCachedSettings
     * opens on each call.
     */
    public ComponentHolder(CrashlyticsDeps deps) {
        this.type = 9;
        this.value = new File((File) deps.filesDir, "com.crashlytics.settings.json");
    }

    public ComponentHolder(ContentInfo contentInfo) {
        this.type = 17;
        // The getClass call fails fast with NullPointerException on a null argument, instead of
        // failing later in getClip2 or the other ContentInfo accessors.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    /**
     * Type 18 built from a view: API 30 and up gets InsetsController30, older releases the base
     * InsetsController, both built from view.
     */
    public ComponentHolder(View view) {
        this.type = 18;
        InsetsController controller;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsController30 controller30 = new InsetsController30(view);
            controller = controller30;
            controller30.view = view;
        } else {
            controller = new InsetsController(view);
        }
        this.value = controller;
    }

    /**
     * Type 18 built from an existing platform controller: no view is passed, and the platform
     * controller is placed directly in the wrapper's controller field.
     */
    public ComponentHolder(WindowInsetsController windowInsetsController) {
        this.type = 18;
        InsetsController30 controller30 = new InsetsController30(null);
        controller30.controller = windowInsetsController;
        this.value = controller30;
    }

    /**
     * The caller must pair type with a value of the class that type's methods cast to.
     */
    public ComponentHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Routes a recorded update to recyclerView.y by its command code, each time with positionStart
     * and itemCount. Code 1 calls onItemsAdded, 2 onItemsRemoved, 4 onItemsUpdated and 8
     * onItemsMoved. Any other code is ignored.
     */
    public void dispatchUpdate(UpdateOperation operation) {
        int command = operation.command;
        RecyclerView recyclerView = (RecyclerView) this.value;
        if (command != 1) {
            if (command != 2) {
                if (command != 4) {
                    if (command != 8) return;
                    recyclerView.y.onItemsMoved(operation.positionStart, operation.itemCount);
                    return;
                }
                recyclerView.y.onItemsUpdated(operation.positionStart, operation.itemCount);
                return;
            }
            recyclerView.y.onItemsRemoved(operation.positionStart, operation.itemCount);
            return;
        }
        recyclerView.y.onItemsAdded(operation.positionStart, operation.itemCount);
    }

    /**
     * Encodes obj as JSON using the object encoders, value encoders, fallback encoder and
     * null-handling flag from the wrapped JsonEncoderConfig. On IOException, the text written so
     * far is returned.
     */
    public String serializeToString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig) this.value;
            JsonEncoderContext encoderContext = new JsonEncoderContext(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            encoderContext.add(obj);
            encoderContext.finish();
            // The flush pushes anything still held by the encoder's writer into stringWriter
            // before toString reads it.
            encoderContext.writer.flush();
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }

    /**
     * Scans every attached child, hidden ones included, for a holder that is not invalid and sits
     * at position. A match that is not hidden is returned at once. Hidden matches are only
     * remembered, so the last one found is checked again after the loop and returned only if q no
     * longer reports it hidden; otherwise the result is null.
     */
    public RecyclerViewHolder findViewHolderByPosition(int position) {
        RecyclerView recyclerView = (RecyclerView) this.value;
        int childCount = recyclerView.q.getUnfilteredChildCount();
        RecyclerViewHolder hiddenHolder = null;
        for (int i = 0; i < childCount; i++) {
            RecyclerViewHolder holder = RecyclerView.J(recyclerView.q.getUnfilteredChildAt(i));
            if (holder != null && !holder.isInvalid() && holder.position == position) {
                if (!recyclerView.q.isHidden(holder.itemView)) {
                    return holder;
                }
                hiddenHolder = holder;
            }
        }
        if (hiddenHolder == null) {
            return null;
        }
        if (recyclerView.q.isHidden(hiddenHolder.itemView)) {
            return null;
        }
        return hiddenHolder;
    }

    /**
     * Returns a read-only live view of the wrapped HashSet, created while holding the set's own
     * monitor. Later changes to the set show through the view.
     */
    public Set getUnmodifiableSet() {
        synchronized (((HashSet) this.value)) {
            return Collections.unmodifiableSet((HashSet) this.value);
        }
    }

    /**
     * Marks each attached, non-ignored holder whose position lies in the half-open range from
     * positionStart to positionStart + itemCount with flag 2. A null payload also adds flag 1024.
     * Otherwise the payload is queued, unless the holder already carries 1024. For example,
     * positionStart 3 and itemCount 2 touch positions 3 and 4 only. Cached holders in that range
     * are flagged and recycled.
     */
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        RecyclerView recyclerView = (RecyclerView) this.value;
        int childCount = recyclerView.q.getUnfilteredChildCount();
        int positionEnd = positionStart + itemCount;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.q.getUnfilteredChildAt(i);
            RecyclerViewHolder holder = RecyclerView.J(child);
            if (holder != null && !holder.shouldIgnore()) {
                int position = holder.position;
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2);
                    if (payload == null) {
                        holder.addFlags(1024);
                    } else if ((holder.flags & 1024) == 0) {
                        // The list and its unmodifiable view are created together, so both fields
                        // always refer to the same backing list.
                        if (holder.payloads == null) {
                            ArrayList arrayList = new ArrayList();
                            holder.payloads = arrayList;
                            holder.unmodifiedPayloads = Collections.unmodifiableList(arrayList);
                        }
                        holder.payloads.add(payload);
                    }
                    ((ChildLayoutParams) child.getLayoutParams()).insetsDirty = true;
                }
            }
        }
        ViewRecycler recycler = recyclerView.n;
        ArrayList cachedViews = recycler.cachedViews;
        int size = cachedViews.size();
        // Runs from the end, so if recycleCachedViewAt drops entry i, the entries not yet visited
        // keep their indices.
        for (int i = size - 1; i >= 0; i--) {
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) cachedViews.get(i);
            if (recyclerViewHolder != null) {
                int position = recyclerViewHolder.position;
                if (position >= positionStart && position < positionEnd) {
                    recyclerViewHolder.addFlags(2);
                    recycler.recycleCachedViewAt(i);
                }
            }
        }
        recyclerView.w0 = true;
    }

    /**
     * Shifts every attached non-ignored holder, and every cached holder, at or after positionStart
     * up by itemCount. For example, inserting 2 items at 5 moves a holder at 7 to 9 and leaves one
     * at 4 unchanged. A layout is requested afterwards.
     */
    public void offsetPositionsForAdd(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) this.value;
        int childCount = recyclerView.q.getUnfilteredChildCount();
        for (int i = 0; i < childCount; i++) {
            RecyclerViewHolder holder = RecyclerView.J(recyclerView.q.getUnfilteredChildAt(i));
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false);
                recyclerView.s0.structureChanged = true;
            }
        }
        ArrayList cachedViews = recyclerView.n.cachedViews;
        int size = cachedViews.size();
        for (int i = 0; i < size; i++) {
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) cachedViews.get(i);
            if (recyclerViewHolder != null) {
                int position = recyclerViewHolder.position;
                if (position >= positionStart) {
                    recyclerViewHolder.offsetPosition(itemCount, false);
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.v0 = true;
    }

    /**
     * Renumbers holders when one item moves from fromPosition to toPosition. The moved item shifts
     * by toPosition - fromPosition, and every item between them steps one place the other way. For
     * example, moving 2 to 5 sends 2 to 5 and 3, 4, 5 to 2, 3, 4. Moving 5 to 2 sends 5 to 2 and
     * 2, 3, 4 to 3, 4, 5.
     */
    public void offsetPositionsForMove(int fromPosition, int toPosition) {
        RecyclerView recyclerView = (RecyclerView) this.value;
        int childCount = recyclerView.q.getUnfilteredChildCount();
        int cachedOffset = -1;
        int start;
        int end;
        int inBetweenOffset;
        if (fromPosition < toPosition) {
            start = fromPosition;
            end = toPosition;
            inBetweenOffset = -1;
        } else {
            end = fromPosition;
            start = toPosition;
            inBetweenOffset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            RecyclerViewHolder holder = RecyclerView.J(recyclerView.q.getUnfilteredChildAt(i));
            if (holder != null) {
                int position = holder.position;
                // Both ends are inclusive, so the item at toPosition is shifted as well.
                if (position >= start && position <= end) {
                    if (position == fromPosition) {
                        holder.offsetPosition(toPosition - fromPosition, false);
                    } else {
                        holder.offsetPosition(inBetweenOffset, false);
                    }
                    recyclerView.s0.structureChanged = true;
                }
            }
        }
        ViewRecycler recycler = recyclerView.n;
        // Null check on the recycler before its cache list is read.
        recycler.getClass();
        int cachedStart;
        int cachedEnd;
        // The cached-view pass repeats the same range and step logic. cachedOffset keeps -1 for a
        // forward move and becomes 1 for a backward one, so cached holders shift exactly like
        // attached ones.
        if (fromPosition < toPosition) {
            cachedStart = fromPosition;
            cachedEnd = toPosition;
        } else {
            cachedEnd = fromPosition;
            cachedStart = toPosition;
            cachedOffset = 1;
        }
        ArrayList cachedViews = recycler.cachedViews;
        int size = cachedViews.size();
        for (int i = 0; i < size; i++) {
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) cachedViews.get(i);
            if (recyclerViewHolder != null) {
                int cachedPosition = recyclerViewHolder.position;
                if (cachedPosition >= cachedStart && cachedPosition <= cachedEnd) {
                    if (cachedPosition == fromPosition) {
                        recyclerViewHolder.offsetPosition(toPosition - fromPosition, false);
                    } else {
                        recyclerViewHolder.offsetPosition(cachedOffset, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.v0 = true;
    }

    // Returns null when the settings file is missing or cannot be read or parsed.
    public JSONObject readCachedSettings() {
        try {
            JSONObject settings = null;
            FileInputStream stream = null;
            // Level 3 is Log.DEBUG and level 2 below is Log.VERBOSE, so these messages appear only
            // when the tag is enabled at those levels.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
            }
            try {
                File file = (File) this.value;
                // A missing file is not an error: settings stays null and only a verbose message
                // is logged.
                if (file.exists()) {
                    stream = new FileInputStream(file);
                    String content = SingletonComponentImpl.readFully(stream);
                    settings = new JSONObject(content);
                } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } catch (Exception e) {
                // Read and parse failures are logged and swallowed, leaving settings null.
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            } finally {
                // Runs on every path. When the file did not exist, closeOrLog receives the null
                // stream.
                SingletonComponentImpl.closeOrLog(stream, "Error while closing settings cache file.");
            }
            return settings;
        } catch (Throwable th) {
            // rethrowUnchecked always throws, so this line never completes. The throw only lets
            // the method end without a return value.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Type 17 accessor. This method and the other ContentInfo accessors read straight from the
     * wrapped platform ContentInfo.
     */
    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.value).getClip();
    }

    /**
     * Ignores its Void argument and returns a result registry. When the wrapped fragment's F is a
     * ResultRegistryOwner, the registry comes through F's q field. Otherwise it comes from the
     * object that O() returns.
     */
    @Override
    public Object apply(Object obj) {
        Void unused = (Void) obj;
        w_2 fragment = (w_2) this.value;
        A_2 host = fragment.F;
        return host instanceof ResultRegistryOwner ? host.q.getActivityResultRegistry() : fragment.O().getActivityResultRegistry();
    }

    /**
     * Only clears adLoading; unlike the other ad callbacks, it does not call onAdFinished.
     */
    @Override
    public void onReset() {
        ((AdActivity2) this.value).adLoading = false;
    }

    /**
     * Maps the result code to its name and logs it. Codes 6, 7 and 8 are logged as errors, with
     * dataToLog cast to Throwable; all others are logged at debug level. The code is then stored
     * as the wrapped receiver's result. Unlisted codes such as 9 log an empty string.
     */
    @Override
    public void logResultCode(int resultCode, Serializable dataToLog) {
        String string = "";
        switch (resultCode) {
            case 1:
                string = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                string = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                string = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                string = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                string = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                string = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                string = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                string = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                string = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                string = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", string, (Throwable) dataToLog);
        } else {
            Log.d("ProfileInstaller", string);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(resultCode);
    }

    /**
     * Chooses a loader by type. Type 23 wraps the AssetManager and passes this holder along. Type
     * 25 pairs the Resources with a Uri-to-InputStream loader taken from multiFactory. Type 26
     * builds a ContentUriLoader around this holder. Any other type builds a CachedUrlLoader around
     * the holder in value, such as the type-24 holder a type-27 holder contains.
     */
    @Override
    public ModelSource createModelLoader(LoaderRegistry multiFactory) {
        switch (this.type) {
            case 23:
                AssetManager assetManager = (AssetManager) this.value;
                return new UriModelLoader(0, assetManager, this);

            case 25:
                ModelSource uriLoader = multiFactory.build(Uri.class, InputStream.class);
                Resources resources = (Resources) this.value;
                return new UriModelLoader(resources, uriLoader);

            case 26:
                return new ContentUriLoader(this);

            default:
                return new CachedUrlLoader((ComponentHolder) this.value);
        }
    }

    /**
     * Asks for the item before the one view currently shows, but pages the pager held by the
     * wrapped RolloutsExecutor. It moves only when that pager accepts user input and returns true
     * either way. For example, current item 3 leads to a smooth scroll to item 2.
     */
    @Override
    public boolean moveToPreviousPage(View view) {
        int previousItem = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 viewPager2 = (ViewPager2) ((RolloutsExecutor) this.value).pager;
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItem(previousItem, true);
        }
        return true;
    }

    /**
     * Swaps the dialog's edge-to-edge handler on each insets pass. The old handler is removed from
     * the behavior's i0 list, and a new one is built from the container and these insets, then
     * bound to the window. It is added to i0 unless already present. The insets are returned
     * unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        SheetDialog bottomSheetDialog = (SheetDialog) this.value;
        EdgeToEdgeHandler previousHandler = bottomSheetDialog.edgeToEdgeHandler;
        if (previousHandler != null) {
            bottomSheetDialog.behavior.i0.remove(previousHandler);
        }
        EdgeToEdgeHandler newHandler = new EdgeToEdgeHandler(bottomSheetDialog.container, windowInsetsCompat);
        bottomSheetDialog.edgeToEdgeHandler = newHandler;
        newHandler.setWindow(bottomSheetDialog.getWindow());
        BottomSheetBehavior bottomSheetBehavior = bottomSheetDialog.behavior;
        EdgeToEdgeHandler currentHandler = bottomSheetDialog.edgeToEdgeHandler;
        ArrayList arrayList = bottomSheetBehavior.i0;
        if (!arrayList.contains(currentHandler)) {
            arrayList.add(currentHandler);
        }
        return windowInsetsCompat;
    }

    /**
     * Calls onAdFinished but, unlike onAdImpression, leaves adLoading as it was.
     */
    @Override
    public void onAdClicked() {
        AdActivity2 adActivity2 = (AdActivity2) this.value;
        adActivity2.onAdFinished();
    }

    /**
     * Lists the two WebView features this listener handles. onPostMessage reads array-buffer
     * payloads only when WebFeatures.arrayBuffer reports support.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Top edge minus the decoration inset and the top margin. For example, top 100, decor inset 8
     * and margin 4 give 88. The getClass call only checks that the controller is non-null.
     */
    @Override
    public int getViewTopWithDecorations(View view) {
        ChildLayoutParams layoutParams = (ChildLayoutParams) view.getLayoutParams();
        ((LayoutController) this.value).getClass();
        return (view.getTop() - ((ChildLayoutParams) view.getLayoutParams()).decorInsets.top) - ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
    }

    /**
     * Builds a new ComponentFactory on each call, taking ConfigSource from the pair's first slot
     * and StoreRef from its second.
     */
    @Override
    public Object createHolder() {
        ValuePair pair = (ValuePair) this.value;
        return new ComponentFactory((ConfigSource) pair.first, (StoreRef) pair.second);
    }

    @Override
    public void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Only checks that the wrapped NavigationView is non-null, then always returns false.
     */
    @Override
    public boolean onNavigationItemSelected(MenuModel menu, MenuItem menuItem) {
        Objects.requireNonNull((NavigationView) this.value);
        return false;
    }

    @Override
    public int getItemCount() {
        return ((LayoutController) this.value).getPaddingTop();
    }

    /**
     * Clears adLoading and calls onAdFinished. It then starts a new load only if the activity is
     * not finishing, destroyed or changing configuration, and holds no loaded ad.
     */
    @Override
    public void showAd() {
        AdActivity2 adActivity2 = (AdActivity2) this.value;
        adActivity2.adLoading = false;
        adActivity2.onAdFinished();
        if (adActivity2.isFinishing() || adActivity2.isDestroyed() || adActivity2.isChangingConfigurations() || adActivity2.loadedAd != null) {
            return;
        }
        adActivity2.loadAd();
    }

    @Override
    public void onAdImpression() {
        AdActivity2 adActivity2 = (AdActivity2) this.value;
        adActivity2.adLoading = false;
        adActivity2.onAdFinished();
    }

    /**
     * Controller height minus bottom padding. For example, 1200 - 24 gives 1176.
     */
    @Override
    public int getSpaceRemaining() {
        LayoutController layoutController = (LayoutController) this.value;
        return layoutController.height - layoutController.getPaddingBottom();
    }

    /**
     * Reads the ringtone pick only on RESULT_OK (-1) with non-null data. A picked URI sets the
     * label to the ringtone's title and stores the URI string on the activity, while a null URI
     * changes nothing. Missing extras and any other exception are swallowed.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        AddAlarmActivity addAlarmActivity = (AddAlarmActivity) this.value;
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                try {
                    Bundle extras = data.getExtras();
                    Objects.requireNonNull(extras);
                    Uri uri = (Uri) extras.get("android.intent.extra.ringtone.PICKED_URI");
                    if (uri != null) {
                        Ringtone ringtone = RingtoneManager.getRingtone(addAlarmActivity.context, uri);
                        addAlarmActivity.binding.ringtoneText.setText(ringtone.getTitle(addAlarmActivity.context));
                        addAlarmActivity.ringtoneUri = uri.toString();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Resumes the suspended continuation from a finished task. The error is checked first, so a
     * failed task resumes with what c_2.j returns for that error even if it was also cancelled. A
     * cancelled task cancels the continuation, and any other task resumes it with its value.
     */
    @Override
    public void onComplete(PendingTask task) {
        Exception error = task.getError();
        if (error == null) {
            if (((PendingTaskImpl) task).canceled) {
                ((SuspendedContinuation) this.value).cancel(null);
                return;
            } else {
                ((SuspendedContinuation) this.value).resumeWith(task.getValue());
                return;
            }
        }
        ((SuspendedContinuation) this.value).resumeWith(com.bumptech.glide.c_2.j(error));
    }

    /**
     * Converts a WebView post into a MessagePayload for the wrapped MessageListener.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler messagePayload, Uri sourceOrigin, boolean isMainFrame, InvocationHandler jsReplyProxy) {
        MessagePayload message;
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) AdPlacement.castTo(WebMessageBoundaryInterface.class, messagePayload);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        ResourceBridge[] portBridges = new ResourceBridge[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler invocationHandler = ports[i];
            ResourceBridge bridge = new ResourceBridge(17, false);
            bridge.target = (WebMessagePortBoundaryInterface) AdPlacement.castTo(WebMessagePortBoundaryInterface.class, invocationHandler);
            portBridges[i] = bridge;
        }
        // With array-buffer support, payload type 0 is read as a string and type 1 as a byte
        // array. Any other type leaves message null, so the listener is not called. Without
        // support, the legacy getData string is used.
        if (WebFeatures.arrayBuffer.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) AdPlacement.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int payloadType = payload.getType();
            message = null;
            if (payloadType != 0) {
                if (payloadType == 1) {
                    byte[] asArrayBuffer = payload.getAsArrayBuffer();
                    message = new MessagePayload(asArrayBuffer);
                }
            } else {
                String string = payload.getAsString();
                message = new MessagePayload(string);
            }
        } else {
            String data = webMessageBoundaryInterface.getData();
            message = new MessagePayload(data);
        }
        if (message != null) {
            IsomorphicObjectBoundaryInterface replyProxyBoundary = (JsReplyProxyBoundaryInterface) AdPlacement.castTo(JsReplyProxyBoundaryInterface.class, jsReplyProxy);
            // The reply proxy is obtained through getOrCreatePeer on the boundary object and
            // passed along with the message.
            ReplyProxy replyProxy = (ReplyProxy) replyProxyBoundary.getOrCreatePeer(new PeerCallable(replyProxyBoundary, 4));
            ((MessageListener) this.value).onPostMessage(webView, message, sourceOrigin, isMainFrame, replyProxy);
        }
    }

    /**
     * Builds a new fetcher for model over the wrapped ContentResolver on each call.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 buildContentFetcher(Uri model) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.value, model, 1);
    }

    /**
     * Clears adLoading, then stops if the activity is finishing, destroyed or changing
     * configuration, in which case onAdFinished is not called. Otherwise it hides the container
     * (View.GONE), empties it, ignores any exception doing so, and calls onAdFinished.
     */
    @Override
    public void onAdFailedToLoad() {
        AdActivity2 adActivity2 = (AdActivity2) this.value;
        adActivity2.adLoading = false;
        if (adActivity2.isFinishing() || adActivity2.isDestroyed() || adActivity2.isChangingConfigurations()) {
            return;
        }
        try {
            LinearLayout linearLayout = adActivity2.adContainer;
            if (linearLayout != null) {
                linearLayout.setVisibility(8);
                linearLayout.removeAllViews();
            }
        } catch (Exception e) {
        }
        adActivity2.onAdFinished();
    }

    /**
     * Uses only its arguments, not value, so any holder type can serve as this factory.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 buildAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.j(assetManager, path, 1);
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    /**
     * Only type 17 has a custom form, embedding the ContentInfo's own string; every other type
     * falls back to Object.toString.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 17:
                return "ContentInfoCompat{" + (ContentInfo) this.value + "}";

            default:
                return super.toString();
        }
    }

    @Override
    public View getChildAt(int index) {
        return ((LayoutController) this.value).getChildAt(index);
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.value).getSource();
    }

    /**
     * Bottom edge plus the decoration inset and the bottom margin, mirroring
     * getViewTopWithDecorations. For example, bottom 300, inset 8 and margin 4 give 312.
     */
    @Override
    public int getViewBottomWithDecorations(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ChildLayoutParams) view.getLayoutParams();
        ((LayoutController) this.value).getClass();
        return view.getBottom() + ((ChildLayoutParams) view.getLayoutParams()).decorInsets.bottom + marginLayoutParams.bottomMargin;
    }

    /**
     * Logs the bundle through the wrapped connector, passing the strings clx and _ae.
     */
    @Override
    public void logAppEvent(Bundle bundle) {
        ((EventConnectorImpl) ((EventConnector) value)).logEvent("clx", "_ae", bundle);
    }

    @Override
    public void onMenuClosed(MenuModel menu) {}

    /**
     * Opens SetWallpaperActivity for the chosen clock with its id, its clock-type name and a
     * FromNotification extra. It also copies the model's wallpaperId into the static
     * ClockCatalog.clockCount before starting, then finishes the current activity.
     */
    @Override
    public void onModelChanged(DigitalClockModel model) {
        AfterRingActivity activity = (AfterRingActivity) value;
        activity.getClass();
        Intent intent = new Intent(activity.getActivityContext(), SetWallpaperActivity.class);
        intent.putExtra(ClockCatalog.clockIdKey, model.modelId);
        intent.putExtra(ClockCatalog.clockTypeKey, model.clockType.name());
        intent.putExtra("FromNotification", "AddReminderNoti");
        ClockCatalog.clockCount = model.wallpaperId;
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Reports code with the milliseconds elapsed since startMillis. For example, a start at 1000
     * and a current time of 1250 give 250.
     */
    @Override
    public void zza(int code, long startMillis) {
        ((AdRequestTimer) this.value).tracker.zzd(code, System.currentTimeMillis() - startMillis);
    }

    /**
     * Same elapsed-time calculation as zza, with str passed along to the tracker.
     */
    @Override
    public void zzb(int code, long startMillis, String str) {
        ((AdRequestTimer) this.value).tracker.zze(code, System.currentTimeMillis() - startMillis, str);
    }

    /**
     * Throws thrown unchanged. The unchecked cast to T lets checked throwables leave callers
     * without being declared or wrapped, so no RuntimeException is ever actually returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
