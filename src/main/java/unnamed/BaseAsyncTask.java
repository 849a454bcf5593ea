/*
 * Empty abstract subclass of BaseDialogFragment that adds no members.
 */
package unnamed;

public abstract class BaseAsyncTask extends BaseDialogFragment {
}
