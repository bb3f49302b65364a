/*
 * Loads a binary language pack from a local file or a URL and serves the translated strings for
 * one language chosen at load time. create opens the stream and deserializeLanguagePack reads the
 * whole pack in order. It keeps the string keys for every entry, but translations and font names
 * only for the selected language, and getTranslatedString looks keys up afterwards. The static
 * read helpers fill class-wide buffers shared by all calls, and the skip helpers consume the same
 * byte counts so the stream stays aligned. currentLanguageID is static and records the language of
 * the last successful load.
 */
package dormerix.core;

import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class LanguagePack {
	
	/**
	 * Size of the shared buffers; a stored length beyond it makes readFully or the copy loops
	 * throw, and create turns that into a null result.
	 */
	private static final int MAX_STRING_LETTERS = 1536;
	
	public static int currentLanguageID = -1;
	private static char[] charBuffer = new char[MAX_STRING_LETTERS];
	private static byte[] byteBuffer = new byte[MAX_STRING_LETTERS];	
	private static byte[] byteBuffer2 = new byte[2 * MAX_STRING_LETTERS];	
	private String[] languageNames;
	private int numLanguages;
	
	private int numStringID;
	private Vector stringHashIDs;
	private Vector stringTranslations;
	private Vector stringTranslationsFonts;
	  
	private int[] stringIDs = null;
	private int[] fontIDs = null;

	public int getNumLanguages() { return numLanguages; }

	
	/**
	 * Tries the local file first, then a URL of the same name. It returns null when neither opens
	 * or when any exception escapes reading, and in both cases currentLanguageID keeps its
	 * previous value.
	 */
	public static LanguagePack create( String langPackFilename, int selectedLanguage )
	{
		LanguagePack lp = new LanguagePack();
		try {
			InputStream is = FileManager.OpenFile(langPackFilename);
			if (is == null) {
				is = FileManager.OpenURLFile(langPackFilename);
			}
			if (is == null) {
				lp = null;
			}
			else {
				DataInputStream dis = new DataInputStream(is);			
				// The finally block closes the stream even when the pack is truncated or
				// malformed, before the exception reaches the outer catch.
				try {
	    		lp.deserializeLanguagePack(dis, selectedLanguage);
				} finally {
	    		dis.close();
				}
	    	currentLanguageID = selectedLanguage;
			}
		}
		catch (Exception e) {
			Log.DEBUG_LOG(16, "Error when loading lang pack!");
			e.printStackTrace();
			lp = null;
		}
		return lp;		
	}
  
	
	/**
	 * Compares the key against each stored key with case-sensitive compareTo and returns the
	 * translation at the same index, taken from the language loaded by create. An unknown key, or
	 * a pack loaded with a language index that has no data (translations left null), yields
	 * NO_STRING_FOUND.
	 */
	public String getTranslatedString(int languageID, String stringID)
	{
		int i = 0;
		if (languageID >= numLanguages) languageID = 0;
		try {
			String storedID;
			for (i = 0; i < stringHashIDs.size(); i++) {
				storedID = (String)stringHashIDs.elementAt(i);
				if (storedID.compareTo(stringID) == 0) return (String)stringTranslations.elementAt(i);
			}
		}
		catch( Exception e ) {
			Log.DEBUG_LOG(16, "Exception when taking string: " + languageID + "," + stringID +"," + i);
			return "NO_STRING_FOUND";
		}
		return "NO_STRING_FOUND";
	}
  
	/**
	 * Reads an int key count, then for each key an int ID, a byte-length key string and an int
	 * font ID. It then reads an int language count, and for each language a two-byte-per-char
	 * name, one translation per key and an int-counted list of font names. A selectedLanguage
	 * outside 0..numLanguages-1 leaves both translation vectors null.
	 */
	private void deserializeLanguagePack(DataInputStream dis, int selectedLanguage)  throws IOException
	{
		int i, k;
	    
		numStringID = dis.readInt();
		Log.DEBUG_LOG(32, "Number of stringIDs = " + numStringID);
		  
		stringIDs = new int[numStringID];
		stringHashIDs = new Vector();
		fontIDs = new int[numStringID];
	    
		for (i = 0; i < numStringID; i ++) {	   		 
			stringIDs[i] = dis.readInt();			
			stringHashIDs.addElement(deSerializeString(dis));
			fontIDs[i] = dis.readInt();

			Log.DEBUG_LOG(32, "(StringID, FontID) = " + stringIDs[i] + "," + fontIDs[i]);
		}
	    
		numLanguages = dis.readInt();
		Log.DEBUG_LOG(16, "Number of languages = " + numLanguages);
		languageNames = new String[numLanguages];
	    
		stringTranslations = null;
		stringTranslationsFonts = null;
		for (i = 0; i < numLanguages; i ++) {
				 
			String languageName = deSerializeString2(dis);
			Log.DEBUG_LOG(16, "Language: " + languageName);
			languageNames[i] = languageName;
			if (selectedLanguage == i) {
				stringTranslations = new Vector();
			}
				          
			for (k = 0; k < numStringID; k ++) {  
				Log.DEBUG_LOG(32, "Decoding string: " + ((String)stringHashIDs.elementAt(k)));	
				if (selectedLanguage == i) {
					String stringTranslation = deSerializeAndDecodeString(dis);
					Log.DEBUG_LOG(32, "String translation: " + stringTranslation+"  [langID,index]=" + i +"," + k);
					stringTranslations.addElement(stringTranslation);
				}else {
					// Non-selected languages must still be consumed so that the next language's
					// name is read from the right offset.
					skipShortsString(dis);
				}
			}
	          
			int numFonts = dis.readInt();
			if (selectedLanguage == i) {
				stringTranslationsFonts = new Vector();
			}
	          
			Log.DEBUG_LOG(16, "Num fonts for language: " + numFonts);

			for (int j = 0; j < numFonts; j ++) {
				if (selectedLanguage == i) {
					String fontName = deSerializeString(dis);
					Log.DEBUG_LOG(16, "Font name: " + j + "," + fontName);
					stringTranslationsFonts.addElement(fontName);
				}else {
					skipString(dis);
				}
			}
		}	    
	}
	
	/**
	 * Converts the bytes with the platform default charset; the String is built before returning,
	 * so the next call's reuse of byteBuffer does not change it.
	 */
	public static String deSerializeString(DataInputStream dis)  throws IOException
	{
		int nameStringLength;
		nameStringLength = dis.readInt();	
		dis.readFully(byteBuffer, 0, nameStringLength);
		return new String(byteBuffer, 0, nameStringLength);
	}
	
	/**
	 * Example: a length of 3 reads 6 bytes into byteBuffer2 and copies bytes 1, 3 and 5 into
	 * byteBuffer.
	 */
	public static String deSerializeString2(DataInputStream dis)  throws IOException
	{
		int nameStringLength;
		nameStringLength = dis.readInt();	
		dis.readFully(byteBuffer2, 0, nameStringLength * 2);
		// keep the low byte of each two-byte character
		for( int i=0; i< nameStringLength; i++) {
			byteBuffer[i] = byteBuffer2[ i*2 + 1];
		}
		return new String(byteBuffer, 0, nameStringLength);
	}
	
	/**
	 * Reads nameStringLength shorts and maps each through ApplicationData.defaultFont, which must
	 * already be set, folding each CR LF pair into one 0xFF marker. Example: shorts a, 13, 10 with
	 * length 3 give a two-character string, because the length drops to 2 and the loop stops after
	 * all three shorts are consumed.
	 */
	public static String deSerializeAndDecodeString(DataInputStream dis)  throws IOException
	{    	
		int nameStringLength;
		nameStringLength = dis.readInt();	
		
		System.out.println(">>>>" + nameStringLength);
		short charUnicode;
		for (int i = 0; i < nameStringLength; i++) 
		{ 
			charUnicode = dis.readShort();
			// A CR that is the last stored short has nothing after it to pair with.
			if(charUnicode==13 && i + 1 < nameStringLength){
				charUnicode = dis.readShort();
				if(charUnicode==10){
					// CR LF becomes a single new line marker
					charBuffer[i] = '\u00ff';
					nameStringLength -= 1;
				}else{
					// A CR followed by anything else keeps both characters, and i skips past the
					// second one, which has already been read.
					charBuffer[i] = ApplicationData.defaultFont.getDecodedCharIndex(13);
					charBuffer[i+1] = ApplicationData.defaultFont.getDecodedCharIndex(charUnicode);
					i=i+1;
				}
			}else{
				charBuffer[i] = ApplicationData.defaultFont.getDecodedCharIndex(charUnicode);
			}
		}
	    
		return new String(charBuffer, 0, nameStringLength);
	}

	
	/**
	 * Must consume exactly as many bytes as deSerializeString reads, or later fields lose
	 * alignment, so the bytes are read whole rather than skipped.
	 */
	public static void skipString(DataInputStream dis)  throws IOException
	{
		int nameStringLength;
		nameStringLength = dis.readInt();	
		dis.readFully(new byte[nameStringLength]);
	}    
	
	/**
	 * Consumes two bytes per stored character, matching the shorts deSerializeAndDecodeString
	 * reads, CR LF pairs included.
	 */
	public static void skipShortsString(DataInputStream dis)  throws IOException
	{
		int nameStringLength;
		nameStringLength = dis.readInt();	
		dis.readFully(new byte[nameStringLength*2]);
	}
}
