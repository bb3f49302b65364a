/*
 * Carries one key event: a key code and whether the key is down.
 */
package dormerix.core;

public class KeyCommand
{
    public int keyCode;
    public boolean pressed;
}
