/*
 * Activity that shows bundled HTML help pages in a WebView, with onCreate mapping the page code
 * from the intent to an asset URL. That URL uses a per-language asset folder when the locale has
 * one. The static starters put the caller's component and the page code into the intent, and for
 * the issue page they add missing-feature flags, the app name, the package name and a show-buttons
 * flag. On the issue page the HTML calls back through JSCallback, and MyJavaScriptCallback builds
 * a script that hides sections by flag bit, fills in the app name and passes the script to
 * uiHandler. onWebViewReady adds a dark stylesheet, onResumeFragments scrolls to an anchor and
 * onDestroy tears the WebView down.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import com.lorsaza.gphone.base.widget.blNoLeakWebView;
import com.lorsaza.gphone.base.wnd.WebOptionsHelper;

import java.util.Locale;

import unnamed.AboutButtonClickListener;
import unnamed.AdsState;
import unnamed.AnalyticsManager;
import unnamed.AnchorScroller;
import unnamed.AppActivityHelper;
import unnamed.BackPressHandler;
import unnamed.BaseMainActivity2;
import unnamed.BaseWindowActivity;
import unnamed.ConcatHashUtils;
import unnamed.DialogUtils;
import unnamed.InsetsHandler;
import unnamed.LocaleManager2;
import unnamed.MainThreadHandler;
import unnamed.NetworkUtils;
import unnamed.SideInsetPadder;
import unnamed.ToggleListener;
import unnamed.WebViewListener;

public class AboutWnd
extends BaseWindowActivity
implements WebViewListener,
	ToggleListener
{
	/**
	 * Intent key for the launching activity's ComponentName, read in onCreate to decide whether to
	 * register with AppActivityHelper.
	 */
	public static final String EXTRA_CALLER = ConcatHashUtils.concat2(AboutWnd.class.getName(), ".cr");
	private static final String EXTRA_START_PAGE = "sp";
	// start page showing no_app2sd.htm
	private static final int ISSUE_START_PAGE = 50;
	/**
	 * These extras are read only when the issue page is shown.
	 */
	private static final String EXTRA_NOT_ALL_FEATURES = "naf";
	private static final String EXTRA_NOT_ALL_APP_NAME = "naan";
	private static final String EXTRA_NOT_ALL_PACKAGE_NAME = "napn";
	private static final String EXTRA_SHOW_BUTTONS = "sb";

	/**
	 * Page code taken from EXTRA_START_PAGE; 0 and any code not handled in the switch both show
	 * about.htm.
	 */
	public int startPage;
	public blNoLeakWebView webView;
	/**
	 * Missing-feature bits from EXTRA_NOT_ALL_FEATURES; each set bit keeps one section of
	 * no_app2sd.htm visible.
	 */
	public int missingFlags;
	public boolean darkMode;
	public String appName;
	public String packageName;
	/**
	 * Set only when the chosen URL has a '#' fragment, and onResumeFragments then schedules a
	 * scroll to it.
	 */
	public String anchorUrl;
	public WebOptionsHelper optionsHelper;
	public MainThreadHandler uiHandler;

	/**
	 * Returns null for a null context. Page 0 is not stored, and onCreate reads that the same as a
	 * missing extra.
	 */
	public static Intent createIntent(Context context, int startPage) {
		if (context == null) {
			return null;
		}
		final Intent intent = new Intent(context, AboutWnd.class);
		final ComponentName cn = new ComponentName(context, context.getClass());
		intent.putExtra(EXTRA_CALLER, cn);
		if (startPage != 0) {
			intent.putExtra(EXTRA_START_PAGE, startPage);
		}
		return intent;
	}

	public static void startWithMissingApp(Activity from, Fragment fromFrag,
			boolean showUninstallApp, int notAllFeatures,
			String notAllAppName, String notAllPackageName, int requestCode) {
		final Intent intent = new Intent(from, AboutWnd.class);
		final ComponentName cn = new ComponentName(from, from.getClass());
		intent.putExtra(EXTRA_CALLER, cn);
		intent.putExtra(EXTRA_START_PAGE, ISSUE_START_PAGE);
		intent.putExtra(EXTRA_NOT_ALL_FEATURES, notAllFeatures);
		intent.putExtra(EXTRA_NOT_ALL_APP_NAME, notAllAppName);
		intent.putExtra(EXTRA_NOT_ALL_PACKAGE_NAME, notAllPackageName);
		intent.putExtra(EXTRA_SHOW_BUTTONS, showUninstallApp);
		// A request code equal to RESULT_OK (-1) means no result is wanted, so a plain start is
		// used. Any other code starts for a result, through the fragment if one is given and
		// otherwise through the activity.
		if (requestCode == Activity.RESULT_OK) {
			if (fromFrag != null) {
				fromFrag.startActivity(intent);
			} else {
				from.startActivity(intent);
			}
		} else {
			if (fromFrag != null) {
				fromFrag.startActivityForResult(intent, requestCode, null);
			} else {
				from.startActivityForResult(intent, requestCode);
			}
		}
	}

	public static void startForResult(Activity from, int startPage,
			int requestCode) {
		final Intent intent = createIntent(from, startPage);
		if (intent != null) {
			from.startActivityForResult(intent, requestCode);
		}
	}

	public static void start(FragmentActivity from) {
		// Passing RESULT_OK as the request code gives startActivityForResult a negative code,
		// which Android treats as a start with no result.
		startForResult(from, 0, Activity.RESULT_OK);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		final Intent intent = getIntent();
		Bundle ext = intent != null ? intent.getExtras() : null;
		// Read before super.onCreate; with no extras the page is 0, the about page.
		startPage = ext != null ? ext.getInt(EXTRA_START_PAGE, startPage) : 0;

		super.onCreate(savedInstanceState);
		// If the layout cannot be inflated, the activity finishes instead of going on without
		// views.
		try {
			setContentView(2131492893);
		} catch (Throwable ex) {
			finish();
			return;
		}
		if (ShowTransparentNavigationBar(requireView(2131297862), null)) {
			final View content = requireView(2131296338);
			final View adLayout = requireView(2131296460);
			InsetsHandler.addInsetsHandler(this,
					new SideInsetPadder(3, content, false),
					new SideInsetPadder(3, adLayout, true));
		}
		SetSupportActionBar(2131297864);

		final ComponentName caller = IntentCompat.getParcelableExtra(getIntent(), EXTRA_CALLER,
				ComponentName.class);

		// This container stays hidden except on the issue page when the show-buttons extra is
		// true.
		requireView(2131296460).setVisibility(View.GONE);
		if (AdsState.INSTANCE.enabled.get()) {
			MyAppsDb.updateLicenseState(this, null);
		}
		darkMode = NetworkUtils.isDarkMode(this);
		uiHandler = new MainThreadHandler(this, Looper.getMainLooper(), 1);
		// Registers only when launched from a BaseMainActivity2 subclass, while onDestroy
		// unregisters in every case.
		if (AppActivityHelper.isClassAssignable(caller, BaseMainActivity2.class)) {
			AppActivityHelper.getInstance().register(this);
		}

		final Intent data = getIntent();
		webView = (blNoLeakWebView) requireView(2131297919);
		AddOnBackPressedCallback(new BackPressHandler(1, this));
		// WebView setup failures are ignored so the page can still load with default settings.
		try {
			webView.setBackgroundColor(0);
		} catch (Exception ex) {
		}
		try {
			final WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setBuiltInZoomControls(true);
			settings.setDisplayZoomControls(false);
		} catch (Exception ex) {
		}

		missingFlags = 0;
		String path = "file:///android_asset/";
		final Locale loc = LocaleManager2.getLocale(this);
		final String lang = loc.getLanguage().toLowerCase(Locale.ENGLISH);
		final String country = loc.getCountry();
		if (lang.equals("ru") || lang.equals("es") || lang.equals("vi")
				|| lang.equals("zh") || lang.equals("ja") || lang.equals("it")
				|| lang.equals("bg") || lang.equals("nl") || lang.equals("ko")
				|| lang.equals("fr") || lang.equals("ar") || lang.equals("da")
				|| lang.equals("de") || lang.equals("fi") || lang.equals("tr")
				|| lang.equals("ro") || lang.equals("sv") || lang.equals("el")
				|| lang.equals("mk") || lang.equals("hr") || lang.equals("hu")
				|| lang.equals("sk") || lang.equals("hi") || lang.equals("sr")
				|| lang.equals("gl") || lang.equals("cs") || lang.equals("ta")
				|| lang.equals("tl") || lang.equals("uk") || lang.equals("in")
				|| lang.equals("sl") || lang.equals("th") || lang.equals("lt")
				|| lang.equals("pl") || lang.equals("te") || lang.equals("ur")
				|| lang.equals("be") || lang.equals("fa") || lang.equals("bs")) {
			path = ConcatHashUtils.concat3("file:///android_asset/", lang, "/");
		} else if (lang.equals("iw") || lang.equals("he")) {
			path += "iw/";
		} else if (lang.equalsIgnoreCase("pt")) {
			if (country.equalsIgnoreCase("br")) {
				path += "pt-rBR/";
			} else {
				path += "pt/";
			}
		}
		final String url;
		// Codes 2, 10, 11 and 12 load from the asset root whatever the locale, and code 2 also
		// resets the notification through PrefWnd.
		switch (startPage) {
			case 1:
				url = path + "desc.htm";
				break;
			case 2:
				PrefWnd.resetNotification(this);
				url = "file:///android_asset/whats_new.htm";
				break;
			case ISSUE_START_PAGE: {
				// The bridge is added only for this page, and no_app2sd.htm calls
				// JSCallback.LoadDocCompleted once it has loaded.
				webView.addJavascriptInterface(new MyJavaScriptCallback(), "JSCallback");
				webView.getSettings().setJavaScriptEnabled(true);
				url = path + "no_app2sd.htm";
				final Bundle extras = data != null ? data.getExtras() : null;
				if (extras != null) {
					missingFlags = extras.getInt(EXTRA_NOT_ALL_FEATURES, missingFlags);
					appName = extras.getString(EXTRA_NOT_ALL_APP_NAME);
					packageName = extras.getString(EXTRA_NOT_ALL_PACKAGE_NAME);
					if (extras.getBoolean(EXTRA_SHOW_BUTTONS, false)) {
						requireView(2131296460).setVisibility(View.VISIBLE);
						final Button uninstallBtn = (Button) requireView(2131297588);
						uninstallBtn.setText(2131886786);
						uninstallBtn.setOnClickListener(new AboutButtonClickListener(this, 0));
						final Button openAppBtn = (Button) requireView(2131296473);
						openAppBtn.setText(2131886351);
						openAppBtn.setOnClickListener(new AboutButtonClickListener(this, 1));
					}
				}
				// With no missing-feature bits there is nothing to list, so the activity finishes;
				// url is still assigned and loaded below.
				if (missingFlags == 0) {
					finish();
				}
			} break;
			case 4:
				url = path + "app_mgr.htm";
				break;
			case 5:
				url = path + "move_apps.htm";
				break;
			case 6:
				url = path + "hide_apps.htm";
				break;
			case 7:
				url = path + "freeze_apps.htm";
				break;
			case 8:
				url = path + "archive_apps.htm";
				break;
			case 9:
				url = path + "free_pro.htm";
				break;
			case 10: {
				setTitle(2131886277);
				url = "file:///android_asset/oss_licenses.htm";
			} break;
			case 11:
				url = "file:///android_asset/faq.htm#move_error";
				break;
			case 12:
				url = "file:///android_asset/faq.htm#legend";
				break;
			default:
				url = path + "about.htm";
				break;
		}
		optionsHelper = new WebOptionsHelper(this, webView);
		webView.loadUrl(url);

		// Only codes 11 and 12 produce a '#' fragment here, such as faq.htm#legend, so only they
		// set anchorUrl.
		if (url.lastIndexOf("#") >= 0) {
			anchorUrl = url;
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(2131623936, menu);
		return true;
	}

	@Override
	public final void onDestroy() {
		AppActivityHelper.getInstance().unregister(this);
		// The WebView is detached from its parent, its client is cleared and it is destroyed, with
		// any failure ignored. The field is nulled so the check in onResumeFragments skips the
		// anchor scroll.
		final blNoLeakWebView view = webView;
		if (view != null) {
			try {
				final ViewParent parent = view.getParent();
				if (parent instanceof ViewGroup) {
					((ViewGroup) parent).removeView(view);
				}
				view.setWebViewClient(null);
				view.destroy();
			} catch (Throwable ex) {
			}
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// While the window is not visible, menu clicks are consumed without doing anything.
		if (!IsVisible()) {
			return true;
		}
		switch (item.getItemId()) {
			// Both items depend on optionsHelper, which is created near the end of onCreate. If
			// opening fails, a message dialog is shown instead.
			case 2131297446: {
				if (optionsHelper != null) {
					optionsHelper.showHelp(this);
				}
			} break;
			case 2131297502: {
				if (optionsHelper != null && !optionsHelper.tryOpen(this)) {
					DialogUtils.showMessage(this, null,
							getString(2131886267));
				}
			} break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		if (GetResumeFragmentsCalledCount() == 1) {
			// Ads are skipped on the what's-new page (2) and the issue page and requested only on
			// the first resume. The anchor scroll runs on every resume, 300 ms later.
			if (startPage != 2 && startPage != ISSUE_START_PAGE) {
				showAd("/Ad/About");
			}
			AppActivityHelper.showDelayed(this);
		}
		if (anchorUrl != null && webView != null) {
			PostDelayed(new AnchorScroller(this, this, 0), 300L);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		AnalyticsManager.getInstance().logActivity(this);
	}

	@Override
	public final void onStop() {
		super.onStop();
		AnalyticsManager.getInstance().logActivityStop();
	}

	// makes text safe to place inside a single-quoted script string and innerHTML
	private static String escapeForScript(String text) {
		if (text == null) {
			return null;
		}
		// & is replaced first so the & in entities added next is not escaped again, and
		// backslashes are doubled before quotes so the backslash added for \' stays single. For
		// example O'Neil <A&B> becomes O\'Neil &lt;A&amp;B&gt;, and newlines become spaces so the
		// quoted string stays on one line.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\\", "\\\\").replace("'", "\\'").replace("\r", " ").replace("\n", " ");
	}

	/**
	 * Object exposed to page script as JSCallback; only methods marked JavascriptInterface can be
	 * called from the page.
	 */
	public final class MyJavaScriptCallback {

		/**
		 * Appends one statement that hides the element with the given id, and the callers below
		 * pass only fixed ids.
		 */
		public static void hideElement(String elemId, StringBuilder toAppend) {
			toAppend.append("document.getElementById('");
			toAppend.append(elemId);
			toAppend.append("').style.display='none';");
		}

		@JavascriptInterface
		public void LoadDocCompleted() {
			// Each clear bit hides one section. For example, missingFlags 0x81 keeps
			// account_manager and app_widget visible and hides the other six.
			final StringBuilder sb = new StringBuilder(256 * 8);
			sb.append("javascript:");
			if ((missingFlags & 0x80) == 0) {
				hideElement("account_manager", sb);
			}
			if ((missingFlags & 1) == 0) {
				hideElement("app_widget", sb);
			}
			if ((missingFlags & 0x20) == 0) {
				hideElement("boot_completed", sb);
			}
			if ((missingFlags & 0x40) == 0) {
				hideElement("device_admin", sb);
			}
			if ((missingFlags & 0x10) == 0) {
				hideElement("ime", sb);
			}
			if ((missingFlags & 8) == 0) {
				hideElement("live_folder", sb);
			}
			if ((missingFlags & 4) == 0) {
				hideElement("live_wallpaper", sb);
			}
			if ((missingFlags & 0x100) == 0) {
				hideElement("sync_adapter", sb);
			}
			sb.append("document.getElementById('name').innerHTML='").append(escapeForScript(appName)).append("';");
			// JavascriptInterface methods run on a WebView background thread, so the script goes
			// as message 100 to uiHandler, which was built on the main looper, instead of being
			// run on the WebView here.
			final Message msg = uiHandler.obtainMessage(100, sb.toString());
			uiHandler.sendMessage(msg);
		}
	}

	@Override
	public final void onToggled(boolean show) {
	}

	@Override
	public final void onCleared() {
	}

	@Override
	public final void onStart3() {
	}

	@Override
	public final void onStop3() {
	}

	@Override
	public final void onWebViewReady(WebView view) {
		// Links main_dark.css into the head of the loaded page, and if evaluateJavascript throws,
		// the same javascript: URL is loaded instead.
		if (darkMode) {
			final String js = "javascript:var ss=document.createElement('link');"
					+ "ss.type='text/css';"
					+ "ss.rel='stylesheet';"
					+ "ss.href='file:///android_asset/main_dark.css';"
					+ "document.getElementsByTagName('head')[0].appendChild(ss);";
			final WebView target = webView;
			try {
				target.evaluateJavascript(js, null);
			} catch (Exception ex) {
				target.loadUrl(js);
			}
		}
	}
}
