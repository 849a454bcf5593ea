/*
 * Holds three untyped slots, data, holder and values, whose meaning depends on the final mode set
 * by each constructor. It serves several roles: a callback for Play Billing purchase queries, a
 * relay for license and purchase results, and a builder of the banner ad queue. It also applies
 * themes, caches saved purchase orders from the "_gpb" preferences, writes multi-process
 * preferences, and looks up strings in another package's resources. Each method casts the slots to
 * the types its role expects, so it must only be called on an instance built by the matching
 * constructor. Preference writes go either to a SharedPreferences.Editor or, when no preferences
 * exist, into a ContentValues buffer locked on data.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.collection.MutableObjectLongMap;

import com.lorsaza.gphone.app2sd.main.MultiProcessPreferencesManager;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWndPurchaseCallback;
import com.lorsaza.gphone.app2sd.wnd.LicWndQueryCallback;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.app2sd.wnd.WeakLicWndListener;
import com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView;
import com.lorsaza.gphone.base.ad.blAdMobContainerView;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

public final class CallbackHolder implements ServiceRequestCallback, ListCallback, AdOwner {
  public static final Object lock;
  /**
   * Set by each constructor: 0 for Lottie image assets, 6 for transition pairs, 7 for a Matcher, 9
   * for theme resolvers, 11 for a weak owner, 12 for multi-process preferences, and caller-chosen
   * values through the int and four-argument constructors.
   */
  public final int mode;
  public Object data;
  public Object holder;
  public Object values;

  static {
    lock = new Object();
  }

  /**
   * Reads the entry stored at the index under three keys; for index 2 these are "k2", "s2" and
   * "j2". An empty field, a failure in the Purchase constructor or any other Throwable is logged
   * and yields null. Null is also returned when BillingManager rejects the order.
   */
  public static PurchaseOrder loadOrder(SharedPreferences prefs, int index) {
    try {
      String prodType = prefs.getString("k" + index, null);
      String signature = prefs.getString("s" + index, null);
      String json = prefs.getString("j" + index, null);

      if (TextUtils.isEmpty(prodType)) {
        throw new IllegalArgumentException("prod type is null");
      }
      if (TextUtils.isEmpty(signature)) {
        throw new IllegalArgumentException("signature is null");
      }
      if (TextUtils.isEmpty(json)) {
        throw new IllegalArgumentException("json is null");
      }

      PurchaseOrder order = new PurchaseOrder(prodType, new Purchase(json, signature));
      if (BillingManager.isValidPurchase(order)) {
        return order;
      }
    } catch (Throwable th) {
      BaseApplication app = BaseApplication.instance;
      ActivityProvider.logException("IAB: get order", th);
    }

    return null;
  }

  /**
   * Fills data and holder with one state per pair, in list order, so index i in both lists refers
   * to pair i.
   */
  public CallbackHolder(List list) {
    super();
    this.mode = 6;
    this.values = list;
    this.data = new ArrayList(list.size());
    this.holder = new ArrayList(list.size());
    for (int i = 0; i < list.size(); i++) {
      ((ArrayList) this.data).add(((TransitionPair) list.get(i)).first.getState());
      AdapterFactory2 factory = ((TransitionPair) list.get(i)).second;
      ((ArrayList) this.holder).add(factory.getState());
    }
  }

  /**
   * Handles the in-app purchase query. A failure is reported straight to the TaggedHandler
   * together with the list gathered so far. On success, each purchase is added to the list and its
   * first product id is recorded as "inapp". Then either a "subs" query is started or, when
   * subscriptions are unsupported, an OK result is reported with only the in-app purchases.
   */
  @Override
  public void onResult(
          BillingResult billingResult,
          List localPurchases) {
    TaggedHandler multiTask = (TaggedHandler) this.holder;
    ArrayList list = (ArrayList) this.data;

    BillingManager manager = (BillingManager) this.values;

    manager.getClass();

    BillingClientImpl billingClient = manager.billingClient;
    boolean isSuccess = AdsUtil.isSuccess(billingResult);

    if (!isSuccess) {
      manager.logBillingResult(billingResult, 6);
      multiTask.onResult(billingResult, list);

      return;
    }

    if (!localPurchases.isEmpty()) {
      list.addAll(localPurchases);

      for (Purchase purchase : (List<Purchase>) localPurchases) {
        String productId = AdsUtil.getFirstProductId(purchase);
        manager.purchasesBySignature.put(productId, "inapp");
      }
    }
    boolean canSubs;
    try {
      if (billingClient == null) {
        canSubs = false;
      } else {
        // Response code 0 is BillingResponseCode.OK; a null client or any exception from the check
        // counts as no subscription support.
        int supported = billingClient.client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();
        canSubs = 0 == supported;
      }
    } catch (Throwable th) {
      BillingManager.logError(th);
      canSubs = false;
    }

    if (!canSubs) {
      BillingResult OK_RESULT = manager.createOkResult();
      manager.logBillingResult(OK_RESULT, 6);

      multiTask.onResult(OK_RESULT, list);
      return;
    }

    // The timestamp is read but not kept.
    System.currentTimeMillis();

    // The result is delivered later through the new TaggedHandler, so multiTask is not called on
    // this path.
    manager.executeServiceRequest(billingClient,
            new TaggedHandler(2, this), "subs");
  }

  /**
   * Mode 2 starts a purchase query on success and reports failure to the query callback. Mode 3
   * forwards the stored result and order to the primary purchase callback. Any other mode hands
   * the stored license result and purchases to the window listener. Modes 3 and above use the
   * stored result, not the billingResult argument.
   */
  @Override
  public void onListReady(BillingResult billingResult, List list) {
    switch (this.mode) {
      case 2:
        LicWndQueryCallback callback = (LicWndQueryCallback) this.holder;
        if (AdsUtil.isSuccess(billingResult)) {
          ArrayList dataObj = (ArrayList) this.data;

          BillingManager billingManager = ((PurchaseManager) this.values).billingManager;
          MultiTaskHolder queryHandler = new MultiTaskHolder(4, this);

          billingManager.getClass();
          // The task list is ordered as the product type "inapp" followed by the product list held
          // in data.
          LinkedList tasks = new LinkedList();
          tasks.add("inapp");
          tasks.add(dataObj);

          ArrayList result = new ArrayList();
          billingManager.queryPurchases(tasks, result, queryHandler);
        } else {
          callback.onQueryResult(billingResult);
        }
        return;
      case 3:
        BillingResult purchaseResult = (BillingResult) this.data;
        ((LicWndPurchaseCallback) ((AppStatsTracker) this.values).primary).onItemResult(purchaseResult,
                (PurchaseOrder) this.holder);
        return;
      default:
        PurchaseManager store = (PurchaseManager) ((BillingHelper) this.values).store;
        WeakLicWndListener wndLstn = store.wndSettings;
        if (wndLstn != null) {
          BillingResult licenseResult = (BillingResult) this.data;
          List purchases = (List) this.holder;
          wndLstn.onLicenseResult(licenseResult, purchases);
          // Cleared after delivery, so a listener receives at most one license result; a later
          // call finds null and does nothing.
          store.wndSettings = null;
          return;
        }
        return;
    }
  }

  /**
   * Rebuilds the ad request queue for the current activity and starts loading it. Nothing happens
   * when ads are off or when the controller lacks its ad loader or container view.
   */
  @Override
  public void showAds(boolean mShowAds) {
    if (!mShowAds) {
      return;
    }

    AdController controller = (AdController) this.values;
    BannerAdLoader adContainer = controller.adContainer;

    blAdMobContainerView container = controller.container;
    if (adContainer != null && container != null) {
      EventSink session = (EventSink) this.data;
      Activity act = (Activity) this.holder;
      ThreadChecks.verify();

      // 레이아웃 변경 시 딜레이 없애기
      LayoutTransition transition = new LayoutTransition();
      // Types 0 and 1 are CHANGE_APPEARING and CHANGE_DISAPPEARING, so sibling views move without
      // animation when an ad view comes or goes.
      transition.disableTransitionType(0);
      transition.disableTransitionType(1);

      container.setLayoutTransition(transition);

      View clickableView = container.findViewById(2131296433);

      if (clickableView != null) {
        clickableView.setOnClickListener(new AdClickListener(session, act));
      }

      final String[][] tags = new String[][]{
              {"vacations packages", "tour", "travel"},
              {"free music", "movie", "video"}
      };

      // When the session flag is set, no standard banner is queued, and the native banner is shown
      // at any window height with a size based on that height.
      final boolean isConfChanged = session.closed;
      ArrayList nameList = new ArrayList();
      String nativeBannerAdUnit1 = null;

      if (!isConfChanged) {
        boolean isAboutAct1 = act instanceof AboutWnd;

        // 정보/설정 화면은 별도 광고 단위를 사용
        String adUnit3copy = !isAboutAct1 && !(act instanceof PrefWnd)
                ? "ca-app-pub-0000000000000000/0000000001"
                : "ca-app-pub-0000000000000000/0000000002";

        Boolean shouldAdd = true;

        // Standard banners are throttled per activity class to one per 60000 ms; AboutWnd is
        // exempt and never records a time. Example: loaded at t, revisited at t+30 s and skipped,
        // revisited at t+61 s and queued, with the stored time moved to t+61 s.
        if (!isAboutAct1) {
          Class clz = act.getClass();
          long now = System.currentTimeMillis();
          MutableObjectLongMap loadTimes1 = AdBannerHelper.loadTimes;

          long lastLoadTime = loadTimes1.getOrDefault(clz, 0L);
          long expiry = (long) (60 * 1000);

          if (now < (lastLoadTime + expiry)) {
            shouldAdd = false;
          } else {
            loadTimes1.set(clz, now);
          }
        }

        if (shouldAdd) {
          NamedSetting namedSetting = new NamedSetting(adUnit3copy, true);
          nameList.add(namedSetting);
        }
      }

      boolean canShowNativeBanner = AdBannerHelper.canShowAds(act);
      int nativeBannerSize;
      if (canShowNativeBanner) {
        Point windowSize = new Point();

        PermissionUtils.getRoundedWindowSize((Activity) act, windowSize);

        boolean isConfigChanged = isConfChanged;
        int screenHeight = windowSize.y;

        // Outside the flagged case, the native banner needs a rounded window height of at least
        // 500.
        boolean showNativeBanner = isConfigChanged || screenHeight >= 500;

        if (showNativeBanner) {
          if (isConfigChanged) {
            Point windowSize1 = new Point();

            PermissionUtils.getRoundedWindowSize((Activity) act, windowSize1);
            int windowHeight = windowSize1.y;

            // Integer math: a height of 600 gives 240, which is raised to 250; a height of 1000
            // gives 400, which is capped at 300. The result always lies in [250, 300].
            int adHeightCap = Math.max(windowHeight * 2 / 5, 250);
            nativeBannerSize = Math.min(adHeightCap, 300);
          } else {
            // 기본 높이 80dp. 리소스 값이 더 크면 그걸 사용한다.
            nativeBannerSize = 80;
          }

          // 리소스에 정의된 크기 가져옴.
          int pixelValue = act.getResources().getDimensionPixelSize(2131165288);

          int dpValue = PermissionUtils.pxToDpRounded(pixelValue);
          // The final size is the larger of the computed value and the resource dimension in dp: a
          // size of 250 against a 90 dp resource stays 250.
          boolean isLocalHeightLarger = dpValue < nativeBannerSize;

          if (!isLocalHeightLarger) {
            nativeBannerSize = dpValue;
          }

          // nrUnitId : 네이티브 베너 ID
          EventSink remoteConfigParams = AdsUtil.initRemoteConfig();
          FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) remoteConfigParams.target;

          String nativeBannerAdUnit = null;

          // The unit id is read only when the config object exists and its params report closed;
          // otherwise the view gets a null unit id.
          if (remoteConfig != null && remoteConfigParams.closed) {
            try {
              String nrUnitId = remoteConfig.getString("native_banner_ad");
              nativeBannerAdUnit = nrUnitId;
            } catch (Throwable t) {
              // 읽지 못하면 null 그대로 둔다
            }
          }

          blAdMobNativeBannerAdView nativeView = new blAdMobNativeBannerAdView(act, nativeBannerAdUnit,
                  NetworkUtils.isDarkMode(act)
                          ? "dark_theme"
                          : "light_theme");

          NativeBannerRequest req = new NativeBannerRequest(nativeView, nativeBannerSize);

          nameList.add(req);
        }
      }

      boolean hasNativeRequest = false;
      for (Object item1 : nameList) {
        // Every queued element is cast to NamedFlag, so only NamedFlag subtypes may be put in
        // nameList.
        if ((NamedFlag) item1 instanceof NativeBannerRequest) {
          hasNativeRequest = true;
          break;
        }
      }

      boolean hasNamedSetting = false;
      if (hasNativeRequest) {
        for (Object item2 : nameList) {
          if ((NamedFlag) item2 instanceof NamedSetting) {
            hasNamedSetting = true;
            break;
          }
        }
      }

      // 네이티브 배너와 일반 배너가 함께 있을 때만 추가하지 않는다
      if (!hasNativeRequest || !hasNamedSetting) {
        // With this flag set to true, the entry is skipped only when the queue holds both a native
        // banner and a standard banner.
        String adUnitId = "ca-app-pub-0000000000000000/0000000003";

        Boolean refraction = true;
        StringFlag stringFlag = new StringFlag(adUnitId, refraction);

        nameList.add(stringFlag);
      }
      // A second entry for the same unit, flagged false, is always appended last. In the plain
      // case the queue therefore ends with that unit twice, first flagged true and then false.
      nativeBannerAdUnit1 = "ca-app-pub-0000000000000000/0000000003";

      Boolean variant = false;
      StringFlag stringFlag = new StringFlag(nativeBannerAdUnit1, variant);
      nameList.add(stringFlag);

      // The loader's queue is replaced wholesale, so requests left over from an earlier call are
      // dropped before loadNext runs.
      ArrayList queueList = adContainer.queue.queue;
      queueList.clear();
      queueList.addAll(nameList);
      nameList.clear();

      adContainer.loadNext(act, container, tags);
      return;
    }
  }

  /**
   * Makes the image folder end in '/', so "images" becomes "images/"; an empty or null folder is
   * left unchanged. Without a View callback there is no context, so a warning is recorded, an
   * empty asset map is used and data stays null.
   */
  public CallbackHolder(final Drawable.Callback drawableCallback, String imagesFolder,
                        final HashMap imageAssets) {
    super();
    this.mode = 0;
    if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
      imagesFolder = imagesFolder + '/';
    }
    this.holder = imagesFolder;
    if (!(drawableCallback instanceof View)) {
      AppNameSets.addIgnored("LottieDrawable must be inside of a view for images to work.");
      this.values = new HashMap();
      this.data = null;
      return;
    }
    this.data = ((View) drawableCallback).getContext();
    this.values = imageAssets;
  }

  /**
   * Stores the two resolvers that applyTheme calls: the base theme comes from data and the overlay
   * from holder.
   */
  public CallbackHolder(ThemeResolver specResolver, ThemeResolver rippleStateResolver) {
    super();
    this.mode = 9;
    this.data = specResolver;
    this.holder = rippleStateResolver;
  }

  /**
   * Mode 8 leaves every slot null. Any other mode creates a private lock in data and opens the
   * "_gpb" preferences under it. Holder and values stay null, so the first getOrders call loads
   * the orders.
   */
  public CallbackHolder(int mode) {
    this.mode = mode;
    switch (mode) {
      case 8:
        return;
      default:
        Object lock1 = new Object();
        this.data = lock1;

        BaseApplication app = BaseApplication.instance;
        Context preferenceContext = ActivityProvider.getApplication();

        SharedPreferences pref = null;
        synchronized (lock1) {
          pref = preferenceContext.getSharedPreferences("_gpb", 0);
          int count = pref.getInt("n", 0);
          this.holder = null;
          return;
        }
    }
  }

  /**
   * The arguments come in the order values, data, holder, which differs from the order the fields
   * are declared in.
   */
  public CallbackHolder(Object values, Object data, Object holder, int mode) {
    super();
    this.mode = mode;
    this.values = values;
    this.data = data;
    this.holder = holder;
  }

  public CallbackHolder(Matcher matcher) {
    super();
    this.mode = 7;

    this.data = matcher;
    this.holder = new MatchResultList(this);
  }

  /**
   * Holds the owner through a WeakReference, so this object does not keep it alive; the two
   * HolderCallbacks are told apart by index 0 and 1.
   */
  public CallbackHolder(ListenerOwner owner) {
    super();
    this.mode = 11;

    this.data = new WeakReference<>(owner);
    this.holder = new HolderCallback(this, 0);
    this.values = new HolderCallback(this, 1);
  }

  /**
   * An Editor in holder means writes go straight to SharedPreferences. Otherwise, values holds a
   * ContentValues buffer that putInt, putBoolean and remove fill and notifyChanged passes on.
   */
  public CallbackHolder(MultiProcessPreferences mpp) {
    super();
    this.mode = 12;
    this.data = mpp;

    SharedPreferences sp = mpp.preferences;

    if (sp != null) {
      SharedPreferences.Editor edit = sp.edit();
      this.holder = edit;
      this.values = null;
    } else {
      this.holder = null;
      this.values = new ContentValues();
    }
  }

  /**
   * A base theme id of 0 from the first resolver means nothing is applied. When
   * ThemeFeatures.enabled is set, the second resolver's style is forced over the wrapper's theme
   * and, for an activity whose decor view exists, over the decor context's theme as well.
   */
  public void applyTheme(ContextWrapper wrapper, boolean isMaterialsYou) {
    Number currentTheme = (Number) ((ThemeResolver) this.data).invoke(wrapper, isMaterialsYou);
    int currentTheme1 = currentTheme.intValue();

    if (currentTheme1 != 0) {
      wrapper.setTheme(currentTheme1);

      if (ThemeFeatures.enabled) {
        Number candidateTheme = (Number) ((ThemeResolver) this.holder).invoke(wrapper,
                isMaterialsYou);

        int candidateTheme1 = candidateTheme.intValue();

        if (candidateTheme1 != 0) {
          int material3Theme = candidateTheme1;
          int[] values = ThemeAttributes.attrValueHolder;
          if (material3Theme != 0) {
            wrapper.getTheme().applyStyle(material3Theme, true);
            if (wrapper instanceof Activity) {
              Window window = ((Activity) wrapper).getWindow();
              Context themeContext = null;

              if (window != null) {
                // peekDecorView returns null rather than creating the decor, so calling this
                // before setContentView only skips the decor context.
                View peek = window.peekDecorView();
                if (peek != null) {
                  Context themeContext2 = peek.getContext();
                  if (themeContext2 != null) {
                    themeContext = themeContext2;
                  }
                }
              }

              Resources.Theme theme = null;
              if (themeContext != null) {
                Resources.Theme theme2 = themeContext.getTheme();
                theme = theme2;
              }

              if (theme != null) {
                theme.applyStyle(material3Theme, true);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Under the lock in data, the first call reads count "n" from "_gpb" and loads each index,
   * skipping nulls. It sorts the orders with SortComparator(7) and caches a copy. Later calls
   * return a fresh copy, so callers may change the returned list without touching the cache.
   * Example: n = 3 with index 1 unreadable yields two orders.
   */
  public ArrayList getOrders() {
    BaseApplication instance = BaseApplication.instance;
    Context preferenceContext = ActivityProvider.getApplication();

    ArrayList items = null;
    synchronized (this.data) {
      ArrayList cachedOrders = (ArrayList) this.values;
      if (cachedOrders == null) {
        SharedPreferences pref = preferenceContext.getSharedPreferences("_gpb", 0);
        ArrayList list = new ArrayList();
        int count = pref.getInt("n", 0);
        for (int i = 0; i < count; i++) {
          PurchaseOrder order = loadOrder(pref, i);
          if (order != null) {
            list.add(order);
          }
        }
        Collections.sort(list, new SortComparator(7));
        ArrayList result = new ArrayList(list);
        this.values = result;
        items = list;
      } else {
        ArrayList list2 = new ArrayList(cachedOrders);
        items = list2;
      }
    }

    return items;
  }

  /**
   * Staged Editor writes are committed here; with no Editor, the buffered values go to TaskRunner3
   * through reportEvent. On either path, a change is then announced on a content URI built from
   * the preferences name.
   */
  public void notifyChanged() {
    MultiProcessPreferences mpp = (MultiProcessPreferences) this.data;

    SharedPreferences.Editor edit = (SharedPreferences.Editor) this.holder;
    if (edit != null) {
      ObjectUtils.commitEditor(edit);
    } else {
      TaskRunner3 task = new TaskRunner3(7, this);

      ResultUtils.reportEvent(task);
    }

    // 데이터의 변경을 통지
    ContentResolver resolver = mpp.context.getContentResolver();
    Uri uri = MultiProcessPreferencesManager.buildUri("x", mpp.prefsName, "key",
            "cec");
    resolver.notifyChange(uri, null);
  }

  /**
   * Creates the LazyItemList on first use and returns that same instance afterwards; there is no
   * locking around the creation.
   */
  public List getItems() {

    LazyItemList variant = (LazyItemList) this.values;
    if (variant == null) {
      this.values = new LazyItemList(0, this);
    }

    List list = (LazyItemList) this.values;

    return list;
  }

  /**
   * The parameters come as value then key, the reverse of putBoolean. Editor writes stay staged
   * until notifyChanged commits them.
   */
  public void putInt(int value, String key) {
    SharedPreferences.Editor edit = (SharedPreferences.Editor) this.holder;

    if (edit != null) {
      edit.putInt(key, value);
      return;
    }

    synchronized (this.data) {
      ContentValues values = (ContentValues) this.values;
      values.put(key, Integer.valueOf(value));
    }
  }

  /**
   * Returns false if the module resources cannot be loaded; holder and data have already been
   * changed by then.
   */
  public boolean useSystemResources() {
    try {
      this.holder = "android";
      this.data = null;
      Resources moduleResources = ResourceUtils.getModuleResources();
      this.values = moduleResources;
    } catch (Throwable t) {
      return false;
    }

    return true;
  }

  /**
   * A missing package is caught and yields false, but holder already holds pkgName at that point.
   */
  public boolean useResourcesFrom(Context context, String pkgName) {
    try {
      this.holder = pkgName;
      this.data = null;

      PackageManager pm = context.getPackageManager();
      Resources resources = pm.getResourcesForApplication(pkgName);

      this.values = resources;
      return true;
    } catch (Throwable t) {
      return false;
    }
  }

  /**
   * Looks up the id by name under type "string" in the package in holder; a null or 0 id, or a
   * failed getString, gives null. One of the use methods must have returned true first.
   */
  public String getStringByName(String stringName) {
    Resources resources = (Resources) this.values;

    String applicationId = (String) this.holder;

    Integer resourceId = ResourceUtils.findResourceId(resources,
            stringName, "string", applicationId);

    Integer unboxedId = resourceId;
    int id = 0;

    if (unboxedId != null) {
      id = unboxedId;
    }

    String result = null;
    if (id != 0) {
      try {
        String resourceValue = ((Resources) this.values).getString(id);
        result = resourceValue;
      } catch (Throwable t) {
        result = null;
      }
    }
    return result;
  }

  public void remove(String key) {
    SharedPreferences.Editor edit = (SharedPreferences.Editor) this.holder;

    if (edit != null) {
      edit.remove(key);
      return;
    }

    synchronized (this.data) {
      ContentValues values = (ContentValues) this.values;
      // In the buffered path a key is removed by storing it with a null value.
      values.putNull(key);
    }
  }

  public void putBoolean(String key, boolean value) {
    SharedPreferences.Editor edit = (SharedPreferences.Editor) this.holder;

    if (edit != null) {
      edit.putBoolean(key, value);
      return;
    }

    synchronized (this.data) {
      ContentValues values = (ContentValues) this.values;
      values.put(key, Boolean.valueOf(value));
    }
  }
}
