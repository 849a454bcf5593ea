/*
 * Single-method callback interface; onDone takes no arguments and returns nothing.
 */
package unnamed;

public interface DoneCallback
{
    void onDone();
}
