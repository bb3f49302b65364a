/*
 * Holds the application's global state in static fields and drives its lifecycle and per-frame
 * loop. startApp builds the AppCanvas once, starts the timer and runs loadApp, which reads
 * configuration, picks a language and shows the first logo screen; initGame later loads fonts and
 * texts and builds MyGame. Step runs one frame: it computes a clamped or fixed delta time, renders
 * the engine, game and current UIScreen unless paused, then drains key and touch queues from
 * MsgManager with the UI served before the game. After that it swaps screens whose closing
 * transition has finished. pauseApp and resumeApp set and clear the incomingCall and pauseApp
 * flags that Step reads, saving state and adjusting volumes on the way.
 */
package dormerix.core;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;

import dormerix.core_gui.UIScreen;
import dormerix.font.CGFont;
import dormerix.gameplay.Game;
import dormerix.gameplay.ObjectsCache;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGCamera;
import dormerix.ninjablitz.R;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.ConsoleScreen;
import dormerix.project_gui.Logo1Screen;
import dormerix.system.Options;
import dormerix.system.Platform;

import java.util.Locale;
import java.util.Random;
import java.util.Vector;

public class ApplicationData
{
    public static boolean Disable_Vibration               = true;

    public static boolean Enable_SplashRescalling;
    /** Field enables smoke effects */
    public static boolean Enable_Smokes             = false;

    /** Field enables shadows */
    public static boolean Enable_Shadows            = false;
    public static boolean Enable_Flares             = false;
    public static boolean Enable_Multilang          = false;

    public static final long STAMP_SIZE_MILLI = 150L;             // 6.(6) f/s
    private static Vector landscapeLinedText = new Vector();

    /* ---- Singleton interface ---- */
    public static ApplicationData instance;
    /**
     * Timestamp of the previous frame in milliseconds; Step subtracts it from the current time to
     * get the delta, and the pause and call paths keep moving it to now so the next frame does not
     * carry the whole gap.
     */
    private long previousTime;
    /**
     * Running total of frame deltas, zeroed by startGameTimer, by the first frame after
     * modeFirstFrame is set, and on every paused or in-call frame.
     */
    private long timeAccumulator;
    /**
     * Lets startApp create the AppCanvas only on its first call; later calls keep the existing
     * gameCanvas.
     */
    private boolean firstTimeInit = true;

    public static Activity m_AppActivity = null;
    public static AudioManager audioManager = null;
    /**
     * While true, Step neither draws nor updates anything and only resets the timer. pauseApp sets
     * it, and startApp and resumeApp clear it.
     */
    private static boolean incomingCall = false;
    /**
     * While true, Step only updates and paints the current UI screen. resumeApp restores audio
     * only when it finds this set.
     */
    private static boolean pauseApp = false;
    /** Random number generator */
    private static Random rnd = new Random();
    /**
     * Step calls checkMusic each time this counter reaches a multiple of 2000.
     */
    public long   m_nAppTickNr                  = 0;        // Counts number of steps from application start

    public static int  screenWidth  = 0;
    public static int  screenHeight = 0;

    /**
     * Only the exact text "true" gives true, any other non-null value gives false, and a null
     * lookup keeps the default. Since getProperty returns null, every caller here ends up with its
     * default.
     */
    public boolean  checkBooleanProperty(String propertyName, boolean _default)
    {
        String value = getProperty(propertyName);
        if (value != null)
        {
            if (value.compareTo("true") == 0)
                _default = true;
            else
                _default = false;
        }
        return _default;
    }
     public int      checkIntegerProperty(String propertyName, int _default)
     {
           String value = getProperty(propertyName);
           // Integer.parseInt throws NumberFormatException on a non-numeric value, and nothing
           // here catches it.
           return value != null ? Integer.parseInt(value) : _default;
     }
     public String   checkStringProperty (String propertyName, String _default)
     {
           String value = getProperty(propertyName);
           return value != null ? value : _default;
     }

     private String getProperty(String propertyName)
     {
           return null;
     }

     /**
      * When true, the next Step sets previousTime to now, uses a delta of 0 and clears the flag,
      * so setting it again makes the following frame start from a fresh timer.
      */
     public static boolean modeFirstFrame = true;

     /**
      * Delta of the most recent frame that ran outside a call, copied here so other code can read
      * it statically.
      */
     public static long m_deltaTime        = 0;

