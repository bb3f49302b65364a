/*
 * Runs one gameplay level as shared static state. Init fits the fixed design area to the device
 * screen, Load1 builds a level's fruit from a map file, and Load2 resets score, timers and
 * managers and marks the game active. Each frame, Update feeds elapsed time in steps of at most 30
 * ms to UpdateInternal, which advances the managers, scores combos and counts down to the result
 * screen, while Render draws the managers and steps dynamic effects. EventWin and EventLost set
 * the result once and start a 2000 ms countdown that UpdateInternal runs down, and touch input
 * goes straight to FruitManager.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIScreen;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.LevelWinScreen;

import java.io.DataInputStream;

public class CGEngine
{
	public static final int eLevelsPerWorld       =   9;
	public static final int eGameGalaxy_1         =   0;
	public static final int eGameGalaxy_2         =   1;
	public static final int eGameGalaxy_3         =   2;
	
	public static final int m_nSurvivalTime = 120000;
	
	public static boolean m_bEngineChangeAxis = true;
	public static int m_nCurrentLevel = 0;
	public static int m_nCurrentGalaxy = 0;
	
	public static boolean m_bGameActive = false;
	public static float m_fCameraPosX = 0;
	public static float m_fCameraPosY = 0;

	public static boolean m_nTouchActive = false;
	public static float m_fTouchDX = 0;
	public static float m_fTouchDY = 0;
	
	/**
	 * Milliseconds since the current combo began, or -1 when none runs; UpdateInternal advances it
	 * only while it is zero or more, and Load2 sets it back to -1.
	 */
	public static int	m_nComboStartTime = -1;
	public static int[]	m_nComboAnimFrames = { 0, 1, 2, 2, 2, 1 };
	
	public static int m_nSterringValue = 0;

	public static float m_fEngineScale = 1.0f;

	public static boolean m_bPause = false;
	public static boolean m_bGameOver = false;
	public static int	  m_nGameOverDelay = 0;
	public static int	  m_nGameResult = 0;
	
	public static int m_nUpdateDeltaTime = 0;
	public static int m_nEngineTime      = 0;	
	
	public static boolean m_bNoLifeLimit = false;

	public static boolean m_bDisplayFPS  = false;


	public static int Init()
	{
		// Takes the smaller of the two axis ratios so the whole design area fits on screen, then
		// centres it. If width allows 2.0 and height 1.5, the scale is 1.5, and half the spare
		// width becomes the left offset. Always returns 1.
		int nScreenX = UIScreen.DESIGN_WIDTH;
		int nScreenY = UIScreen.DESIGN_HEIGHT;
		
		float fFactorX = ApplicationData.screenWidth / (float)nScreenX;
		float fFactorY = ApplicationData.screenHeight / (float)nScreenY;
		if (fFactorX < fFactorY)
			m_fEngineScale = fFactorX;
		else
			m_fEngineScale = fFactorY;
		
		CGEngineRenderer.m_fScreenOffsetX = (ApplicationData.screenWidth - m_fEngineScale * nScreenX) / 2.0f;
		CGEngineRenderer.m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale * nScreenY) / 2.0f;

		AchievementPopup.Init();
		
		return 1;
	}

//-------------------------------------------------------------------



	public static void Destroy()
	{
	}

//-------------------------------------------------------------------

	public static void Load1(DataInputStream dis)
	{
		m_bEngineChangeAxis = false;

		Destroy();

		// Same fit-and-centre computation as Init, so a level load uses the screen size current at
		// load time.
		int nScreenX = UIScreen.DESIGN_WIDTH;
		int nScreenY = UIScreen.DESIGN_HEIGHT;
		
		float fFactorX = ApplicationData.screenWidth / (float)nScreenX;
		float fFactorY = ApplicationData.screenHeight / (float)nScreenY;
		if (fFactorX < fFactorY)
			m_fEngineScale = fFactorX;
		else
			m_fEngineScale = fFactorY;
		
		CGEngineRenderer.m_fScreenOffsetX = (ApplicationData.screenWidth - m_fEngineScale * nScreenX) / 2.0f;
		CGEngineRenderer.m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale * nScreenY) / 2.0f;

		
		//
		// init all 
		//
		
		Fruit.Init();
		FruitManager.Init();
		DeadFruitManager.Init();

		// Galaxy and level are zero-based but file names are one-based: galaxy 0 and level 2 give
		// "/map_1_3.txt".
		String szLevel = "/map_" + (m_nCurrentGalaxy + 1) + "_" + (m_nCurrentLevel + 1) + ".txt";
		FruitManager.LoadFromFile(szLevel);
		
		Splatter.Init();
	}

