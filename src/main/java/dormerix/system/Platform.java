/*
 * Shared static configuration for the rest of the program: build flags, screen margins, asset
 * folders, font files and metrics, layout sizes and render switches. The mutable fields start with
 * the full-size values. OpenGLRenderer calls Set100Percent or Set50Percent once, on the first
 * surface change and before the texture and mesh managers are initialized, so code that reads
 * these fields afterwards sees the chosen set. The final constants are not touched by either
 * method.
 */
package dormerix.system;

public class Platform {
	
	public static final boolean m_bDebugVersion = false;
	public static final boolean m_bDemoVersion = false;
		
	public static final boolean m_bLowAppAssetsVersion = false;
	
	public static final long    tickTime = 0;
	
	public static boolean m_bHiMusic = true;
	public static boolean isQWERTY;
	public static boolean enableAds = true;
	public static boolean enableMicropayments = true;
	
	public static int WND_MARGIN_LEFT = 0;
	public static int WND_MARGIN_RIGHT = 0;
	public static int WND_MARGIN_TOP = 0;
	public static int WND_MARGIN_BOTTOM = 0;
	
	public static final int BACKGROUND_COLOR = 0x0;
	
	/**
	 * Read by OpenGLRenderer.onDrawFrame as the minimum time per frame. At 0, frames are not
	 * paced.
	 */
	public static long STEP_DELTA_TIME_IN_MS = 0;
	
	/**
	 * Asset folder for the chosen scale. The two Set methods write /800x480 or /400x240 here.
	 */
	public static String mainFolder = "/800x480";
	public static String mainFolder3D = "/Hi/";
	public static String defaultFont = "/kimberly.fte";
	public static String defaultFontBitmap = "/kimberly.png";
	public static int defaultFontSpacing = -4;
	public static int defaultFontTopOffset = 0;
	public static int defaultFontBottomOffset = -14;
	public static int defaultFontVCenterOffset = -6;

	/**
	 * These initial values differ from what both Set methods assign. Either call points the small
	 * grey font at the default font's files and metrics.
	 */
	public static String smallGreyFont = "/font_off_road2.fte";
	public static String smallGreyFontBitmap = "/font_off_road2.png";
	public static int smallGreyFontSpacing = -3;
	public static int smallGreyFontTopOffset = 0;
	public static int smallGreyFontBottomOffset = -11;
	public static int smallGreyFontVCenterOffset = -6;
	
	public static int WND_CAPTION_TEXT_X_OFFSET = 6;
	public static int WND_CAPTION_TEXT_Y_OFFSET = -2;
	
	public static int SNOW_NUM_PARTICLES = 200;
	public static int SNOW_PARTICLES_SIZE = 2;

	public static int BASE_DISPLAY_WIDTH = 480;
	public static int BASE_DISPLAY_HEIGHT = 320;
	
	public static int BASE_BACKGROUND_WIDTH = 360;
	public static int BASE_BACKGROUND_HEIGHT = 320;
	public static int MENU_FOOTER_HEIGHT = 73;
	public static int MENU_WINDOW_AREA_HEIGHT = 150;
	
	public static final int VIRT_KEY_DOWN_X = 78; 
	public static final int VIRT_KEY_DOWN_Y = 220;
	public static final int VIRT_KEY_LR_X = 25; 
	public static final int VIRT_KEY_LR_Y = 170;
	public static final int VIRT_KEY_UP_X = 175; 
	public static final int VIRT_KEY_UP_Y = 100;
	
	public static int UI_LIST_ITEMS_SPACING = 23;
	
	public static int DEFAULT_TEXTBOX_X = 5;
	public static int DEFAULT_TEXTBOX_Y = 80;
	public static int DEFAULT_TEXTBOX_H = 170;

	public static final int DELETE_KEY_CODE = -8;
	
	public static final int MAX_RAIN_SNOW_PARTICLES = 120;
	
	/**
	 * Chooses linear or nearest texture filtering in OpenGLRenderer.onSurfaceCreated.
	 */
	public static boolean m_bFilteredTexture = true;
	
	public static boolean m_bDynamicsEnabled = true;

	
	/**
	 * Only mainFolder differs from Set100Percent. Compared with the initial values, the small grey
	 * font entries change as well.
	 */
	public static void Set50Percent()
	{
		mainFolder = "/400x240";
		mainFolder3D = "/Hi/";
		defaultFont = "/kimberly.fte";
		defaultFontBitmap = "/kimberly.png";
		defaultFontSpacing = -4;
		defaultFontTopOffset = 0;
		defaultFontBottomOffset = -14;
		defaultFontVCenterOffset = -6;
		smallGreyFont = "/kimberly.fte";
		smallGreyFontBitmap = "/kimberly.png";
		smallGreyFontSpacing = -4;
		smallGreyFontTopOffset = 0;
		smallGreyFontBottomOffset = -14;
		smallGreyFontVCenterOffset = -6;
		
		WND_CAPTION_TEXT_X_OFFSET = 6;
		WND_CAPTION_TEXT_Y_OFFSET = -2;
		
		SNOW_NUM_PARTICLES = 200;
		SNOW_PARTICLES_SIZE = 2;

		BASE_DISPLAY_WIDTH = 480;
		BASE_DISPLAY_HEIGHT = 320;

		BASE_BACKGROUND_WIDTH = 360;
		BASE_BACKGROUND_HEIGHT = 320;
		MENU_FOOTER_HEIGHT = 73;
		MENU_WINDOW_AREA_HEIGHT = 150;
		
		
		//for menus..
		UI_LIST_ITEMS_SPACING = 23;
		DEFAULT_TEXTBOX_X = 5;
		DEFAULT_TEXTBOX_Y = 80;
		DEFAULT_TEXTBOX_H = 170;
	}
	
	/**
	 * Sets /800x480 as the asset folder. Every other value equals what Set50Percent assigns.
	 */
	public static void Set100Percent()
	{
		mainFolder = "/800x480";
		mainFolder3D = "/Hi/";
		defaultFont = "/kimberly.fte";
		defaultFontBitmap = "/kimberly.png";
		defaultFontSpacing = -4;
		defaultFontTopOffset = 0;
		defaultFontBottomOffset = -14;
		defaultFontVCenterOffset = -6;
		smallGreyFont = "/kimberly.fte";
		smallGreyFontBitmap = "/kimberly.png";
		smallGreyFontSpacing = -4;
		smallGreyFontTopOffset = 0;
		smallGreyFontBottomOffset = -14;
		smallGreyFontVCenterOffset = -6;
		
		WND_CAPTION_TEXT_X_OFFSET = 6;
		WND_CAPTION_TEXT_Y_OFFSET = -2;
		
		SNOW_NUM_PARTICLES = 200;
		SNOW_PARTICLES_SIZE = 2;

		BASE_DISPLAY_WIDTH = 480;
		BASE_DISPLAY_HEIGHT = 320;

		BASE_BACKGROUND_WIDTH = 360;
		BASE_BACKGROUND_HEIGHT = 320;
		MENU_FOOTER_HEIGHT = 73;
		MENU_WINDOW_AREA_HEIGHT = 150;
		
		
		//for menus..
		UI_LIST_ITEMS_SPACING = 23;
		DEFAULT_TEXTBOX_X = 5;
		DEFAULT_TEXTBOX_Y = 80;
		DEFAULT_TEXTBOX_H = 170;
	}	
}
