package dormerix.system;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A named record store: one file in the app's private storage, read or written whole through
 * InternalStorage. A store never written reads as empty. Writing replaces the old contents, and
 * they are on disk once close returns.
 */
public class BGStore
{
	private DataInputStream m_InStream = null;
	private DataOutputStream m_OutStream = null;

	public static BGStore openStoreToRead(String name)
	{
		InputStream is = null;
		if (InternalStorage.CheckFile(name))
			is = InternalStorage.ReadFromFile(name);
		if (is == null)
			is = new ByteArrayInputStream(new byte[0]);

		BGStore store = new BGStore();
		store.m_InStream = new DataInputStream(is);
		return store;
	}

	/**
	 * Returns null when the file cannot be opened.
	 */
	public static BGStore openStoreToWrite(String name)
	{
		OutputStream os = InternalStorage.WriteToFile(name);
		if (os == null)
			return null;

		BGStore store = new BGStore();
		store.m_OutStream = new DataOutputStream(new BufferedOutputStream(os));
		return store;
	}

	public DataInputStream getInStream()
	{
		return m_InStream;
	}

	public DataOutputStream getOutStream()
	{
		return m_OutStream;
	}

	public void close() throws IOException
	{
		if (m_InStream != null)
			m_InStream.close();
		if (m_OutStream != null)
			m_OutStream.close();
	}
}
