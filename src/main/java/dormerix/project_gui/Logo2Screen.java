/*
 * Shows a logo view on a black fill, then hands off once lifeTime passes 1500. If music is not
 * active a SoundScreen comes next; otherwise the sound enums are initialized and a SplashScreen
 * follows, and the out-transition and out-animation start together. A touch adds 3000 to lifeTime,
 * so the next update takes the same hand-off.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class Logo2Screen extends UIScreen
{
	public Logo2Screen()
	{
		loadFromFile("/logo2_view.lrs");
		SetTransition(eTransitionType_None, eTransitionType_Black, 400);
	}

	@Override
	public void onBack()
	{
		ApplicationData.quitApp();
	}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		return false;
	}

	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);

		// readyForClose makes the hand-off run only once, even though onUpdate keeps firing while
		// the transition plays.
		if (lifeTime > 1500f && !readyForClose)
		{
			if (!ApplicationData.audioManager.isMusicActive())
			{
				SetNextScreen(new SoundScreen());
			}
			else
			{
				CGSoundSystemEnums.initialize();
				SetNextScreen(new SplashScreen());
			}

			StartTransitionOut();
			StartAnimationOut();

			readyForClose = true;
		}

	}

	@Override
	public void paint()
	{
		Graphic2D.SetColor(0xff000000);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);

		drawControlls();

		drawTransition();
	}

	@Override
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		// Any touch skips the logo
		lifeTime += 3000f;

		return true;
	}
}
