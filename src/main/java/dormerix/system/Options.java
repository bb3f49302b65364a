/*
 * Holds the user settings as static fields. Only the music, sound, vibration and accelerometer
 * flags are saved to and restored from the store named Options through BGStore, as four booleans.
 * The volumes and languageID are neither written nor read.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Options {
	static public boolean MusicOnOff = false; // false | true
	static public boolean SoundOnOff = false; // false | true
	static public boolean Vibration = false;  //false  | true
	static public int languageID = 0;
	static public float MusicVolume = 0.5f;
	static public float SoundVolume = 0.5f;
	static public boolean Accelerometer = true;  //false  | true

	/**
	 * Music and sound end up on here, although the field initializers start them off. languageID
	 * is left unchanged.
	 */
	public static void reset() {
		MusicOnOff = true;
		SoundOnOff = true;
		Vibration = false; 
		MusicVolume = 0.5f;
		SoundVolume = 0.5f;
		Accelerometer = true;  //false  | true
	}
	
	public static boolean readConfigurationFromStore() {
		boolean success = true;
		BGStore rs = BGStore.openStoreToRead("Options");
		try {
			DataInputStream is = rs.getInStream();
			// A missing or empty stream leaves the current values and still reports success. Only
			// an exception resets them and returns false.
			if(is != null && is.available() > 0) {
				MusicOnOff = is.readBoolean();
				SoundOnOff = is.readBoolean();
				Vibration = is.readBoolean();
				Accelerometer = is.readBoolean();
			}
			rs.close();
		} catch(Exception e) {
			Log.DEBUG_LOG(4,"Reading Options settings from RS failed!");
			try { rs.close(); } catch (IOException ce) {}
			reset();
			success = false;
		}
		return success;
	}
	
	public static void writeConfigurationToStore()
	{
		BGStore rs = BGStore.openStoreToWrite("Options");
		try {
			DataOutputStream os = rs.getOutStream();
			// The write order must match the read order in readConfigurationFromStore.
			os.writeBoolean(MusicOnOff);
			os.writeBoolean(SoundOnOff);
			os.writeBoolean(Vibration);
			os.writeBoolean(Accelerometer);
			rs.close();
		} catch(IOException e) {
			Log.DEBUG_LOG(4,"Serialization of options failed!");
			e.printStackTrace();
			try { rs.close(); } catch (IOException ce) {}
		}
	}
}
