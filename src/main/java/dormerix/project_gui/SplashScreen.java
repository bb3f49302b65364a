/*
 * Shows the splash layout and counts update calls. The 20th call initialises the game data,
 * renderer, fruit packets, finger trails and boost textures. Once at least 25 calls have run and
 * lifeTime reaches 3000, control passes to MainMenuScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.FingerTrailManager;
import dormerix.project_gameplay.FruitPacket;

public class SplashScreen extends UIScreen
{
	int nTicker = 0;
	
    public SplashScreen()
    {
    	loadFromFile("/splash_view.lrs");    	
		SetTransition(eTransitionType_Black, eTransitionType_Black, 300);    	
    }

	public void onBack()
	{
		ApplicationData.quitApp();
	}

	public boolean onTouchUpAction(int nID)
	{
		return false;
	}

	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		nTicker++;		
		// Once the hand-over has started, later updates skip both the setup and the transition.
		if (readyForClose)
			return;
		
		if (nTicker==20)
		{
			ApplicationData.getApplicationData().initGame();
			CGEngineRenderer.Init();		
			FruitPacket.Init();
			FingerTrailManager.Init();
			SelectBoostScreen.createBoostsTextures();
			CGEngine.m_bGameActive = false;
		}
		
		if (nTicker>=25 && lifeTime>=3000)
		{
			SetNextScreen(new MainMenuScreen());
	        readyForClose = true;
	        StartTransitionOut();
	        StartAnimationOut();
		}
	}
	
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		// Skips the time wait but not the call count, so the setup at call 20 still runs first.
		lifeTime += 5000;
		return true;
	}
	
}
