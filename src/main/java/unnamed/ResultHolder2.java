/*
 * Mutable pair of a message string and an integer code.
 */
package unnamed;

public final class ResultHolder2 {

    public String message;
    public int code;
}
