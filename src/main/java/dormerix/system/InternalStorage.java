/*
 * Gives access to the activity's private app storage: it opens named files for writing or reading,
 * checks whether a name exists and deletes files. Every call goes through the static
 * m_AppActivity, which must be set first. A failed open returns null instead of throwing.
 */
package dormerix.system;

import android.app.Activity;
import android.content.Context;

import dormerix.core.Log;

import java.io.InputStream;
import java.io.OutputStream;

public class InternalStorage {
	
	public static Activity m_AppActivity = null;

	public static OutputStream WriteToFile(String csFileName)
	{
		OutputStream os;
		try{
			// MODE_PRIVATE creates the file or replaces its contents. Any failure is swallowed and
			// yields null.
			os = m_AppActivity.openFileOutput(csFileName, Context.MODE_PRIVATE);
			Log.DEBUG_LOG(16, "Store opened for write sucessfully:" + csFileName);
		}
		catch (Exception e)
		{
			os = null;
		}
		
		return os;
	}
	
	public static InputStream ReadFromFile(String csFileName)
	{
		InputStream is = null;
		try{
			is = m_AppActivity.openFileInput(csFileName);
			Log.DEBUG_LOG(16, "Store opened for read sucessfully:" + csFileName);
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4,"Could not open file: "+ csFileName);
			e.printStackTrace();
		}
		
		return is; 
	}
	
	public static boolean CheckFile(String csFileName)
	{
		boolean bFound = false;
		
		String [] files = m_AppActivity.fileList();
		
		for(int f = 0; f < files.length; ++f)
		{
			// Interning both names makes == compare their contents. A null csFileName throws here.
			if (files[f].intern() == csFileName.intern())
			{
				bFound = true;
				break;
			}
		}
		
		return bFound;
	}
	
	public static boolean DeleteFile(String csFileName)
	{	
		return m_AppActivity.deleteFile(csFileName);
	}
}