     public static boolean  smsPremiumEnabled = false;

     /**
      * Hardware key flags, cleared together by clearKeyStates and ORed into the isXPressed
      * queries.
      */
     private static boolean upKeyPressed     = false;
     private static boolean downKeyPressed   = false;
     private static boolean leftKeyPressed   = false;
     private static boolean rightKeyPressed  = false;
     private static boolean fireKeyPressed   = false;



     /**
      * Touch direction flags, the third source ORed into the direction queries next to the key
      * flags and the canvas state.
      */
     private static boolean upTouchKeyPressed     = false;
     private static boolean downTouchKeyPressed   = false;
     private static boolean leftTouchKeyPressed   = false;
     private static boolean rightTouchKeyPressed  = false;

    /**
     * generalGameMode holds one of these two values, and processTouchCommands forwards touches to
     * the game only in GAME_MODE_IN_GAME.
     */
    public static final int GAME_MODE_MAIN_MENU        = 3;

    /* screen modes of game */
    public static final int GAME_MODE_IN_GAME                   = 4;



    public static String Midlet_Version = "v.0.5.3 (14.02.2012)";

    public static boolean isTouchScreen = false;

    // Full screen blocking
    public static boolean m_bAppBlocked       = false;
    public static long    m_nAppBlockedStartTime  = 0;        // Start time of blocking

    public static CGFont defaultFont = null;
    public static CGFont hudFont = null;
    public static LanguagePack lp = null;
    public static Game           game                   = null;    // Game engine
    public static AppCanvas      gameCanvas             = null;    // Main canvas

    /**
     * Starts in main menu mode, and loadApp sets it back to that value.
     */
    public static int    generalGameMode            = GAME_MODE_MAIN_MENU;

    /**
     * When the property lookup finds nothing, loadApp gives these the defaults -6 and -7.
     */
    public static int SoftButton1_Code         = 0;
    public static int SoftButton2_Code         = 0;

    /**
     * Set by quitApp just before it calls destroyApp.
     */
    public static boolean    m_bDestroyApp          = false;   // Application is about to by destroyed
    private boolean gameRunning = false;

    public static boolean freezeNetworkGame = false;

    public static boolean isInGameMode()
    {
        return (generalGameMode == GAME_MODE_IN_GAME);
    }

    /**
     * Changes only the mode. Unlike setMainMenuMode it starts no music and clears no textures, and
     * Step runs game logic only once game is non-null.
     */
    public static void setGameMode()
    {
        // game engine object is created with the application object construction
        generalGameMode = GAME_MODE_IN_GAME;
    }

    public static boolean isMainMenuMode()
    {
        return (generalGameMode == GAME_MODE_MAIN_MENU);
    }

    /**
     * Starts menu music without checking Platform.m_bHiMusic, unlike PlayMusicMenu, and then has
     * TextureManager drop its textures.
     */
    public static void setMainMenuMode()
    {
        CGSoundSystem.PlayMusic(R.raw.mainmenu);
        generalGameMode = GAME_MODE_MAIN_MENU;
        TextureManager.ClearTextures();
    }

    public static void PlayMusicMenu()
    {
        if( Platform.m_bHiMusic )
        CGSoundSystem.PlayMusic(R.raw.mainmenu);
    }

    /**
     * Only galaxies 0, 1 and 2 have a track, so any other index, or m_bHiMusic being false, leaves
     * the current music unchanged.
     */
    public static void PlayMusicInGame(int galaxy)
    {
        if( Platform.m_bHiMusic )
        {
            if( galaxy == 0 )
                CGSoundSystem.PlayMusic(R.raw.gameplay1);
            else if( galaxy == 1 )
                CGSoundSystem.PlayMusic(R.raw.gameplay2);
            else if( galaxy == 2 )
                CGSoundSystem.PlayMusic(R.raw.gameplay3);
        }
    }

    public static ApplicationData getApplicationData()
    {
        return instance;
    }

    public boolean isInGame()
    {
        return gameRunning;
    }

    /**
     * ID 0 gives defaultFont and every other ID gives hudFont; both are null until loadFonts has
     * run.
     */
    public static CGFont getFontByID(int id)
    {
        CGFont font;
        switch (id)
        {
            case 0:
                font = defaultFont;
                break;
            default:
                font = hudFont;
                break;
        }
        return font;
    }

