package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Creates a default value and reads or writes values from and to files.
 */
public interface Serializer {
	Object create();

	/**
	 * This has no throws clause, so implementations may throw only unchecked exceptions.
	 */
	Object readFrom(FileInputStream input);

	void writeTo(Object data, FileOutputStream byteStream) throws IOException;
}
