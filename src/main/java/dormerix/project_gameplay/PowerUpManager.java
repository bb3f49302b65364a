/*
 * Keeps static per-type state for four power-ups, indexed 0 to 3 with eLast as the count:
 * remaining duration, cooldown, level and a type-specific strength value in arrVar. Only one power
 * is tracked as running, in currentActive; Start sets it, and Update or FrenzyStart clear it
 * through Stop. Init must run before Update, Start or CanUse, and InitTextures before Render.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;

public class PowerUpManager 
{
	public static final int BASE_COOLDOWN = 20000;
	public static final int BASE_DURATION[] = { 5000, 5000, 5000, 3000 };
	
	public static final int eBonus = 0;
	public static final int eSlow = 1;
	public static final int eImmune = 2;
	public static final int eFreeze = 3;
	public static final int eLast = 4;

	static int arrDuration[];
	static float arrVar[];
	static int arrCooldown[];
	static int arrLevel[];

	static int currentActive;
	public static boolean powerUsed;
	public static boolean renderFrenzyOver;

	public static CGTexture m_Textures[];

	public static void InitTextures()
	{
		m_Textures = new CGTexture[eLast];
		for(int i = 0; i < eLast; i++) m_Textures[i] = TextureManager.CreateFilteredTexture("/menu/power_effect_" + i + ".png");
	}
	
	public static void Init()
	{
		powerUsed = false;
		renderFrenzyOver = true;
		arrDuration = new int[eLast];
		arrCooldown = new int[eLast];
		arrLevel = new int[eLast];
		arrVar = new float[eLast];
		
		for(int i = 0; i < eLast; i++)
		{
			arrDuration[i] = 0;
			// Each power starts with a 2000 ms cooldown, so none is usable at the very start.
			arrCooldown[i] = 2000;
			// Levels are copied from the career here; LevelUp changes only the career, so a new
			// level takes effect at the next Init.
			arrLevel[i] = CGUserCareer.arrPowerUpLevel[i];
			currentActive = -1;
		}
	}

	public static void Update(int nDeltaTimeInMs)
	{
		for(int i = 0; i < eLast; i++)
		{
			if(arrCooldown[i] > 0) arrCooldown[i] -= nDeltaTimeInMs;
			// Clamped to 0 because CanUse requires the cooldown to be exactly 0.
			if(arrCooldown[i] < 0) arrCooldown[i] = 0;
		}
		
		if(currentActive != -1)
		{
			arrDuration[currentActive] -= nDeltaTimeInMs;
			// Stops only once the time falls below 0, so a duration that lands on exactly 0 lasts
			// one more update.
			if(arrDuration[currentActive] < 0) PowerUpManager.Stop(currentActive);
		}
	}
	
	public static void Render()
	{
		if(currentActive > -1)
		{
			float size = 256;
			if(arrDuration[currentActive] < 1000)
			{
				// The effect shrinks over the last second, e.g. 500 ms left gives 128.
				size = (arrDuration[currentActive] / 1000.0f) * 256;
			}
			CGEngineRenderer.RenderPowerUpBG(0.8f * size);
			CGEngineRenderer.RenderPowerUpEffect(400, 240, m_Textures[currentActive], size);
		}
		else if(FruitManager.frenzyTime > 0)
		{
			float size = 256;
			if(FruitManager.frenzyTime < 1000)
			{
				// Removes the frenzy particle once while the flag is true; Init is what sets the
				// flag back to true.
				if(renderFrenzyOver)
				{
					renderFrenzyOver = false;
					int nIndex = CGDynamicObj.FindInCurrentDynamics("frenzy_run.do");
					CGDynamicObj.RemoveFromCurrentDynamics(nIndex, '1');
				}
				size = (FruitManager.frenzyTime / 1000.0f) * 256;
			}
			else if(FruitManager.frenzyTime > 12000)
			{
				// While frenzyTime is above 12000 the background grows with the time elapsed since
				// frenzy began.
				size = ((FruitManager.FRENZY_DURATION - FruitManager.frenzyTime) / 1000.0f) * 256;
			}
			CGEngineRenderer.RenderPowerUpBG(0.8f * size);
		}
	}
	
	/**
	 * Checks only the level; cooldown, active state and frenzy are checked by CanUse. Bonus
	 * strength is 5 * level (level 2 gives 10), slow is 0.4 + 0.08 * level (level 3 gives 0.64),
	 * immune lasts 5000 + 500 * level - 1 ms (level 2 gives 5999), freeze cooldown is 20000 - 2000
	 * * (level - 1) (level 3 gives 16000).
	 */
	public static void Start(int eType)
	{
		if(arrLevel[eType] >= 1)
		{
			powerUsed = true;
			CGAchievements.CheckUsePower(eType);
            
			switch(eType)
			{
				default:
					break;
					
				case eBonus:
					arrDuration[eType] = BASE_DURATION[eType];
					arrVar[eType] = 5 * arrLevel[eType]; 
					arrCooldown[eType] = BASE_COOLDOWN;
					break;

				case eSlow:
					arrDuration[eType] = BASE_DURATION[eType];
					arrVar[eType] = 0.4f + 0.08f * arrLevel[eType];
					arrCooldown[eType] = BASE_COOLDOWN;
					break;
				
				case eImmune:
					arrDuration[eType] = BASE_DURATION[eType] + (arrLevel[eType] * 500 - 1);
					arrVar[eType] = 0;
					arrCooldown[eType] = BASE_COOLDOWN;
					break;

				case eFreeze:
					arrDuration[eType] = BASE_DURATION[eType];
					arrVar[eType] = 0;
					arrCooldown[eType] = BASE_COOLDOWN - (arrLevel[eType] - 1) * 2000;
					break;
			}
			
			// The key must match a power_run template registered in MyGame.AddParticles.
			CGDynamicObj.AddToCurrentDynamics("power_run_" + eType + ".do", 400, 240, 0);

			currentActive = eType;
		}
	}

	public static void Stop(int eType)
	{
		// -1 means no active power, so FrenzyStart can call this unconditionally.
		if(eType != -1)
		{
			arrDuration[eType] = 0;
			currentActive = -1;
			
			int index = CGDynamicObj.FindInCurrentDynamics("power_run_" + eType + ".do");
			CGDynamicObj.RemoveFromCurrentDynamics(index, '1');
		}
	}
	
	public static float GetVar(int eType)
	{
		return arrVar[eType];
	}
	
	public static boolean CanUse(int eType)
	{
		// Usable only with no cooldown left, a level above 0, no active power, no frenzy running
		// and the game not over.
		if(arrCooldown[eType] == 0 && arrLevel[eType] > 0 && currentActive == -1 && FruitManager.frenzyTime <= 0 && !CGEngine.m_bGameOver) return true;
		return false;
	}
	
	public static int GetLevel(int eType)
	{
		return arrLevel[eType];
	}
	
	public static void LevelUp(int eType)
	{
		CGUserCareer.arrPowerUpLevel[eType]++;

		CGAchievements.CheckMaxPower0Completed();
		CGAchievements.CheckMaxPower1Completed();
		CGAchievements.CheckMaxPower2Completed();
		CGAchievements.CheckMaxPower3Completed();
	}
	
	public static int GetCooldownLeft(int eType)
	{
		return arrCooldown[eType];
	}
	
	public static int GetDurationLeft(int eType)
	{
		return arrDuration[eType];
	}

	public static boolean IsActive(int eType)
	{
		return currentActive == eType;
	}
	
	public static int GetActive()
	{
		return currentActive;
	}

	public static void FrenzyStart()
	{
		FruitManager.frenzyAvailable = false;
		FruitManager.frenzyTime = FruitManager.FRENZY_DURATION;

		Stop(currentActive);
		
		CGDynamicObj.AddToCurrentDynamics("frenzy_start.do", 400, 240, 0);
		CGDynamicObj.AddToCurrentDynamics("frenzy_run.do", 400, 240, 0);
		
		CGSoundSystem.Play(CGSoundSystemEnums.eLvlWin, false);
	}
}