    public static Game getGame()
    {
        return (game);
    }

    /**
     * Moving previousTime to now makes the next Step measure its delta from this call.
     */
    public void startGameTimer()
    {
        Log.DEBUG_LOG( 2, "ApplicationData.startGameTimer" );
        previousTime = System.currentTimeMillis();
        timeAccumulator = 0;
        gameRunning = true;
    }

    public void continueGame()
    {
        Log.DEBUG_LOG( 2, "ApplicationData.continueGame" );
    }

    public static void askForDefaultLanguage()
    {
    }

    public static void askForSoundMasterSwitch()
    {
        Log.DEBUG_LOG( 16, "ApplicationData.askForSoundMasterSwitch" );
    }

    public static void showLoadingSplash()
    {
    }


     public void checkGLUReqs()
     {
     }

     /**
      * This method gets language from the phone and selects correct one in app.
      * If nothing is found it sets Options.languageID to 0(English).
      */
     public static void selectLanguage()
     {
         // The display name is asked for in English so that the string comparisons below do not
         // depend on the device language; for example, a German locale yields "German" and ID 1.
         String lang    =  Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
         String country =  Locale.getDefault().toString();
         if (lang.equals("English"))
         {
             Options.languageID = 0;
         }
         else if (lang.equals("German"))
                 Options.languageID = 1;
         else if (lang.equals("French"))
                 Options.languageID = 2;
         else if (lang.equals("Italian"))
                 Options.languageID = 3;
         else if (lang.equals("Spanish"))
                 Options.languageID = 4;
         else if (lang.equals("Portuguese"))
                  {
                      // Portuguese maps to ID 6.
                      Options.languageID = 6;
                     if (country.equals("pt_BR"))
                             Options.languageID = 6;
                  }
         else
                 Options.languageID = 0;
     }

     /**
      * Order matters here. gameCanvas must exist before its size is read, and selectLanguage runs
      * after Options.readConfigurationFromStore, so its choice replaces any stored languageID.
      * Fonts and texts are not loaded here; initFontAndLanguage or initGame does that.
      */
     public void loadApp()
     {
         ObjectsCache.initializeMenuResources();
         Log.DEBUG_LOG( 2, "ApplicationData.firstTimeInit" );
         ApplicationData.Enable_SplashRescalling   = checkBooleanProperty("FitSplashToView", false);
         ApplicationData.smsPremiumEnabled         = checkBooleanProperty("EnablePremiumSMS", false);
         CGSoundSystemEnums.initialize();
         ApplicationData.Enable_Flares             = checkBooleanProperty("EnableFlares", false);
         ApplicationData.Enable_Shadows            = checkBooleanProperty("EnableShadows", false);
         ApplicationData.Enable_Smokes             = checkBooleanProperty("EnableSmokes", false);
         // This is the only flag in this block that defaults to true.
         ApplicationData.Enable_Multilang          = checkBooleanProperty("EnableMultilanguage", true);
         ApplicationData.SoftButton1_Code          = checkIntegerProperty("SoftButton1_Code", -6);
         ApplicationData.SoftButton2_Code          = checkIntegerProperty("SoftButton2_Code", -7);
         // read configuration
         Options.readConfigurationFromStore();

         // The size is re-read from the canvas, replacing the values set by the AppCanvas
         // constructor, so checkIsRotated compares the current dimensions.
         screenWidth = ApplicationData.gameCanvas.getWidth();
         screenHeight = ApplicationData.gameCanvas.getHeight();

         readFromStore();

         generalGameMode = ApplicationData.GAME_MODE_MAIN_MENU;

         selectLanguage();

         UIScreen.SetCurrentScreen(new Logo1Screen());
     }

     /**
      * Does the same loading as the start of initGame but builds no game. Since the language pack
      * follows Options.languageID, selectLanguage must already have run.
      */
     public static void initFontAndLanguage()
     {
         loadFonts();
         loadLanguages();
     }
     /**
      * This methods loads default and hud fonts.
      *
      */
     public static void loadFonts()
     {
         defaultFont = new CGFont();
         defaultFont.Load(Platform.mainFolder + "/font.txt");

         hudFont = new CGFont();
         hudFont.Load(Platform.mainFolder + "/hudfont.txt");
     }

