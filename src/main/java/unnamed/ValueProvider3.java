/*
 * Contract for a provider run with a context, an argument map and a continuation. Its defaults
 * make a provider its own unwrapped form and not optional, ignore tags, and return no label.
 */
package unnamed;

import dramerex.cq0;
import dramerex.ct0;
import dramerex.lr0;

import java.util.Map;
import kotlin.coroutines.Continuation;

public interface ValueProvider3
{
	lr0 getLoader();
	
    Object invoke(ct0 ctx, Map args, Continuation continuation) throws cq0;
    
    public default ValueProvider3 unwrap() {
    	return this;
    }
    
    public default boolean isOptional() {
    	return false;
    }
    
    public default void setTag(String tagName) {
    }
    
    public default String getLabel() {
    	return null;
    }
    
}
