/*
 * invoke builds a fresh copy tied to the given continuation and runs its body at once. The body
 * looks up a group by position, stores that group's groupId under "hagi" in the "dashboard"
 * preferences, then pushes the same id to the view model's timestampLiveData.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * A two-argument suspend lambda that stores one group of the dashboard card's spinner (ChapterOwner)
 * in the "dashboard" section and selects it, as ItemSelectListener does.
 */
public final class BatchGroupCoroutine extends AbstractLambda implements SuspendInvoker {
    public final ChapterOwner fragment;
    /**
     * A spinner position passed to getGroupAt, not a group's own id; the stored id comes from
     * appGroup.groupId.
     */
    public final int groupId;

    public BatchGroupCoroutine(int groupId, Continuation continuation2, ChapterOwner appGroupsFragment) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuation2);
        this.fragment = appGroupsFragment;
        this.groupId = groupId;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        int id = this.groupId;
        ChapterOwner appGroupsFragment = this.fragment;
        return new BatchGroupCoroutine(id, continuation2, appGroupsFragment);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope coroutineScope = (CoroutineScope)object;
        Continuation continuation2 = (Continuation)object2;
        // invokeSuspend is called directly and its result dropped, because this body never
        // suspends and always ends in Unit, so invoke always returns Unit.
        continuation2 = this.create(coroutineScope, continuation2);
        UnitValue unitValue = UnitValue.INSTANCE;
        ((BatchGroupCoroutine)continuation2).invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The resumed value goes through ResultUtils.unwrapFailure before any work; the body reads
        // nothing else from it.
        ResultUtils.unwrapFailure(object);
        ChapterOwner appGroupsFragment = this.fragment;
        AppGroup appGroup = appGroupsFragment.getGroupViewModel().getGroupAt(this.groupId);
        // A spinner position with no group writes nothing and selects nothing, but Unit is still
        // returned.
        if (appGroup != null) {
            ChapterOwner.DashboardPrefs viewModel = (ChapterOwner.DashboardPrefs)appGroupsFragment.dashboardViewModel.getValue();
            long id = appGroup.groupId;
            CollectFlow section = CacheHolder.getPreferences((BaseApplication2)viewModel.prefsHolder.getValue(), "dashboard");
            PreferenceEditor editor = new PreferenceEditor(section);
            // Argument order here is value first, key second: the id, then "hagi".
            editor.putLong(id, "hagi");
            editor.commit();
            // Set after commit, so by the time this line has run the stored preference and the
            // LiveData hold the same id.
            viewModel.timestampLiveData.setValue(id);
        }
        return UnitValue.INSTANCE;
    }
}