     /**
      * This method loads language string data.
      *
      */
     public static void loadLanguages()
     {
         // The pack is built for the languageID current at call time, so a later language change
         // needs another call before the texts follow it.
         lp = LanguagePack.create("/gameTexts.EEE", Options.languageID);
         ObjectsCache.initMostImportantResources();
     }

     /**
      * This method initializes game resources. It load fonts, languages data.
      * Also game object is created and initialized.
      */
     public void initGame()
     {
         loadFonts();
         loadLanguages();
         // game stays null until this point, and Step and both command processors skip the game
         // while it is null.
         game = new MyGame();
         game.init();
     }

     public void readFromStore()
     {
     }

     public static void writeToStore()
     {
     }

     /**
      * Can run more than once. Only the first call builds the canvas, but each call clears both
      * pause flags, restarts the timer and reruns loadApp, which returns to the logo screen.
      */
     public void startApp()
     {
         Log.DEBUG_LOG( 2, "ApplicationData.startApp" );

         if( firstTimeInit )
         {
             // Create main canvas actor
             gameCanvas = new AppCanvas();
             firstTimeInit = false;
         }

         incomingCall = false;
         pauseApp = false;
         startGameTimer();
         loadApp();

     }

    /***********************************************************************************************
     * Clears all key binary states
     **********************************************************************************************/
    public static void clearKeyStates ( )
    {
        upKeyPressed     = false;
        downKeyPressed   = false;
        leftKeyPressed   = false;
        rightKeyPressed  = false;
        fireKeyPressed   = false;
    }

    /**
     * A direction counts as pressed if any of three sources reports it: the key flag, the canvas
     * state or the touch flag. gameCanvas must already exist, so startApp has to have run.
     */
    public static boolean isLeftPressed()
    {
        return leftKeyPressed || ApplicationData.gameCanvas.IsLeftPressed() || ApplicationData.leftTouchKeyPressed ;
    }

    public static boolean isRightPressed()
    {
        return rightKeyPressed || ApplicationData.gameCanvas.IsRightPressed() || ApplicationData.rightTouchKeyPressed;
    }

    public static boolean isUpPressed()
    {
        return ApplicationData.gameCanvas.IsUpPressed() || upKeyPressed || ApplicationData.upTouchKeyPressed;
    }

    public static boolean isDownPressed()
    {
        return ApplicationData.gameCanvas.IsDownPressed() || downKeyPressed || ApplicationData.downTouchKeyPressed;
    }

    /**
     * Returns false while the keyguard restricts input, which stops checkMusic from starting music
     * on the lock screen; m_AppActivity must be set.
     */
    public static boolean isScreenUnlocked()
    {
    	KeyguardManager myKM = (KeyguardManager)ApplicationData.m_AppActivity.getSystemService(Context.KEYGUARD_SERVICE);
    	return !myKM.inKeyguardRestrictedInputMode();
    }

    /**
     * Starts music only when nothing is playing, the screen is unlocked, the activity has focus,
     * no call or pause is active and Options.MusicOnOff is on. In game the track follows
     * CGEngine.m_nCurrentGalaxy through the m_bHiMusic check in PlayMusicInGame; otherwise menu
     * music starts directly.
     */
    public static void checkMusic()
    {
        if ( ApplicationData.isScreenUnlocked()                           &&
           ApplicationData.m_AppActivity.hasWindowFocus() &&
           !ApplicationData.incomingCall              &&
           !ApplicationData.pauseApp                  &&
           Options.MusicOnOff                         &&
           !CGSoundSystem.IsMusicPlayed()
         )
        {
            // Play music
            if (ApplicationData.isInGameMode())
            {
                PlayMusicInGame(CGEngine.m_nCurrentGalaxy);
            }
            else
            {
                CGSoundSystem.PlayMusic(R.raw.mainmenu);
            }
        }
    }

    /**
     * Setting both flags stops Step from drawing until resumeApp runs. Options, store, career and
     * achievements are then saved, and all sound and music are stopped.
     */
    public static void pauseApp()
    {
           incomingCall = true;

           pauseApp = true;
           Options.writeConfigurationToStore();
           writeToStore();
           CGUserCareer.Save();
           CGAchievements.Save();
           CGSoundSystem.StopAll();
           CGSoundSystem.StopMusic();

    System.out.println("1111111111111111");
           if (ApplicationData.isInGameMode())
           {
           // If the game is running and the engine is not already paused, the current screen gets
           // onBack, as it would for a back press.
           if (!CGEngine.m_bPause)
           {
    System.out.println("222222222222");
                     //show back screen
                     UIScreen.GetCurrentScreen().onBack();
           }
            }
    }

