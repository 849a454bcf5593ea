/*
 * Single-method interface: read takes a TaskWaitFragment, an int and a boolean, and returns an
 * int.
 */
package unnamed;

public interface IntParser {

  int read(TaskWaitFragment reader, int value, boolean nonReadable);
}
