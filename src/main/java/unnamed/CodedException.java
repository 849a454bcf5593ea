/*
 * Unchecked exception with several constructors. The code passed alongside a message is not
 * stored. Only the int-only constructor puts the code into the message, formatting it through
 * AdsUtil.formatString with the prefix "r: ".
 */
package unnamed;

public final class CodedException extends RuntimeException {
    
    public CodedException() {
    }
    
    public CodedException(String message) {
        super(message);
    }
    
    public CodedException(String message, int code) {
        super(message);
    }
    
    public CodedException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public CodedException(int code) {
        super(AdsUtil.formatString(code, "r: "));
    }
}
