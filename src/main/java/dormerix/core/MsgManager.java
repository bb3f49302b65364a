/*
 * Queues key and touch input events as pooled command objects that are polled later. onKey and
 * onTouch take an object from a small pool and append it to a queue. The get and remove methods
 * hand out and drop entries oldest first, and the clear methods release every queued command.
 * Released objects go back to a pool capped at 10, and further ones are not retained. All state is
 * static and shared by every caller.
 */
package dormerix.core;

import java.util.Vector;

public class MsgManager {
  
	private static Vector<KeyCommand> keyCommands = new Vector<KeyCommand>();
	private static Vector<TouchCommand> activeTouchCommands = new Vector<TouchCommand>();

	// used as caches
	private static Vector<TouchCommand> touchCommandCache = new Vector<TouchCommand>();
	private static Vector<KeyCommand> keyCommandCache = new Vector<KeyCommand>();


	MsgManager() {
	}

	/**
	 * Takes the most recently released object, whose fields still hold old values, so callers must
	 * set every field they use.
	 */
	public static KeyCommand NewKeyCommand()
	{
		KeyCommand command;
		if (keyCommandCache.size() > 0) {
			command = keyCommandCache.elementAt(keyCommandCache.size() - 1);
			keyCommandCache.removeElementAt(keyCommandCache.size() - 1);
		}
		else {
			command = new KeyCommand();
		}
		return command;
	}
  
	public static void DeleteKeyCommand(KeyCommand command)
	{
		if (keyCommandCache.size() < 10) {
			keyCommandCache.addElement(command);
		}
	}
  
	public static TouchCommand NewTouchCommand()
	{
		TouchCommand command;
		if (touchCommandCache.size() > 0) {
			command = touchCommandCache.elementAt(touchCommandCache.size() - 1);
			touchCommandCache.removeElementAt(touchCommandCache.size() - 1);
		}
		else {
			command = new TouchCommand();
		}
		return command;
	}
  
	public static void DeleteTouchCommand(TouchCommand command)
	{
		if (touchCommandCache.size() < 10) {
			touchCommandCache.addElement(command);
		}
	}
  
	public static void clearTouchCommands()
	{
		int nS = activeTouchCommands.size();
		for (int i = 0; i < nS; i++) {
			DeleteTouchCommand(activeTouchCommands.elementAt(i));
		}
		activeTouchCommands.removeAllElements();
	}
  
	public static void clearKeyCommands()
	{
		int nS = keyCommands.size();
		for (int i = 0; i < nS; i++) {
			DeleteKeyCommand(keyCommands.elementAt(i));
		}
		keyCommands.removeAllElements();
	}
  
	public static void clearAllCommands()
	{
		clearTouchCommands();	
		clearKeyCommands();
	}
  
	public static void onTouch(int x, int y, int pressed)
	{
		// For pressed value 2, the first queued command that also has value 2 is updated in place.
		// Repeated events of that kind therefore collapse into one entry carrying the latest
		// position instead of growing the queue.
		if (pressed == 2) {
        	try { // overwriting pressed commands
        		int nS = activeTouchCommands.size();
        		for (int i = 0; i < nS; i++) {
        			TouchCommand t = activeTouchCommands.elementAt(i);
        			if (t.onPressed == 2) {
        				t.areaX = x;
        				t.areaY = y;
        				return;
        			}
        		}
            
        		// create new command
        		TouchCommand t = NewTouchCommand();
        		t.areaX = x;
        		t.areaY = y;
        		t.onPressed = pressed;
        		activeTouchCommands.addElement(t);
			}      	
        	catch (Exception e) { 
        		e.printStackTrace();
        		TouchCommand t = NewTouchCommand();
        		t.areaX = x;
        		t.areaY = y;
        		t.onPressed = pressed;
        		activeTouchCommands.addElement(t);
			}
		}
		else {
			// create new command
			TouchCommand t = NewTouchCommand();
			t.areaX = x;
			t.areaY = y;
			t.onPressed = pressed;	
			activeTouchCommands.addElement(t);
		}
	}
  
	public static void onKey(int keyCode, boolean pressed)
	{
		KeyCommand k = NewKeyCommand();
		k.keyCode = keyCode;
		k.pressed = pressed;
		keyCommands.addElement(k);
	}

	/**
	 * Returns the oldest key command, or null if the queue is empty. With remove set, the object
	 * is already back in the pool when it is returned, so its fields must be read before the next
	 * onKey, which may reuse it.
	 */
	public static KeyCommand getKeyCommand(boolean remove)
	{
		KeyCommand command;
		if (keyCommands.size() > 0) {
			command = keyCommands.elementAt(0);
			if (remove) {
				DeleteKeyCommand(keyCommands.elementAt(0));
				keyCommands.removeElementAt(0);
			}
		}
		else {
			command = null;
		}
		return command;
	}

	public static void removeKeyCommand()
	{
		if (keyCommands.size() > 0) {
			DeleteKeyCommand(keyCommands.elementAt(0));
			keyCommands.removeElementAt(0);
		}
	}
  
	/**
	 * Same contract as getKeyCommand for touch commands; the next onTouch may reuse a removed
	 * object.
	 */
	public static TouchCommand getTouchCommand(boolean remove)
	{
		TouchCommand command;
		if (activeTouchCommands.size() > 0) {
			command = activeTouchCommands.elementAt(0);
			if (remove) {
				DeleteTouchCommand(activeTouchCommands.elementAt(0));
				activeTouchCommands.removeElementAt(0);
			}
		}
		else {      
			command = null;
		}
		return command;
	}
  
	public static void removeTouchCommand()
	{
		if (activeTouchCommands.size() > 0) {
			DeleteTouchCommand(activeTouchCommands.elementAt(0));
			activeTouchCommands.removeElementAt(0);
		}
	}
	
}
