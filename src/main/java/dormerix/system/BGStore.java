package dormerix.system;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BGStore
{
    public static BGStore openStoreToRead(String name) { return null; }
    public static BGStore openStoreToWrite(String name) { return null; }
    public DataInputStream getInStream() { return null; }
    public DataOutputStream getOutStream() { return null; }
    public void close() {}
}