//-------------------------------------------------------------------

	public static void Load2(DataInputStream dis)
	{
		// Resets per-run state after Load1 has built the level; setting m_bGameActive here is what
		// lets Update and Render do their work.
		CGLevelStats.Reset();
		
		m_bPause = false;
		m_nEngineTime = 0;
		m_bGameOver = false;
		m_nGameOverDelay = 0;
		m_nGameResult = 0;
		m_nUpdateDeltaTime = 0;
		m_bGameActive = true;
		m_nComboStartTime = -1;
		
		// Clears the first ten entries of FruitManager's last-destroyed times for the new run.
		for (int i = 0; i < 10; ++i)
			FruitManager.m_arrLastDestroyedTime[i] = 0;
		
		ExtraLifeManager.Init();
		PowerUpManager.Init();
		PowerUpManager.InitTextures();
		SplatterManager.Init();
		FingerTrail.Init();
		
		CGDynamicObj.ClearCurrentDynamics();
	}

//-------------------------------------------------------------------
	
	public static void Update(int nDeltaTimeInMs)
	{
		// Paused or inactive frames add nothing to m_nEngineTime and leave m_nUpdateDeltaTime at
		// its previous value.
		if (m_bPause || !m_bGameActive)
			return;
		
		m_nUpdateDeltaTime = nDeltaTimeInMs;
		m_nEngineTime  += m_nUpdateDeltaTime;
		// split long frames into 30 ms steps
		if(m_nUpdateDeltaTime > 30)
		{
			// Trace for 75 ms: the loop runs steps at nT 30 and 60 and stops at 90, then 75 % 30 =
			// 15 runs one last step, for 75 ms in total; 60 ms gives two steps and no remainder. A
			// delta of 30 or less takes the single-step branch.
			int nT = 30;
			while(nT<=m_nUpdateDeltaTime)
			{
				UpdateInternal(30);
				nT+=30;
			}
			nT = m_nUpdateDeltaTime%30;
			if(nT>0)UpdateInternal(nT);
		}
		else UpdateInternal(m_nUpdateDeltaTime);
	}
	
//-------------------------------------------------------------------

	public static void UpdateInternal(int nRealDeltaTimeInMs)
	{
		if (m_bPause)	
			return;

		int nDeltaTimeInMs = nRealDeltaTimeInMs;
		
		// update stats
		
		CGLevelStats.m_nTimeStatsInMs += nDeltaTimeInMs;
		
		
		// update time
		
		if (m_nComboStartTime >= 0)
			m_nComboStartTime += nDeltaTimeInMs;

		
		// update managers
		
		FruitManager.Update(nDeltaTimeInMs);
		// Managers advance in this fixed order each step, and the combo check below reads
		// FruitManager only after all of them have moved.
		DeadFruitManager.Update(nDeltaTimeInMs);
		SplatterManager.Update(nDeltaTimeInMs);
		FingerTrailManager.Update(nDeltaTimeInMs);
		ExtraLifeManager.Update(nDeltaTimeInMs);
		PowerUpManager.Update(nDeltaTimeInMs);
		
		// check combo
		
		int nNumFruits = FruitManager.CheckCombo();
		// Only two or more fruit count as a combo; the animation asset name is built from the
		// count, so three fruit load "combo_x3.do".
		if (nNumFruits >= 2)
		{
			// create combo animation
			System.out.println(" COMBO " + nNumFruits);

			CGDynamicObj.AddToCurrentDynamics("combo_x" + nNumFruits + ".do", 0.5f * UIScreen.DESIGN_WIDTH, 0.5f * UIScreen.DESIGN_HEIGHT, 0);
		
			CGAchievements.CheckDoCombo(nNumFruits);
			if (PowerUpManager.IsActive(PowerUpManager.eBonus))
				CGAchievements.CheckFruitsKilledPower(PowerUpManager.eBonus, nNumFruits);
		
			// add obligatory bonus
			
			int nBonus = (nNumFruits * nNumFruits - nNumFruits) * 25;
			// The bonus is 25 times n*(n-1): 2 fruit give 50, 3 give 150 and 4 give 300. An active
			// eBonus power-up then adds its variable times the fruit count on top.
			CGLevelStats.AddScore(nBonus);
			
			// add dependent on active powerup multi score
			
			if (PowerUpManager.IsActive(PowerUpManager.eBonus))
				CGLevelStats.AddScore((int)PowerUpManager.GetVar(PowerUpManager.eBonus) * nNumFruits);
			
				
			// play sound
			if (nNumFruits < 10)
			{
				// Combos under 10 fruit pick one of three sounds through RandSync; 10 or more play
				// eCombo4.
				int n = RandSync.nextInt(3);
				if (n == 0) CGSoundSystem.Play(CGSoundSystemEnums.eCombo1, false);
				else if (n == 1) CGSoundSystem.Play(CGSoundSystemEnums.eCombo2, false);
				else CGSoundSystem.Play(CGSoundSystemEnums.eCombo3, false);
			}
			else
				CGSoundSystem.Play(CGSoundSystemEnums.eCombo4, false);
		}
		
		// check for game over
		
		if (m_bGameActive && m_bGameOver && m_nGameOverDelay > 0)
		{
			// Decremented once per step, so the 2000 ms set by an event ends after that much
			// update time. Clamping to 0 also keeps this block from running again, and both
			// screens are cleared before the result screen is set.
			m_nGameOverDelay -= nDeltaTimeInMs;
			if (m_nGameOverDelay <= 0)
			{
				m_nGameOverDelay = 0;
				
				UIScreen.SetCurrentScreen(null);
				UIScreen.SetNextScreen(null);
				
				if (m_nGameResult < 0)
				{
					UIScreen.SetCurrentScreen(new LevelWinScreen());
				}
				else
				{
					UIScreen.SetCurrentScreen(new LevelWinScreen());
				}
			}
		}
	}
	
