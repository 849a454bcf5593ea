/*
 * Abstract subclass of AppUtils3 that adds no members of its own.
 */
package unnamed;

public abstract class SimpleStateBase extends AppUtils3
{
}
