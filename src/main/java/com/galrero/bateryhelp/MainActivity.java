/*
 * Main screen of a battery helper app. onCreate sets up the toolbar title, window flags and
 * insets, then links a ViewPager2 to a TabLayout with one icon tab per page, registers back and
 * fragment-result callbacks, and checks for an in-app update when a network is up. The options
 * menu handles sharing, rating and in-app review, battery settings, a billing connection and a
 * consent privacy-options form. Several paths depend on BatHelpApp.isAdRemoved and on the consent
 * status. onCreate sets prefs, which the review menu reads. requestInAppUpdate sets updateManager,
 * and onDestroy detaches its listener; each billing call replaces reviewManager.
 */
package com.galrero.bateryhelp;

import dialog.DialogBuilder;

import callbacks.IndexedCallback;

import tabs.PagerSelectListener;
import tabs.TabItem;
import tabs.TabItemView;
import tabs.TabMediator;
import tabs.TabPageCallback;

import views.InsetsHelper;

import app.common.ConsentHelper;
import utils.PreferenceStore;
import helpers.ReviewClient;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import adconfig.AdRegistry;

import adsize.BannerSize;

import backnav.BackDispatcher;

import app.battery.DialogClickListener;
import app.battery.InstallStateHandler;
import app.battery.PurchaseListener;
import app.battery.Registry;
import app.battery.ResultDispatcher;
import battery.TabsAdapter;
import app.battery.UiTask;

import billing.BillingBuilder;
import billing.BillingConnection;

import collection.SetIterator;

import com.google.android.gms.internal.ads.Je;
import com.google.android.gms.internal.ads.Ut;
import com.google.android.material.tabs.TabLayout;

import compat.BarController;
import compat.CompatActivity;
import compat.CompatDelegate;
import compat.ContextListener;
import compat.DelegateImpl;
import compat.DialogParams;
import compat.StateProvider;

import consent.ConsentComponent;
import consent.ConsentState;
import consent.ErrorDispatch;
import consent.FormManager;
import consent.LazyProvider;
import consent.MainThread;
import consent.PrivacyForm;
import consent.SerialExecutor;

import display.BarsHelper;
import display.CutoutHelper;

import failures.FailureRelay;

import fragments.FragmentHost;

import options.BillingOption;

import pager.AdapterObserver;

import platform.WindowConfig;

import recycler.ItemAdapter;

import relays.CallbackRelay;
import relays.OwnedPurchasesRelay;
import relays.TaskRelay;

import requests.RequestParams;
import requests.SuccessRelay;

import review.ReviewSource;

import runnables.IndexedRunnable;

import state.StateRegistry;

import tasks.TaskResult;
import tasks.TaskRunners;

import app.update.ListenerRegistry;
import app.update.UpdateController;

