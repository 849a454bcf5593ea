/*
 * Configuration screen for a single group home-screen widget. It keeps a WidgetGroupPrefs object
 * in step with a group spinner, a mode spinner, two colour buttons and a title field, and
 * refreshes a preview as they change. saveConfig copies the views into the prefs object, and
 * refreshFromConfig saves first and then writes the prefs back to the buttons, the title and the
 * preview. The colour picker reaches this screen through onClick, which opens the dialog with a
 * tag, and onEvent, which routes the chosen colour by that tag. onPause persists the prefs and
 * launches an IgnoredListTask for this widget id.
 */
package com.lorsaza.gphone.app2sd.widget.group;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.widget.blColorBtn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdGroupItem;
import unnamed.AnalyticsManager;
import unnamed.AdsState;
import unnamed.BaseAbstractHolder;
import unnamed.CoroutineLauncher;
import unnamed.ColorPickerDialogFragment;
import unnamed.DispatchersHolder;
import unnamed.EventCallback;
import unnamed.GroupViewModel;
import unnamed.IgnoredListTask;
import unnamed.InsetsHandler;
import kotlin.Lazy;
import unnamed.MultiTextWatcher;
import unnamed.ObjectUtils;
import unnamed.ObserverWrapper;
import unnamed.PreviewUpdater;
import unnamed.RootUtils;
import unnamed.SideInsetPadder;
import unnamed.SynchronizedLazy;
import unnamed.WidgetConfigAction;
import unnamed.WidgetConfigFactory;
import unnamed.WidgetGroupConfSupplier;
import unnamed.WidgetGroupLazyInit;
import unnamed.WidgetGroupPrefs;
import unnamed.AppGroup;

/**
 * Serves as the click listener for both colour buttons and as the EventCallback that receives
 * colours chosen in ColorPickerDialogFragment.
 */