//-------------------------------------------------------------------

	public static void EventWin()
	{
		// Only the first of EventWin or EventLost in a run takes effect; later calls do nothing
		// until Load2 clears m_bGameOver. A result of 1 marks a win.
		if (!m_bGameOver)
		{
			// set game result
			
			m_bGameOver = true;
			m_nGameOverDelay = 2000;
			m_nGameResult    = 1;
			
			
			// disable powerups
			
			PowerUpManager.Stop(PowerUpManager.GetActive());
			
			CGDynamicObj.AddToCurrentDynamics("lvl_win.do", 0.5f * UIScreen.DESIGN_WIDTH, 0.5f * UIScreen.DESIGN_HEIGHT, 0);
			CGSoundSystem.Play(CGSoundSystemEnums.eLvlWin, false);
		}
	}

//-------------------------------------------------------------------
	
	public static void EventLost(boolean bPlaySound)
	{
		// A result of -1 marks a loss; bPlaySound controls only the lose sound, and the animation
		// is added either way.
		if (!m_bGameOver)
		{
			// set game result
		
			m_bGameOver = true;
			m_nGameOverDelay = 2000;
			m_nGameResult    = -1;
			
			// disable powerups
			
			PowerUpManager.Stop(PowerUpManager.GetActive());
			CGDynamicObj.AddToCurrentDynamics("lvl_lost.do", 0.5f * UIScreen.DESIGN_WIDTH, 0.5f * UIScreen.DESIGN_HEIGHT, 0);
			if (bPlaySound)
				CGSoundSystem.Play(CGSoundSystemEnums.eLvlLose, false);
		}
	}
	
//-------------------------------------------------------------------

	public static void Render()
	{
		// The camera is reset to the origin on every frame.
		m_fCameraPosX = 0;
		m_fCameraPosY = 0;
		
		// render splatters
		
		if (m_bGameActive)
		{
			// Managers render in this fixed order: splatters, then shadows of live and dead fruit,
			// power-ups, lives, the fruit themselves, and the finger trail last.
			SplatterManager.Render();
			FruitManager.RenderShadow();
			DeadFruitManager.RenderShadow();
			PowerUpManager.Render();
			ExtraLifeManager.Render();
			DeadFruitManager.Render();
			FruitManager.Render();
			FingerTrailManager.Render();
		}
		
		// Dynamics step by the delta stored by the last Update, even when the game is inactive or
		// paused.
		CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime);
	}
	
	
//-------------------------------------------------------------------

	public static void CheckTouch(int nTouchFromX, int nTouchFromY, int nTouchToX, int nTouchToY)
	{
		// Passes the swipe segment, from-point and to-point, to FruitManager unchanged.
		FruitManager.CheckTouch(nTouchFromX, nTouchFromY, nTouchToX, nTouchToY);
	}
	
//-------------------------------------------------------------------

}
