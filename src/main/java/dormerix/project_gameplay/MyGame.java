/*
 * Drives one gameplay session on top of the Game base. init sets up user data, particle templates
 * and the random seed. A loading pass then reads one data file in steps through a shared
 * DataInputStream, and endLoading switches to the HUD screen and in-game music. During play,
 * updateLogic and drawGamePlay forward to CGEngine and the loaded WorldMap, while
 * processTouchCommand turns screen touches into engine-space slice segments. startLoading must run
 * before the stepLoading calls, and drawGamePlay needs m_WorldMap, which exists only after loading
 * step 1.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.particles.CGParticlePlanarObject;
import dormerix.project_gui.HudScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;

public class MyGame extends Game
{
    public static final int NUM_WAVES = 10;

    public WorldMap m_WorldMap = null;

    /**
     * Stream opened in loading step 0 and read in order by steps 1 to 3; it is closed at the end
     * of step 3.
     */
    protected DataInputStream m_dis = null;
    /**
     * Which loading step runs next: 0 opens the file, 1 to 3 read from it, and 4 or above reads
     * nothing.
     */
    public int m_nLoadingStepNr = 0;

    /**
     * Touch positions in screen space; -1 means no touch is in progress. Prev and Last are the two
     * ends of the latest finger-trail segment.
     */
    public int m_nPrevLastTouchX = -1, m_nPrevLastTouchY = -1;
    public int m_nLastTouchX = -1, m_nLastTouchY = -1;
    public int m_nLastFlickX = -1, m_nLastFlickY = -1;

    public MyGame()
    {
    }


    /**
     * Initialization of game subsystems
     */
    public int init()
    {
		CGUserCareer.Reset();
		CGUserCareer.Load();

		CGAchievements.Load();
		CGDynamicObj.Initialize();
		CGDynamicObj.SetParticlePlanarObject(new CGParticlePlanarObject());
		
		// Global scale and the planar object are set before AddParticles creates the templates.
		CGDynamicObj.SetGlobalScale(30.0f);
		AddParticles();
		
        RandSync.Init();
		// The cast binds before %, so the millisecond clock is truncated to int first and the seed
		// can be negative, lying between -999 and 999.
		RandSync.SetStartValue((int)System.currentTimeMillis() % 1000);
        return CGEngine.Init();
    }

	/**
	 * Registers each particle effect from its resource path under a key name. PowerUpManager later
	 * finds and adds effects by these keys, building power_run_0.do to power_run_3.do from a
	 * power-up index, so the four power_run entries must stay in step with its four types.
	 */
	public void AddParticles()
	{
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/combo_x2.do", "combo_x2.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/combo_x3.do", "combo_x3.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/combo_x4.do", "combo_x4.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/combo_x5.do", "combo_x5.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/combo_x6.do", "combo_x6.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/combo_x7.do", "combo_x7.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/combo_x8.do", "combo_x8.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/combo_x9.do", "combo_x9.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/combo_x10.do", "combo_x10.do");
		
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_0_0.do", "splatter_0_0.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_0_1.do", "splatter_0_1.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_0_2.do", "splatter_0_2.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_0_3.do", "splatter_0_3.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_0_4.do", "splatter_0_4.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_1_0.do", "splatter_1_0.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_1_1.do", "splatter_1_1.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_1_2.do", "splatter_1_2.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_1_3.do", "splatter_1_3.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_1_4.do", "splatter_1_4.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_2_0.do", "splatter_2_0.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_2_1.do", "splatter_2_1.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_2_2.do", "splatter_2_2.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_2_3.do", "splatter_2_3.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_2_4.do", "splatter_2_4.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_bomb.do", "splatter_bomb.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/splatter_bomb_inactive.do", "splatter_bomb_inactive.do");
		
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/lvl_win.do", "lvl_win.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/lvl_lost.do", "lvl_lost.do");

		CGDynamicObj.CreateDynamicObjectTemplate("/DO/frenzy_start.do", "frenzy_start.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/life_tap.do", "life_tap.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/knife.do", "knife.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/knife_super.do", "knife_super.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/score_25.do", "score_25.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/score_30.do", "score_30.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/score_35.do", "score_35.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/score_40.do", "score_40.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/score_45.do", "score_45.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/score_50.do", "score_50.do");

		CGDynamicObj.CreateDynamicObjectTemplate("/DO/frenzy_run.do", "frenzy_run.do");
		
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/power_run_0.do", "power_run_0.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/power_run_1.do", "power_run_1.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/power_run_2.do", "power_run_2.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/power_run_3.do", "power_run_3.do");
		
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/lvl_start.do", "lvl_start.do");
	}

	/**
     * free all resources, save user progress
     */
    public void destroy()
    {
		// Career progress is saved on each destroy, between releasing the particle system and the
		// engine.
		CGDynamicObj.Uninitialize();

		CGUserCareer.Save();

		CGEngine.Destroy();
    }

    /**
     * Prepares a fresh load: drops all textures, initialises the renderer and rewinds the step
     * counter so the next stepLoading opens the file again; the info string is unused here and the
     * result is always 1.
     */
    public int startLoading(String szLoadingInfo)
    {
        TextureManager.ClearTextures();

		CGEngineRenderer.Init();

		m_dis = null;
		m_nLoadingStepNr = 0;
        return 1;
    }

    /**
     * Loading, one step per call
     * 
     * @return 1 on success, 0 on failure
     */
    public int stepLoading(String szLoadingInfo)
    {
        int nReturn = 0;
        try
        {
			// Each call runs one branch and advances the counter, so the sections are read in file
			// order: world map, then engine part 1, then engine part 2.
			if(m_nLoadingStepNr == 0)
			{
				InputStream is = null;
				is = FileManager.OpenFile(szLoadingInfo);
				if(is == null)
				{
					// A missing file returns 0 without advancing, so the step counter stays at 0.
					return nReturn;
				}
				m_dis = new DataInputStream(is);
				m_nLoadingStepNr = 1;
			}
			else if(m_nLoadingStepNr == 1)
			{
				if(m_dis != null)
				{
					m_WorldMap = new WorldMap();
					m_WorldMap.Load(m_dis);
				}

				m_nLoadingStepNr = 2;
			}
			else if(m_nLoadingStepNr == 2)
			{
				if(m_dis != null)
				{
					CGEngine.Load1(m_dis);
				}

				m_nLoadingStepNr = 3;
			}
			else if(m_nLoadingStepNr == 3)
			{
				if(m_dis != null)
				{
					CGEngine.Load2(m_dis);
					// The stream is closed only after the last section has been read.
					m_dis.close();
				}

				m_nLoadingStepNr = 4;
			}
			nReturn = 1;
        }
        catch(Exception ex)
        {
            // Any exception during a step returns 0 and logs the file name; the counter is not
            // advanced.
            nReturn = 0;
            Log.DEBUG_LOG(16, "Engine "+szLoadingInfo+" loading error!!!");
        }
        return nReturn;
    }

    /**
     * This method is called when all data is loaded.
     * 
     * @return success
     */
    public int endLoading(String szLoadingInfo)
    {
        // start main gameplay
        UIScreen.SetNextScreen(new HudScreen());
        // Marks the application as in game and picks music by the galaxy index the engine holds
        // after loading.
        ApplicationData.generalGameMode = ApplicationData.GAME_MODE_IN_GAME;
		ApplicationData.PlayMusicInGame(CGEngine.m_nCurrentGalaxy);
		return 1;
	}


    /**
     * Updates application logic and physics
     */
    public void updateLogic(long currentTicks)
    {
		CGEngine.Update((int)currentTicks);
    }


    public void drawGamePlay()
    {
		// The map is drawn first so the engine's objects appear over it; m_WorldMap is only set by
		// loading step 1.
		m_WorldMap.Render(0, 9, 0, 100);
		CGEngine.Render();
	}

    /**
     * onPressed 1 starts a touch, 2 continues it, and any other value ends it and clears the
     * stored points. Engine coordinates are (screen - renderer offset) / engine scale, e.g. areaX
     * 500 with offset 100 and scale 2 gives 200.
     */
    public void processTouchCommand(TouchCommand touchCommand)
    {
		if(touchCommand.onPressed == 1)
		{
			int nEngineLastTouchX = (int)((touchCommand.areaX - CGEngineRenderer.m_fScreenOffsetX) / CGEngine.m_fEngineScale);
			int nEngineLastTouchY = (int)((touchCommand.areaY - CGEngineRenderer.m_fScreenOffsetY) / CGEngine.m_fEngineScale);
			// Extra-life taps are tested only on the initial press, not while dragging.
			ExtraLifeManager.CheckTouch(nEngineLastTouchX, nEngineLastTouchY);

			// On a press both ends get the same point, so the first trail segment has zero length.
			m_nPrevLastTouchX = touchCommand.areaX;
			m_nPrevLastTouchY = touchCommand.areaY;

			m_nLastTouchX = touchCommand.areaX;
			m_nLastTouchY = touchCommand.areaY;
			
			FingerTrailManager.New(m_nPrevLastTouchX, m_nPrevLastTouchY, m_nLastTouchX, m_nLastTouchY);
		}
		else if(touchCommand.onPressed == 2)
		{
			int nEngineLastTouchX = (int)((m_nLastTouchX - CGEngineRenderer.m_fScreenOffsetX) / CGEngine.m_fEngineScale);
			int nEngineLastTouchY = (int)((m_nLastTouchY - CGEngineRenderer.m_fScreenOffsetY) / CGEngine.m_fEngineScale);
			int nEngineCurrentTouchX = (int)((touchCommand.areaX - CGEngineRenderer.m_fScreenOffsetX) / CGEngine.m_fEngineScale);
			int nEngineCurrentTouchY = (int)((touchCommand.areaY - CGEngineRenderer.m_fScreenOffsetY) / CGEngine.m_fEngineScale);

			// Slicing tests the segment from the previous stored point to the current one, both
			// converted to engine space; the stored points stay in screen space.
			CGEngine.CheckTouch(nEngineLastTouchX, nEngineLastTouchY, nEngineCurrentTouchX, nEngineCurrentTouchY);
			
			// The old end becomes the start of the next trail segment.
			m_nPrevLastTouchX = m_nLastTouchX;
			m_nPrevLastTouchY = m_nLastTouchY;

			m_nLastTouchX = touchCommand.areaX;
			m_nLastTouchY = touchCommand.areaY;
			
			FingerTrailManager.New(m_nPrevLastTouchX, m_nPrevLastTouchY, m_nLastTouchX, m_nLastTouchY);
		}
		else
		{
			m_nLastTouchX = -1;
			m_nLastTouchY = -1;
			m_nPrevLastTouchX = -1;
			m_nPrevLastTouchY = -1;
		}
	}

    public void processKeyCommand(KeyCommand keyCommand)
    {
	}
}
