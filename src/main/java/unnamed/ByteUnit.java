/*
 * Enum with two constants that selects SI or IEC byte units.
 */
package unnamed;

public enum ByteUnit {
    SI, IEC;

    ByteUnit() {
    }
}
