/*
 * Mutable holder pairing a name with an int index through public fields.
 */
package unnamed;

public final class NameIndex
{
    public String name;
    
    public int index;
}
