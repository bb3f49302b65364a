/*
 * Carries one touch: a pixel position on the surface and its kind.
 */
package dormerix.core;

public class TouchCommand
{
    public int areaX;
    public int areaY;
    /**
     * 1 press, 0 release, 2 move, as UIScreen.keyTouchEvent reads it.
     */
    public int onPressed;
}
