/*
 * Callback that receives error and warning notices, each as one string.
 */
package unnamed;

public interface StringEventListener
{
    void onError(String arg0);
    void onWarning(String arg0);
}
