/*
 * Eight lifecycle hooks that an implementer must supply, none with defaults.
 */
package unnamed;

public interface LifecycleCallbacks2 {
    void onStart();
    void onStop();

    void onRestart();
    void onAttach();
    void onDetach();
    void onDestroy();

    void onPause();
    void onResume();
}