final public class WidgetGroupConfWnd
extends BaseAbstractHolder
implements EventCallback,
	View.OnClickListener
{
	// guards against re-entrant refreshes
	public boolean refreshing;
	/**
	 * Id of the widget being configured. getAppWidgetId unboxes it as a Number, and
	 * AppWidgetManager.INVALID_APPWIDGET_ID makes onCreate finish at once.
	 */
	public final SynchronizedLazy appWidgetIdLazy;
	/**
	 * Prefs read through getConfig by saveConfig, refreshFromConfig, onClick and onPause, which
	 * all change its fields in place.
	 */
	public final SynchronizedLazy configLazy;
	public final SynchronizedLazy extraLazy;
	public final SynchronizedLazy previewUpdaterLazy;
	/**
	 * View handles read through getValue and cast at each use. The bc and ic buttons hold the two
	 * colours that saveConfig writes into config.columns and config.rows.
	 */
	final public Lazy bcColorButton;
	final public Lazy icColorButton;
	final public Lazy positionSpinner;
	final public Lazy groupSpinner;
	final public Lazy nameEditText;

	public WidgetGroupConfWnd() {
		final WidgetConfigFactory factory = new WidgetConfigFactory(this);
		// groupsLiveData supplies the group list both to the spinner observer set up in onCreate
		// and to the lookup by position in saveConfig.
		viewModel = new ViewModelLazy<GroupViewModel>(Reflection.getOrCreateKotlinClass(GroupViewModel.class),
				new WidgetGroupConfSupplier(this, 5),
				factory,
				new WidgetGroupConfSupplier(this, 6));
		appWidgetIdLazy = new SynchronizedLazy(new WidgetGroupLazyInit(this, 0));
		configLazy = new SynchronizedLazy(new WidgetGroupLazyInit(this, 1));
		previewUpdaterLazy = new SynchronizedLazy(new WidgetGroupLazyInit(this, 2));
		groupSpinner = RootUtils.createContinuation(3, new WidgetGroupConfSupplier(this, 0));
		extraLazy = new SynchronizedLazy(new WidgetGroupLazyInit(this, 3));
		positionSpinner = RootUtils.createContinuation(3, new WidgetGroupConfSupplier(this, 1));
		bcColorButton = RootUtils.createContinuation(3, new WidgetGroupConfSupplier(this, 2));
		icColorButton = RootUtils.createContinuation(3, new WidgetGroupConfSupplier(this, 3));
		nameEditText = RootUtils.createContinuation(3, new WidgetGroupConfSupplier(this, 4));
	}

	final public WidgetGroupPrefs getConfig() {
		return (WidgetGroupPrefs) configLazy.getValue();
	}

	final public int getAppWidgetId() {
		return ((Number) appWidgetIdLazy.getValue()).intValue();
	}

	/**
	 * Runs after a colour is picked. saveConfig first pulls every view into the config, so the new
	 * colour is stored before the buttons, title and preview are refreshed from it.
	 */
	public final void refreshFromConfig() {
		saveConfig();
		// saveConfig runs even on a re-entrant call, so the config still follows the views when
		// the refresh is skipped.
		if (refreshing) {
			return;
		}
		refreshing = true;
		((blColorBtn) bcColorButton.getValue()).setFillColor(getConfig().columns);
		((blColorBtn) icColorButton.getValue()).setFillColor(getConfig().rows);
		((EditText) nameEditText.getValue()).setTextKeepState(getConfig().title);
		((PreviewUpdater) previewUpdaterLazy.getValue()).refresh();
		refreshing = false;
	}

	/**
	 * Copies the views into the config in memory only; savePrefs in onPause is what stores it.
	 */
	public final void saveConfig()
	{
		int position = ((Spinner) groupSpinner.getValue()).getSelectedItemPosition();
		// With nothing selected the spinner reports INVALID_POSITION (-1), which is treated as the
		// first entry instead of being used as an index.
		if (position == AdapterView.INVALID_POSITION) {
			position = 0;
		}
		final GroupViewModel viewModel = (GroupViewModel) this.viewModel.getValue();
		final List list = (List) viewModel.groupsLiveData.getValue();
		// A null list is replaced by an empty list before the lookup by spinner position.
		final List groups = list != null ? list : Collections.EMPTY_LIST;
		// Example: with two groups loaded and position 3, group is null and the stored groupId is
		// kept below. Before the LiveData delivers a list, the list is empty and the same happens.
		final AppGroup group = position < groups.size() ? (AppGroup) groups.get(position) : null;
		// The second spinner's index becomes the mode, matching
		// positions.setSelection(getConfig().mode) in onCreate.
		position = ((Spinner) positionSpinner.getValue()).getSelectedItemPosition();
		if (position == AdapterView.INVALID_POSITION) {
			position = 0;
		}
		final WidgetGroupPrefs config = getConfig();
		final long groupId = group != null ? group.groupId : config.groupId;
		final int bcColor = ((blColorBtn) bcColorButton.getValue()).fillColor;
		final int icColor = ((blColorBtn) icColorButton.getValue()).fillColor;
		final String title = ((EditText) nameEditText.getValue()).getText().toString();
		config.groupId = groupId;
		config.mode = position;
		// The colours are stored in fields named columns and rows, and onCreate, onClick and
		// refreshFromConfig read them back from the same fields.
		config.columns = bcColor;
		config.rows = icColor;
		config.title = title;
	}

	public final ViewModelLazy<GroupViewModel> viewModel;

	@Override
	public void onClick(View v) {
		if (IsWndInvalid()) {
			return;
		}
		final int id = v.getId();
		// The picker opens on the stored colour with a tag, and onEvent matches that tag to pick
		// which button gets the result. Any other view id is ignored.
		if (id == 2131296426) {
			ColorPickerDialogFragment.show(getConfig().columns, this, "bc_picker");
			return;
		}
		if (id == 2131297311) {
			ColorPickerDialogFragment.show(getConfig().rows, this, "ic_picker");
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131494350);

		// With no valid widget id the screen finishes before setResult runs, so the host receives
		// the activity's default canceled result.
		if (getAppWidgetId() == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish(); // just for safe
			return;
		}

		// When the navigation bar is transparent, the top bar and content views get side-inset
		// padding. Both are bundled in one AdGroupItem added to m_oAddExtraSpaces.
		if (ShowTransparentNavigationBar(requireView(2131297862), null)) {
			final View appbar = requireView(2131296338);
			final SideInsetPadder appbarPadder = new SideInsetPadder(3, appbar, false);
			final View content = requireView(2131297727);
			AdGroupItem mih = null;
			final InsetsHandler[] ihs = new InsetsHandler[] {
					new SideInsetPadder(3, content, true),
			};
			// If an AdGroupItem is already registered, the screen does not add a second one.
			for (InsetsHandler ih : m_oAddExtraSpaces) {
				if (ih instanceof AdGroupItem) {
					mih = (AdGroupItem) ih;
					break;
				}
			}
			if (mih == null) {
				m_oAddExtraSpaces.add(new AdGroupItem(appbarPadder, ihs));
			}
		}
		SetSupportActionBar(2131297864);

		if (AdsState.INSTANCE.enabled.get()) {
			LicWnd.checkSignature(this);
		}
		// The group spinner starts with an empty adapter, and later lists arrive through the
		// groupsLiveData observer. saveConfig may therefore run before any group exists, in which
		// case it keeps the stored groupId.
		final Spinner groups = (Spinner) groupSpinner.getValue();
		final ArrayAdapter<AppGroup> groupAdapter = new ArrayAdapter<AppGroup>(this,
				android.R.layout.simple_spinner_item, new ArrayList<AppGroup>());
		groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		groups.setAdapter(groupAdapter);
		((GroupViewModel) viewModel.getValue()).groupsLiveData.observe(this, new ObserverWrapper(
				new WidgetConfigAction(3, this), 12));

		final Spinner positions = (Spinner) positionSpinner.getValue();
		final ArrayAdapter<String> positionAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, PrefWnd.getTopWndTitles(this));
		positionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		positions.setAdapter(positionAdapter);
		// The stored mode is used directly as an index into the titles from
		// PrefWnd.getTopWndTitles.
		positions.setSelection(getConfig().mode);
		((blColorBtn) bcColorButton.getValue()).setFillColor(getConfig().columns);
		((blColorBtn) bcColorButton.getValue()).setCircleShape();
		((blColorBtn) bcColorButton.getValue()).setOnClickListener(this);
		((blColorBtn) icColorButton.getValue()).setFillColor(getConfig().rows);
		((blColorBtn) icColorButton.getValue()).setCircleShape();
		((blColorBtn) icColorButton.getValue()).setOnClickListener(this);
		((EditText) nameEditText.getValue()).setText(getConfig().title);
		((EditText) nameEditText.getValue()).addTextChangedListener(new MultiTextWatcher(4, this));
		((PreviewUpdater) previewUpdaterLazy.getValue()).refresh();
		AnalyticsManager.logEvent(this, "/WidgetGroupConf");

		// RESULT_OK carrying EXTRA_APPWIDGET_ID tells the widget host that configuration
		// succeeded. It is set before the user edits anything, so leaving by back still keeps the
		// widget, and the edits themselves are saved in onPause.
		final Intent result = new Intent();
		result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetId());
		setResult(Activity.RESULT_OK, result);
	}

	@Override
	public final void onPause() {
		// Only a real widget is persisted. saveConfig copies the views, savePrefs stores them, and
		// an IgnoredListTask is launched for just this id, the same task type
		// WidgetGroupProvider.onUpdate starts. The application context is passed so the task keeps
		// no reference to this activity.
		if (getAppWidgetId() != AppWidgetManager.INVALID_APPWIDGET_ID) {
			saveConfig();
			getConfig().savePrefs(this);
			final AppWidgetManager manager = AppWidgetManager.getInstance(this);
			final int appWidgetId = getAppWidgetId();
			final Context appContext = getApplicationContext();
			CoroutineLauncher.launch(DispatchersHolder.INSTANCE, null, 0,
					new IgnoredListTask(new int[]{appWidgetId}, appContext, manager, null, 10), 3);
		}
		super.onPause();
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// The ad is requested only on the first resume, not each time the screen comes back.
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/WidgetGroupConf");
		}
	}

	@Override
	public final void onEvent(ColorPickerDialogFragment dlg, int color) {
		// The tags are the ones passed to ColorPickerDialogFragment.show in onClick.
		// refreshFromConfig then saves the new button colour into the config and refreshes the
		// preview, and unknown tags are ignored.
		if (ObjectUtils.areEqual(dlg.getTag(), "bc_picker")) {
			((blColorBtn) bcColorButton.getValue()).setFillColor(color);
			refreshFromConfig();
		} else if (ObjectUtils.areEqual(dlg.getTag(), "ic_picker")) {
			((blColorBtn) icColorButton.getValue()).setFillColor(color);
			refreshFromConfig();
		}
	}

	public static final int DEFAULT_OPTION = 0;
}
