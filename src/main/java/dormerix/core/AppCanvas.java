/*
 * Records the screen size in ApplicationData and hands this canvas's graphics context to Graphic2D
 * when it is built. It then turns pointer presses and releases into MsgManager touch events with
 * state 1 and 0. Touches are dropped while ApplicationData.checkIsRotated reports that the screen
 * orientation differs from the base display.
 */
package dormerix.core;

import dormerix.graphic2d.Graphic2D;
import dormerix.system.MainCanvas;

/**
 * Main Canvas for the game application
 */
public class AppCanvas extends MainCanvas
{
    public static int BASE_DISPLAY_WIDTH  = 480;
    public static int BASE_DISPLAY_HEIGHT = 320;

    /**
     * The width and height stored here are what checkIsRotated compares when the pointer handlers
     * below decide whether to pass a touch on.
     */
    public AppCanvas()
    {
        // Query screen dimensions
        ApplicationData.screenHeight = super.getHeight();
        ApplicationData.screenWidth  = super.getWidth();
        // Init 2D graphics
        Graphic2D.SetDrawContext(super.GetGraphics());
    }

    /*********************************************************************************************/
    /* Canvas input handling                                                                     */
    /*********************************************************************************************/
    public final static int[] qwerty_UP   = { 81, 113, 87, 119, 69, 101, 82, 114, 84, 116,
                                              89, 121, 85, 117, 73, 105, 79, 111, 80, 112 };
    public final static int[] qwerty_DOWN = { 90, 122, 88, 120, 67, 99, 86, 118, 66, 98,
                                              78, 110, 77, 109, 44, 46 };
    public final static int[] qwerty_LEFT = { 65, 97, 83, 115, 68, 100, 70, 102 };
    public final static int[] qwerty_RIGHT= { 72, 104, 74, 106, 75, 107, 76, 108 };


    public void keyReleased(int keyCode)
    {
    }

    public void keyPressed(int keyCode)
    {
    }

    /**
     * The third argument to MsgManager.onTouch is 1 for a press, while pointerReleased sends 0 for
     * the same coordinates.
     */
    protected void pointerPressed(int x, int y)
    {
        if ( !ApplicationData.checkIsRotated() )
        {
            MsgManager.onTouch(x, y, 1);
        }
    }

    protected void pointerDragged(int x, int y)
    {
    }

    protected void pointerReleased(int x, int y)
    {
        if (!ApplicationData.checkIsRotated() )
        {
            MsgManager.onTouch(x, y, 0);
        }
    }
}
