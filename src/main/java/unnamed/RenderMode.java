/*
 * Three rendering choices: automatic, hardware and software.
 */
package unnamed;

public enum RenderMode {
    AUTOMATIC, HARDWARE, SOFTWARE
}
