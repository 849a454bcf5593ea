package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * A two-argument suspend lambda that stores one group in the "dashboard" section and selects it.
 */
public final class BatchGroupCoroutine extends AbstractLambda implements SuspendInvoker {
    public final AppGroupsFragment fragment;
    public final int groupId;

    public BatchGroupCoroutine(int groupId, Continuation continuation2, AppGroupsFragment appGroupsFragment) {
        super(2, continuation2);
        this.fragment = appGroupsFragment;
        this.groupId = groupId;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        int id = this.groupId;
        AppGroupsFragment appGroupsFragment = this.fragment;
        return new BatchGroupCoroutine(id, continuation2, appGroupsFragment);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope coroutineScope = (CoroutineScope)object;
        Continuation continuation2 = (Continuation)object2;
        continuation2 = this.create(coroutineScope, continuation2);
        UnitValue unitValue = UnitValue.INSTANCE;
        ((BatchGroupCoroutine)continuation2).invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.unwrapFailure(object);
        GroupsCompanion companion = AppGroupsFragment.companion;
        AppGroupsFragment appGroupsFragment = this.fragment;
        AppGroup appGroup = appGroupsFragment.getGroups().findGroup(this.groupId);
        // An unknown group id writes nothing and selects nothing, but Unit is still returned.
        if (appGroup != null) {
            AppGroupsFragment.SummaryViewModel viewModel = (AppGroupsFragment.SummaryViewModel)appGroupsFragment.viewModel.getValue();
            long id = appGroup.id;
            SettingsSection section = CacheHolder.openSection((SettingsSource)viewModel.settingsSource.getValue(), "dashboard");
            SectionEditor editor = new SectionEditor(section);
            // The write is applied before the selection changes.
            editor.put(id, "hagi");
            editor.apply();
            viewModel.selection.select(id);
        }
        return UnitValue.INSTANCE;
    }
}
