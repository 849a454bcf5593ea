/*
 * A process-wide holder of character, number and string fields, created lazily as one shared
 * instance. The fields are public and unsynchronized; only creation is guarded.
 */
package unnamed;

public final class ParseCache {
    
    public char charA;
    public char charB;
    public char charC;
    public char charD;
    public char charE;
    public char charF;
    public char charG;
    public char charH;
    public char charI;
    public char googleFlag;
    public char meizuFlag;
    public int intA;
    public int intB;
    public int intC;
    
    public long longA;
    
    public String stringA;
    public String stringB;
    public String stringC;
    
    public String stringD;

    public static volatile ParseCache INSTANCE;

    public static ParseCache getInstance() {
        // This is double-checked locking. Because INSTANCE is volatile, the unlocked first check
        // sees a fully built object. The second check under the lock stops two threads from both
        // creating an instance.
        if (INSTANCE == null) {
            synchronized (ParseCache.class) {
                if (INSTANCE == null) {
                    ParseCache cache = new ParseCache();
                    cache.intA = Integer.MIN_VALUE;
                    cache.intB = Integer.MIN_VALUE;
                    cache.intC = Integer.MIN_VALUE;
                    INSTANCE = cache;
                }
            }
        }
        return INSTANCE;
    }

}