    /**
     * Acts only if pauseApp ran first; otherwise it just clears incomingCall so Step resumes
     * drawing.
     */
    public static void resumeApp(boolean hasWindowFocus)
      {
          incomingCall = false;

          if (pauseApp)
          {
              pauseApp = false;
              CGSoundSystemEnums.initialize();

              // If another player is active, both volumes go to 0 and the game stays silent.
              // Otherwise both are set to 0.5, so a game paused at full volume comes back at half.
              if ( audioManager.isMusicActive() )
              {
                 // Another player is active - mute the game
                 Options.MusicVolume = 0;
                 Options.SoundVolume = 0;
                 ApplicationData.checkMusic();
                 UIScreen.GetCurrentScreen().afterPause();
              }
              else
              {
                 // musicID is reset to -1 only when music was muted, before the volume is raised
                 // again.
                 if (Options.MusicVolume == 0)
                     CGSoundSystem.musicID = -1;
                 Options.MusicVolume = (float)0.5;
                 Options.SoundVolume = (float)0.5;
                 ApplicationData.checkMusic();
                 UIScreen.GetCurrentScreen().afterPause();
              }
          }
      }

      /**
       * Saves the same data as pauseApp, stops all audio, marks the game as not running, destroys
       * the game if one was built and then finishes the activity. instance and m_AppActivity must
       * be set.
       */
      public void destroyApp(boolean unconditional)
      {
          Options.writeConfigurationToStore();
          writeToStore();
          CGUserCareer.Save();
          CGAchievements.Save();
          CGSoundSystem.StopAll();
          CGSoundSystem.StopMusic();
          instance.gameRunning = false;
          if(game != null)
          {
              game.destroy();
          }
          m_AppActivity.finish();
      }

      public static void MinimizeApp()
      {
           m_AppActivity.finish();
      }

      /**
       * Writes options and store, stops sounds and sets m_bDestroyApp, then hands over to
       * destroyApp, which saves again along with career and achievements.
       */
      public static void quitApp()
      {
          Options.writeConfigurationToStore();
          writeToStore();
          CGSoundSystem.StopAll();
          m_bDestroyApp = true;
          instance.gameRunning = false;
          instance.destroyApp(true);
      }

      /**
       * Only raises UIScreen.m_bOnBackFlag, and only when a screen exists. The next Step calls
       * onBack and clears the flag, so back handling happens inside Step and not during this call.
       */
      public void backPressed() {
          if (UIScreen.GetCurrentScreen() != null) {
              UIScreen.m_bOnBackFlag = true;
          }
      }

      /**
       * Runtime.gc is only a request, so the free memory logged afterwards shows whatever the
       * collector managed to do.
       */
      public static void hintGC()
      {
          Log.DEBUG_LOG( 2, "ApplicationData.hintGC" );
          Runtime.getRuntime().gc();
          Log.DEBUG_LOG( 16, "Free mem:" + Runtime.getRuntime().freeMemory() );
      }


      /**
       * Each construction replaces the static instance used by getApplicationData, quitApp and
       * destroyApp.
       */
      public ApplicationData() {
          super();
          instance = this;
      }

    public boolean getPauseApp() {
        return pauseApp;
    }

    /***********************************************************************************************
     * Processes key commands obtained from the key set
     **********************************************************************************************/
    public void processKeyCommands ( )
    {
        // Process events(keys, touches)
        KeyCommand keyCmd;
        boolean bServed;

        //  ---- Take all commands from queue ----
        while( (keyCmd = MsgManager.getKeyCommand(false)) != null )
        {
            bServed = false;

            // Send event to the UI
            if( UIScreen.GetCurrentScreen() != null )
                bServed = UIScreen.GetCurrentScreen().keyEvent(keyCmd);

            // Send event to the game only if not processed by the UI
            if( !bServed &&
                (UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0) && game != null )
                game.processKeyCommand(keyCmd);
            // Each command is removed only after both the UI and the game have had their chance to
            // handle it.
            MsgManager.removeKeyCommand();
        }

        // Clear commands buffer
        MsgManager.clearKeyCommands();
    }


