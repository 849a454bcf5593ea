package unnamed;

/**
 * The root of the app's windows: an AppCompat activity with the in-app update menu item.
 */
public abstract class BaseFragmentActivity extends UpdateActivity {
}
