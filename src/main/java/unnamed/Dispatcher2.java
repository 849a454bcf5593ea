/*
 * Contract that pairs a scope descriptor with JSON request dispatch and result writing.
 */
package unnamed;

public interface Dispatcher2 {

	TypeDescriptor getScope();

	void onResult(JsonValueWriter writer, Object value);

	Object dispatchRequest(JsonReader reader);
}
