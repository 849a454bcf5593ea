/*
 * Task that writes a ping frame carrying start and end with the flag set to true, unlike the false
 * flag in CacheTrimTask's kind 0 ping. An IOException from the writer fails the Http2Connection,
 * and execute returns -1 in both outcomes.
 */
package unnamed;

import java.io.IOException;

public final class OptionWriteTask extends Task2
{
    public final Http2Connection owner;
    public final int start;
    public final int end;
    
    public OptionWriteTask(String name, Http2Connection connection, int start, int end) {
        super(name, true);
        this.owner = connection;
        this.start = start;
        this.end = end;
    }
    
    @Override
    public long execute()
    {
        Http2Connection owner = this.owner;
        int start = this.start;
        int end = this.end;
        
        try {
            owner.writer.ping(start, end, true);
        } catch (IOException err) {
        	owner.failConnection(err);
        }
        
        return -1L;
    }
    
}
