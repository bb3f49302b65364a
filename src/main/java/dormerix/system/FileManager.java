package dormerix.system;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.InputStream;

public class FileManager 
{
	public static Activity m_AppActivity = null;

	public static String m_szURL = "http://assets.example/ninja";
	
    /**
     * Strips one leading '/' because asset paths are relative to the assets folder, e.g.
     * "/Hi/a.png" opens "Hi/a.png". An empty name throws from charAt before the try. If opening
     * fails, including when m_AppActivity is unset, the error is printed and null is returned.
     */
    public static InputStream OpenFile(String csFileName)
    {
		InputStream is = null;
		String csFileTmp = csFileName;

		if(csFileName.charAt(0) == '/')
			csFileTmp = csFileName.substring(1);

		//Retry to open the file as a resource numRetries number of times.
		for (int a = 0, numRetries = 0; a <= numRetries; ++a) {
			try {
		    /* get an asset manager */
		    	AssetManager am = m_AppActivity.getAssets();	
				
			/* get an input stream for a known file inside the assets folder. */
		    	is = am.open(csFileTmp);
		    	break;			
			}
		    catch(Exception e)
		    {
				System.out.println("ERROR: COULD NOT OPEN FILE " + csFileTmp );
		    }		
		}
		    
		return is;
    }

    /**
     * Same as OpenFile, but the name is upper-cased after the slash is stripped, e.g. "/Hi/a.png"
     * opens "HI/A.PNG".
     */
    public static InputStream OpenFileUpper(String csFileName)
    {
		InputStream is = null;
		String csFileTmp = csFileName;

		if(csFileName.charAt(0) == '/')
			csFileTmp = csFileName.substring(1);

		//Retry to open the file as a resource numRetries number of times.
		csFileTmp = csFileTmp.toUpperCase();
		for (int a = 0, numRetries = 0; a <= numRetries; ++a) 
		{
			try {
				/* get an asset manager */
				AssetManager am = m_AppActivity.getAssets();	
				
				/* get an input stream for a known file inside the assets folder. */
				is = am.open(csFileTmp);
				break;			
			}
			catch(Exception e)
			{
				System.out.println("ERROR: COULD NOT OPEN FILE " + csFileTmp );
			}		
		}
			    
		return is;
    }

    
    public static InputStream OpenURLFile(String URL)
    {
    	return null;
    }
}