    /***********************************************************************************************
     * Processes touch commands obtained from the command set
     **********************************************************************************************/
    public void processTouchCommands ( )
    {
        // Process events(keys, touches)
        TouchCommand cmd;
        boolean bServed;

        //  ---- Take all commands from queue ----
        while( (cmd = MsgManager.getTouchCommand(false)) != null )
        {
            bServed = false;

            // Send event to UI
            if( UIScreen.GetCurrentScreen() != null )
                bServed = UIScreen.GetCurrentScreen().keyTouchEvent(cmd);

            // Send event to game if not served by UI
            if( !bServed &&
                generalGameMode == GAME_MODE_IN_GAME    &&
                (UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0) &&
                UIScreen.GetNextScreen() == null && game != null )
                game.processTouchCommand(cmd);
            MsgManager.removeTouchCommand();
        }

        // Clear touches the rest of unprocessed touches
        MsgManager.clearTouchCommands();
    }

    // Visualizer params
    public long m_nStats_PrevTime      = 0;
    /**
     * m_nStats_FPS holds the frame count of the last window of at least one second; for example,
     * 30 Step calls within 1000 ms give 30.
     */
    public int  m_nStats_CurrFrame     = 0;
    public int  m_nStats_FPS           = 0;

    public void Step()
    {
        long currentTime;
        long deltaTime;

        // Increment frame counter for the visualizer
        m_nStats_CurrFrame++;

        // Compute time passed since the last FPS calculation
        if( System.currentTimeMillis() - m_nStats_PrevTime >= 1000 )
        {
             m_nStats_FPS  = m_nStats_CurrFrame;
             m_nStats_PrevTime = System.currentTimeMillis();
             m_nStats_CurrFrame = 0;
        }

        // ---- Compute delta time for the whole engine (all engine modules) ----
        if (modeFirstFrame)
        {
            // previousTime is set to now, giving a delta of 0, so the first frame does not include
            // loading time.
            modeFirstFrame = false;
            timeAccumulator = 0;
            currentTime = System.currentTimeMillis();
            previousTime = currentTime;
            deltaTime  = currentTime - previousTime;
        }
        else if (Platform.STEP_DELTA_TIME_IN_MS == 0)
        {
            // Wall-clock mode caps the delta at 100 ms; for example, a 450 ms stall advances logic
            // by only 100 ms.
            currentTime = System.currentTimeMillis();
            deltaTime = currentTime - previousTime;
            // Limit the delta process time
            if( deltaTime > 100 )
                deltaTime = 100;
        }
        else
        {
            // Fixed-step mode advances previousTime by the same fixed amount each frame, whatever
            // the real elapsed time.
            deltaTime = Platform.STEP_DELTA_TIME_IN_MS;
            currentTime = previousTime + deltaTime;
        }

        timeAccumulator += deltaTime;
        previousTime = currentTime;
        // -----------------------------------------------------------------------
        // To avoid incoming telephone call artifacts
        if (!incomingCall)
        {
                // During a call nothing is drawn or updated, and the branch at the end resets the
                // timer so the first frame afterwards starts with a small delta.
                m_deltaTime = deltaTime;

                Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);

                if(!pauseApp)
                {
                    // ---------------------------------------------------------------
                    // Render animations object system
                    CGEngineRenderer.Render();

                    if (isInGameMode())
                    {
                        if (game != null)
                        {
                            game.updateLogic(deltaTime);
                            game.drawGamePlay();
                        }
                    }

                    // ---------------------------------------------------------------
                    // Render mobile menu UI
                    if( UIScreen.GetCurrentScreen() != null )
                    {
                        UIScreen.GetCurrentScreen().onUpdate((int) deltaTime);
                        UIScreen.GetCurrentScreen().paint();
                    }

                    // Only one overlay is drawn: the version text takes priority over the FPS
                    // counter, and the memory option draws nothing.
                    if (ConsoleScreen.m_nShowVersion > 0 && ApplicationData.defaultFont != null)
                    {
                        ApplicationData.defaultFont.SetColor(255, 255, 255, 255);
                        ApplicationData.defaultFont.SetSize(26);
                        int w = 480;
                        int h = 36;
                        String version = ApplicationData.Midlet_Version;
                        ApplicationData.defaultFont.RenderString(ApplicationData.defaultFont.encodeDynamicString(version), 0, w, h);
                    }
                    else
                    if (ConsoleScreen.m_nShowFPS > 0 && ApplicationData.defaultFont != null)
                    {
                        ApplicationData.defaultFont.SetColor(255, 255, 255, 255);
                        ApplicationData.defaultFont.SetSize(26);
                        int w = 480;
                        int h = 36;
                        String fpsStr = "" + this.m_nStats_FPS;
                        ApplicationData.defaultFont.RenderString(ApplicationData.defaultFont.encodeDynamicString(fpsStr), 0, w, h);

                    }
                    else
                    if ( ConsoleScreen.m_nShowMemory > 0 )
                    {

                    }


                    Graphic2D.FlushGraphics();
                }
                else
                {
                    // While paused, the timer is reset on every frame so that unpausing starts
                    // with a short delta, and only the UI keeps updating and painting.
                    previousTime = System.currentTimeMillis();
                    timeAccumulator = 0;
                    // ---------------------------------------------------------------
                    // Render mobile menu UI
                    if( UIScreen.GetCurrentScreen() != null )
                    {
                        UIScreen.GetCurrentScreen().onUpdate((int) deltaTime);
                        UIScreen.GetCurrentScreen().paint();
                    }

                    Graphic2D.FlushGraphics();
                }
            } else
            {
                previousTime = System.currentTimeMillis();
                timeAccumulator = 0;
            }