import widget.ToolbarWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class MainActivity extends CompatActivity
{
    public static long lastShownTime;
    public static final int DEFAULT_STATE = 0;
    /**
     * Bound to the main looper and built in the constructor, so it can post to the UI thread even
     * before onCreate runs.
     */
    public final Handler handler;
    public SharedPreferences prefs;

    /**
     * Runs before onCreate, so the saved-state provider is registered under its
     * "androidx:appcompat" key before any saved state is restored. The context listener is added
     * here for the same reason.
     */
    public MainActivity()
    {
        ((StateRegistry) savedStateController.registry).registerProvider("androidx:appcompat", new StateProvider(this));
        addContextListener(new ContextListener(this));
        handler = new Handler(Looper.getMainLooper());
        lastActionTime = 0L;
    }

    /**
     * Works out an adaptive banner size in dp. On API 30+ the width comes from the current window
     * bounds, so it follows split-screen. Older versions use the full display width. The height
     * comes from the application context's metrics. If resources, metrics or configuration are
     * missing, the height is -1 and INVALID is returned.
     */
    public static BannerSize getScreenSizeInfo(CompatActivity activity)
    {
        DisplayMetrics ds = activity.getResources().getDisplayMetrics();
        int widthPixels = ds.widthPixels;
        // The integer cast truncates the dp width, so a 1079px window at density 3.0 gives 359 and
        // not 360.
        int widthDp = (int) ((Build.VERSION.SDK_INT >= 30
                ? activity.getWindowManager().getCurrentWindowMetrics().getBounds().width() : widthPixels)
                / ds.density);
        BannerSize defaultSize = BannerSize.DEFAULT_SIZE;
        Ut shared = AdRegistry.shared;
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity).getResources();
        DisplayMetrics screenMetrics;
        int heightDp;
        if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            heightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            heightDp = -1;
        }
        BannerSize lb;
        if (heightDp == -1) {
            lb = BannerSize.INVALID;
        } else {
            // Banner height scales with the width, capped at 15% of the screen height and at least 50dp
            int maxHeight = Math.min(90, Math.round(heightDp * 0.15F));
            // Each width band maps to a standard banner height, clamped first to maxHeight and
            // then raised to at least 50. For a 360x800dp screen, maxHeight is min(90, 120) = 90
            // and the width is 432 or less, so the height is round(360/320*50) = 56 and the result
            // is 360x56. A 700dp width gives round(700/728*90) = 87.
            int height = Math.max(Math.min(widthDp > 655 ? Math.round(widthDp / 728.0F * 90.0F)
                    : widthDp > 632 ? 81
                    : widthDp > 526 ? Math.round(widthDp / 468.0F * 60.0F) : widthDp > 432 ? 68 : Math.round(widthDp / 320.0F * 50.0F), maxHeight),
                    50);
            lb = new BannerSize(widthDp, height);
        }
        // The INVALID result is marked adaptive too, so callers get the flag on both paths.
        lb.adaptive = true;
        return lb;
    }
    /**
     * Does nothing for a null context. The market: URI is tried first with NO_HISTORY and
     * MULTIPLE_TASK, so the store screen is not kept in this app's back stack. If no app handles
     * that scheme, the https details page is opened without those flags, and any failure there is
     * swallowed.
     */
    public static void openPlayStore( final Context ctx) 
    {
        if (ctx == null)
            return;
        final Uri uri = Uri.parse("market://details?id=" + ctx.getPackageName());
        final int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(flags);
        try {
            ctx.startActivity(marketIntent);
        } catch (final ActivityNotFoundException e) {
            try {
                ctx.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName())));
            } catch (Exception a) {
                a.fillInStackTrace();
            }
        }
    }
    public long lastActionTime;
    /**
     * With needCancel true, the dialog asks the user to rate: OK goes to DialogClickListener with
     * index 0 and Cancel just closes it. With false, it shows a thank-you dialog with a single OK.
     * Any exception while building or showing the dialog is swallowed, so nothing is shown and the
     * caller is not told.
     */
    public final void showRatingDialog(boolean needCancel)
    {
        try {
         DialogBuilder builder = new DialogBuilder(this);
         DialogParams params = builder.params;
         params.iconId = R.mipmap.ic_launcher;
         params.cancelable = true;
         if(needCancel)
        {
             builder.setTitle(R.string.rate_title);
             builder.setMessage( R.string.send_to_google_play);
             builder.setPositiveButton( android.R.string.ok, new DialogClickListener(this,0));
             builder.setNegativeButton( android.R.string.cancel,null);
        } else {
            builder.setTitle(R.string.thanks_title);
            builder.setMessage( R.string.bravo);
            params.cancelable = true;
            builder.setPositiveButton( android.R.string.ok,null);
        }
         builder.show();
        } catch (Exception e){
            e.fillInStackTrace();
        }
    }
    /**
     * makeRestartActivityTask gives an intent that clears the task and starts the launcher
     * component as a new root. startActivity must be called before the process exits, or nothing
     * relaunches. If the package has no launch intent, ads are re-enabled when the removed flag is
     * set, and the process exits without a relaunch.
     */
    public final void restartApp(){
        PackageManager pm = getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            ComponentName componentName = intent.getComponent();
            Intent mainIntent = Intent.makeRestartActivityTask(componentName);
            mainIntent.setPackage(getPackageName());
            startActivity(mainIntent);
            Runtime.getRuntime().exit(0);
        } else {
            if (BatHelpApp.isAdRemoved())
            {
                BatHelpApp.enableAds();
            }
            Runtime.getRuntime().exit(0);
        }
    }
    public UpdateController updateManager;
    /**
     * Each call builds a new UpdateController and stores it in updateManager, so onDestroy can
     * unregister the same state handler. Registration happens under the service's lock. The info
     * request is guarded separately, so a failure there still leaves the handler registered. The
     * update info is delivered to SuccessRelay index 5 on the main runner.
     */
    public final void requestInAppUpdate() {
        try{
            updateManager = new UpdateController(this);
            ListenerRegistry service = updateManager.service;
            InstallStateHandler stateHandler = (InstallStateHandler) updateManager.stateHandler;
            synchronized (service) {
                service.listeners.register(stateHandler);
            }
            UpdateController coordinator = updateManager;
            try {
                TaskResult infoTask = coordinator.service.requestInfo();
                SuccessRelay onInfo = new SuccessRelay(coordinator, 5);
                infoTask.addSuccessListener(TaskRunners.main, onInfo);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } catch (Exception h){
            h.fillInStackTrace();
        }
    }
    @Override
    public final void onCreate(final Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // The title is always stored on the wrapper. It is pushed to the Toolbar only when bit
        // value 8 of displayOptions is set; otherwise it just stays in the wrapper.
        BarController actionBar = getCompatActionBar();
        if (actionBar != null) {
            String title = actionBar.context.getString(R.string.HelpMain);
            ToolbarWrapper wrapper = (ToolbarWrapper) actionBar.decorToolbar;
            wrapper.titleSet = true;
            wrapper.title = title;
            if ((wrapper.displayOptions & 8) != 0) {
                Toolbar toolbar = wrapper.toolbar;
                toolbar.setTitle(title);
                if (wrapper.titleSet) {
                    ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), title);
                }
            }
        }

        View mainView = findViewById(R.id.main);
        IndexedCallback insetsListener = new IndexedCallback(21);
        InsetsHelper.setInsetsListener(mainView, insetsListener);

        // The prefs must be loaded here because the review menu path reads the "rated" flag from
        // them without a null check.
        prefs = PreferenceStore.getPreferences(this);

        // The consent singleton is created lazily and only when isAdRemoved is true. Otherwise
        // consentManager stays null, which hides the privacy menu item and makes its handler do
        // nothing.
        if (BatHelpApp.isAdRemoved())
        {
            if (ConsentHelper.instance == null) {
                ConsentHelper.instance = new ConsentHelper(this);
            }
            consentManager = ConsentHelper.instance;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Reset the night mode to "follow system" and re-apply it to every live delegate
        if (CompatDelegate.nightMode != -1) {
            // The whole delegate set is walked under activeDelegatesLock. Entries are weak
            // references, so collected delegates come back null and are skipped. The check above
            // means delegates are re-applied only when the mode actually changes.
            CompatDelegate.nightMode = -1;
            Object lock = CompatDelegate.activeDelegatesLock;
            synchronized (lock) {
                Iterator iterator = CompatDelegate.activeDelegates.iterator();
                while (true) {
                    SetIterator setIterator = (SetIterator) iterator;
                    if (!setIterator.hasNext()) {
                        break;
                    }
                    CompatDelegate delegate = (CompatDelegate) ((WeakReference) setIterator.next()).get();
                    if (delegate != null) {
                        ((DelegateImpl) delegate).applyNightMode(true, true);
                    }
                }
            }
        }

        // Display cutout handling only exists from API 28, so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                CutoutHelper.applyCutoutMode(getWindow().getAttributes());
            }
        }
        // From API 30 the status bar is hidden through the insets controller, and the bars
        // behavior is set on that same controller. Older versions use the legacy FULLSCREEN window
        // flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowConfig.setDecorFits(getWindow(), true);
            final WindowInsetsController ctls = getWindow().getInsetsController();
            if (ctls != null) {
                ctls.hide(WindowInsets.Type.statusBars());
                BarsHelper.applyBarsBehavior(ctls);
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final ViewPager2 pager = findViewById(R.id.viewpager);
        final TabLayout tabLayout = findViewById(R.id.tabLayout);

        // The adapter gets the activity's fragment manager and lifecycle, so page fragments are
        // added and removed with this activity's lifecycle.
        final TabsAdapter tabsAdapter = new TabsAdapter(((FragmentHost) fragments.host).fragmentManager, lifecycleRegistry);

        pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        pager.setAdapter(tabsAdapter);


        // Link the tabs with the pager and create one tab per page
        TabMediator mediator = new TabMediator(tabLayout, pager, new PurchaseListener(this));
        // Attaching twice would register the page, tab and adapter listeners a second time. The
        // adapter must already be set on the pager, which is why setAdapter comes first; otherwise
        // the next check throws.
        if (mediator.attached) {
                throw new IllegalStateException("TabLayoutMediator is already attached");
        }
            mediator.adapter = pager.getAdapter();
            if (mediator.adapter == null) {
                throw new IllegalStateException( "TabLayoutMediator attached before ViewPager2 has an adapter");
            }

                mediator.attached = true;

                TabPageCallback pageCallback = new TabPageCallback(tabLayout);
                // The page callback moves the tab selection when the user swipes. The select
                // listener moves the pager when a tab is tapped. Together they keep both in sync
                // in either direction.
                pager.externalPageChangeCallbacks.callbacks.add(pageCallback);

                PagerSelectListener selectListener = new PagerSelectListener(pager);
                ArrayList selectedListeners = tabLayout.selectedListeners;
                // The contains check keeps the listener from being added twice, which would make
                // one tap change the page twice.
                if (!selectedListeners.contains(selectListener)) {
                    selectedListeners.add(selectListener);
                }

                // The observer lets the mediator react when the adapter's data changes after this
                // setup.
                AdapterObserver observer = new AdapterObserver(mediator);
                mediator.adapter.observable.registerObserver(observer);

            TabLayout mediatorTabs = mediator.tabLayout;
            // All tabs are cleared, then one tab is built for each adapter item. Index 0 gets the
            // battery icon and label, index 1 calibration, and every later index the help icon and
            // label. The label for index 0 is read through the tab's parent and throws if the tab
            // is not attached. The other labels come from the mediator strategy's activity.
            mediatorTabs.removeAllTabs();
            ItemAdapter adapter = mediator.adapter;
            if (adapter != null) {
                int count = adapter.itemCount();
                int index = 0;
                while (true) {
                    ArrayList tabs = mediatorTabs.tabs;
                    if (index < count) {
                        TabItem tab = mediatorTabs.newTab();
                        Context context = mediator.strategy.activity;
                        if (index == 0) {
                            tab.setIconRes(R.drawable.tab_battery);
                            View parent = tab.parent;
                            if (parent == null) {
                                throw new IllegalArgumentException("Tab not attached to a TabLayout");
                            }
                            tab.setLabel(parent.getResources().getText(R.string.tab_battery));
                            tab.setDescriptionRes(R.string.tab_battery);
                        } else if (index == 1) {
                            tab.setIconRes(R.drawable.tab_calibration);
                            tab.setLabel(context.getString(R.string.tab_calibration));
                            tab.setDescriptionRes(R.string.tab_calibration);
                        } else {
                            tab.setIconRes(R.drawable.tab_help);
                            tab.setLabel(context.getString(R.string.tab_help));
                            tab.setDescriptionRes(R.string.tab_help);
                        }
                        // The tab is always appended at the current end, so its position equals
                        // the old size. The renumbering loop starts after the new tab, so it does
                        // not run when appending, and indicatorPosition ends up -1 after each
                        // insert.
                        int size = tabs.size();
                        if (tab.parent != mediatorTabs) {
                            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                        }
                        tab.position = size;
                        tabs.add(size, tab);
                        int newSize = tabs.size();
                        int indicatorPosition = -1;
                        for (int i = size + 1; i < newSize; i++) {
                            if (((TabItem) tabs.get(i)).position == mediatorTabs.indicatorPosition) {
                                indicatorPosition = i;
                            }
                            ((TabItem) tabs.get(i)).position = i;
                        }
                        mediatorTabs.indicatorPosition = indicatorPosition;
                        TabItemView tabView = tab.view;
                        // New tab views start unselected and inactive; selection is set once,
                        // after all tabs exist.
                        tabView.setSelected(false);
                        tabView.setActivated(false);
                        int position = tab.position;
                        // In mode 1 with gravity 0, each tab gets width 0 and weight 1, so with
                        // three tabs each takes a third of the strip. In any other combination the
                        // tabs wrap their content.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
                        if (mediatorTabs.mode == 1 && mediatorTabs.tabGravity == 0) {
                            params.width = 0;
                            params.weight = 1.0F;
                        } else {
                            params.width = -2;
                            params.weight = 0.0F;
                        }
                        mediatorTabs.slidingTabIndicator.addView(tabView, position, params);
                        index++;
                        continue;
                    }
                    // With at least one page, the pager's current item is clamped to the last tab
                    // index. That tab is selected only if it is not already selected, which avoids
                    // an extra selection callback.
                    if (count > 0) {
                        int lastIndex = mediatorTabs.getTabCount() - 1;
                        int selected = Math.min(mediator.viewPager.getCurrentItem(), lastIndex);
                        if (selected != mediatorTabs.getSelectedTabPosition()) {
                            mediatorTabs.selectTab(selected >= 0 && selected < mediatorTabs.getTabCount() ? (TabItem) tabs.get(selected) : null, true);
                        }
                    }
                    break;
                }
            }

            // The indicator is moved to the pager's current page with no offset, so it matches the
            // restored page.
            tabLayout.setScrollPosition(pager.getCurrentItem(), 0f, true, true, true);


        // Back presses go through the Registry callback and not the default finish.
        getBackDispatcher().addCallback(new Registry(this));
        try {
            ((FragmentHost) fragments.host).fragmentManager.setResultListener("requestKey", this, new PurchaseListener(this));
        } catch(Exception f){
            f.fillInStackTrace();
        }
        // The update check runs only when a network is up. If it doesn't run, updateManager stays
        // null and onDestroy skips the cleanup.
        if (isNetworkAvailable())
        {
            requestInAppUpdate();
        }
    }

    public ConsentHelper consentManager;
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) 
    {
        // The privacy item shows only when a consent helper exists, its status is 3 and the
        // ad-removed flag is set. The review_manager item follows the ad-removed flag alone. A
        // missing item is skipped.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.privacy_menu);
        if (item != null)
        {
            ConsentHelper helper = consentManager;
            boolean visible = helper != null && (helper.consentInformation.getStatus() == 3) && (BatHelpApp.isAdRemoved());
            item.setVisible(visible);
        }

        item = menu.findItem(R.id.review_manager);
        if (item != null)
        {
            item.setVisible(BatHelpApp.isAdRemoved());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Both checks are needed because updateManager is set only if requestInAppUpdate ran, and
        // the service could be null.
        if (updateManager!= null)
        {
            ListenerRegistry service = updateManager.service;
            if (service != null) {
                InstallStateHandler stateHandler = (InstallStateHandler) updateManager.stateHandler;
                synchronized (service) {
                    service.listeners.unregister(stateHandler);
                }
            }
        }
        super.onDestroy();
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) 
    {
        int menuId = item.getItemId();
      // The share text is a fixed store URL, and it is sent only if some app handles ACTION_SEND;
      // otherwise the error is swallowed.
      if (menuId == R.id.share)
       {
           final Intent sharingIntent  = new Intent();
           sharingIntent .setAction(Intent.ACTION_SEND);
           sharingIntent .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.bateryhelp");
           sharingIntent.setType("text/plain");
           try {
               startActivity(sharingIntent);
           } catch (ActivityNotFoundException f){
               f.fillInStackTrace();
           }
       } else  if (menuId == R.id.review)
       {
            // If "rated" is false, the in-app review flow is requested, using the application
            // context when there is one, and TaskRelay index 4 handles completion. If "rated" is
            // true, the rate-prompt dialog is shown.
            if (!prefs.getBoolean("rated", false))
            {
                try{
                    Context applicationContext = getApplicationContext();
                    Context context = applicationContext == null ? this : applicationContext;
                    ReviewClient client = new ReviewClient(new ReviewSource(context));
                    client.requestFlow().addCompleteListener(new TaskRelay(this, 4, client));
                }catch (Exception o){
                    o.fillInStackTrace();
                }
            } else {
                showRatingDialog(true);
            }

       } else  if (menuId == R.id.settings)
       {
            try{
                // The power usage summary is tried first. Each ActivityNotFoundException moves on
                // to the next fallback settings intent.
                startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
            } catch (ActivityNotFoundException e){
                try{
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }catch (ActivityNotFoundException r){
                    try{
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }catch (ActivityNotFoundException t){
                        startActivity(new Intent("android.settings.BATTERY_SAVER_SETTINGS"));
                    }
                }
            }
       } else if (menuId == R.id.review_manager)
        {
            // The ad-removed flag is checked again here because the menu item could still be
            // invoked after the flag changed since the menu was built.
            if(BatHelpApp.isAdRemoved())
                requestReviewFlow();
        } else if (menuId == R.id.privacy_menu)
        {
            ConsentHelper helper = consentManager;
            if (helper != null)
            {
                if ((((ConsentState) helper.consentInformation).getStatus() == 3) &&(BatHelpApp.isAdRemoved()))
                {
                    // Show the privacy options form, or report why it cannot be shown
                    ResultDispatcher dispatcher = new ResultDispatcher(this, 1);
                    // The outcomes go to the dispatcher as follows. A null state posts error 0.
                    // Status 2 posts error 2. A form holder with no loaded form posts error 3. A
                    // loaded form is shown. Any other case posts error 1 and may retry the info
                    // update.
                    FormManager formManager = (FormManager) ((LazyProvider) ConsentComponent.from(this).formManagerProvider).get();
                    // The form and consent state must be read on the main thread, so this throws
                    // if called from elsewhere.
                    MainThread.checkMainThread();
                    ConsentState state = (ConsentState) ((LazyProvider) ConsentComponent.from(this).consentStateProvider).get();
                    if (state == null) {
                        MainThread.handler.post(new ErrorDispatch(dispatcher, 0));
                    } else if (state.formHolder.current.get() != null || state.getStatus() == 2) {
                        if (state.getStatus() == 2) {
                            MainThread.handler.post(new ErrorDispatch(dispatcher, 2));
                        } else {
                            PrivacyForm form = (PrivacyForm) formManager.loadedForm.get();
                            if (form == null) {
                                MainThread.handler.post(new ErrorDispatch(dispatcher, 3));
                            } else {
                                // After the form is shown, a reload task goes on the form
                                // manager's executor, so a fresh form is ready next time.
                                form.show(this, dispatcher);
                                IndexedRunnable reload = new IndexedRunnable(formManager, 19);
                                formManager.executor.execute(reload);
                            }
                        }
                    } else {
                        MainThread.handler.post(new ErrorDispatch(dispatcher, 1));
                        // A retry runs only if an info update has been called and no retry is in
                        // progress. The flag is read under the state lock and set before the
                        // request is queued, so a second tap cannot start a parallel retry.
                        if (state.isInfoUpdateCalled()) {
                            boolean retrying;
                            synchronized (state.lock) {
                                retrying = state.retryInProgress;
                            }
                            if (!retrying) {
                                state.setRetryInProgress(true);
                                RequestParams requestParams = state.requestParams;
                                CallbackRelay onSuccess = new CallbackRelay(state, 24);
                                FailureRelay onFailure = new FailureRelay(state, 26);
                                ConsentComponent component = state.component;
                                Je je = new Je(component, this, requestParams, onSuccess, onFailure);
                                ((SerialExecutor) component.backgroundExecutor).execute(je);
                                // Returns early so the warning below is logged only when no retry
                                // was submitted.
                                return super.onOptionsItemSelected(item);
                            }
                        }
                        Log.w("UserMessagingPlatform",
                                "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + state.isInfoUpdateCalled()
                                + ", retryRequestIsInProgress=" + state.isRetryInProgress());
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * On API 23+ this checks the active network's capabilities: Wi-Fi, cellular or Ethernet
     * transport counts as available, and null capabilities (no active network) give false. Older
     * versions use the active NetworkInfo's connected state. Transport presence alone is tested,
     * not validated internet access.
     */
    public final boolean isNetworkAvailable() 
    {
        final ConnectivityManager connectivityManager = ((ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
			if (capabilities != null) {
			    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
            }
		} else {
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			    return activeNetworkInfo != null && activeNetworkInfo.isConnected();		
		}
		return false;
    }
    /**
     * The current billing connection. requestReviewFlow and prepareReviewManager each overwrite it
     * with a new one.
     */
    public BillingConnection reviewManager;
    /**
     * When online, a short toast is shown and a billing connection is built with BillingOption 23
     * and a PurchaseListener. It is started with CallbackRelay index 15. Building and connecting
     * failures are swallowed separately. When offline, a UiTask with true and 0 is posted to the
     * UI thread instead.
     */
    public final void requestReviewFlow() {

        if (isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.flow_toast), 0).show();
            try {
                 BillingBuilder builder = new BillingBuilder(this);
                 builder.option = new BillingOption(23);
                 builder.listener = new PurchaseListener(this);
                 reviewManager = builder.build();
                try {
                    reviewManager.startConnection(new CallbackRelay(this, 15));
                } catch (Exception i){
                    i.fillInStackTrace();
                }
            } catch (Exception h){
                h.fillInStackTrace();
            }
        } else {
            runOnUiThread(new UiTask(this,true,0));
        }
    }

    /**
     * Builds the same kind of connection as requestReviewFlow, but with IndexedCallback 20 as its
     * listener and no network check or toast. It connects through OwnedPurchasesRelay index 7 with
     * false, which gets the new connection itself.
     */
    public final void prepareReviewManager(){
        try {
             BillingBuilder builder = new BillingBuilder(this);
             builder.option = new BillingOption(23);
             builder.listener = new IndexedCallback(20);
             reviewManager = builder.build();
            try {
                reviewManager.startConnection(new OwnedPurchasesRelay(this, reviewManager, 7, false));
            }catch (Exception a){
                a.fillInStackTrace();
            }
        } catch (Exception f){
            f.fillInStackTrace();
        }
    }
    /**
     * Ads are re-enabled first when the removed flag is set. The dialog cannot be cancelled, so
     * the user can only leave through OK, which goes to DialogClickListener index 3. If building
     * or showing the dialog throws, the flag is reset again and the app restarts at once without
     * asking.
     */
    public final void showRestartDialog(){
        try {
             if (BatHelpApp.isAdRemoved())
             {
                 BatHelpApp.enableAds();
             }
             DialogBuilder builder = new DialogBuilder(this);
             builder.setTitle( R.string.update_applied);
             DialogParams params = builder.params;
             params.iconId = R.drawable.ic_restart_32dp;
             params.cancelable = false;
             builder.setMessage( R.string.app_will_restart);
             builder.setPositiveButton( android.R.string.ok, new DialogClickListener(this,3));
             builder.show();
        } catch (Exception i){
            i.fillInStackTrace();
            if (BatHelpApp.isAdRemoved())
            {
                BatHelpApp.enableAds();
            }
            restartApp();
        }
    }
}
