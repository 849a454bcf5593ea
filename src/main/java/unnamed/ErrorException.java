/*
 * Checked exception that carries no message or cause of its own.
 */
package unnamed;

public final class ErrorException extends Exception
{
    public ErrorException()
    {
        super();
    }
}
