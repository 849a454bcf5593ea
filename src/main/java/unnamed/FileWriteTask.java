/*
 * Task that sends a window update of size for stream index through an Http2Connection's writer. An
 * IOException fails the whole connection, and execute returns -1 either way.
 */
package unnamed;

import java.io.IOException;

public final class FileWriteTask extends Task2 {
	
	public final Http2Connection owner;
	public final int index;
	public final long size;
	
	public FileWriteTask(String name, Http2Connection connection, int index, long size) {
		super(name, true);
		this.owner = connection;
		this.index = index;
		this.size = size;
	}
	
	@Override
	public long execute()
	{
		Http2Connection owner = this.owner;
		
		try {
			owner.writer.windowUpdate(index, size);
		} catch (IOException err) {
			owner.failConnection(err);
		}
		
		return -1L;
	}
	
}