        //  ---- Process incoming events (keys, touches) ----
        processKeyCommands();
        processTouchCommands();


        // ---- Check screen focuses ----
        if ( UIScreen.m_bOnBackFlag ) {
            if (UIScreen.GetCurrentScreen() != null) {
                UIScreen.GetCurrentScreen().onBack();
            }
            UIScreen.m_bOnBackFlag = false;
        }

        // A screen is swapped only when it is ready to close and both its transition and its
        // out-animation have finished. After onDestroy, either the queued next screen becomes
        // current and starts its in-transition and in-animation, or the parent screen takes over
        // and gets onFocusBack. A null parent leaves no current screen.
        if (UIScreen.GetCurrentScreen() != null && UIScreen.GetCurrentScreen().isReadyForClose()
                && UIScreen.GetCurrentScreen().IsTransitionOver() && UIScreen.GetCurrentScreen().IsAnimationOutOver()) {
            UIScreen.GetCurrentScreen().onDestroy();
            if (UIScreen.GetNextScreen() != null) {
                UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
                UIScreen.GetCurrentScreen().StartTransitionIn();
                UIScreen.GetCurrentScreen().StartAnimationIn();
                UIScreen.SetNextScreen(null);
            } else {
                int i = 0;
                UIScreen scr = UIScreen.GetCurrentScreen().getParent();
                if (scr == null)
                    i++;
                UIScreen.SetCurrentScreen(scr);
                if( scr != null ) {
                    scr.onFocusBack();
                }
            }
        }


        AchievementPopup.Step();
        // ---- Increment tick counter ----
        m_nAppTickNr++;
        // For example, at 30 frames per second this check runs about every 67 seconds and restarts
        // music that has stopped.
        if (m_nAppTickNr % 2000 == 0)  ApplicationData.checkMusic();

    }

    /***********************************************************************************************
     * Returns current application time
     * @return current time in milliseconds
     **********************************************************************************************/
    public static long getAppTime()
    {
        return System.currentTimeMillis();
    }


    /**
    * Check whether the screen orientation differs from the base display orientation
    * @return true if screen orientation is rotated relative to the base display, false otherwise
    **/
    public static boolean checkIsRotated( )
    {
        // The product of the two width-minus-height differences is negative only when one size is
        // landscape and the other portrait. With a base of 480 by 320 the first difference is 160;
        // a 320 by 480 screen gives -160, so the product is negative and the result is true. A
        // square screen gives 0 and false.
        final int nV1 = Platform.BASE_DISPLAY_WIDTH - Platform.BASE_DISPLAY_HEIGHT;
        final int nV2 = screenWidth - screenHeight;

        return ( nV1 * nV2 < 0 );
    }

}
