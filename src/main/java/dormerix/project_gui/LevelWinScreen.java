/*
 * Shows the end-of-level result, loading the win layout if lives remain and the lost layout
 * otherwise. The constructor settles the outcome once: stars equal the remaining lives,
 * achievements are checked, the best star count is saved, the career unlock advances, and the
 * score is added to career points. onUpdate then reveals the stars one by one and counts the score
 * up. The buttons lead to the main menu, to a replay through LoadingScreen, or onward to the next
 * level, which may first pass through a world-unlock or end-of-career screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.PowerUpManager;

public class LevelWinScreen extends UIScreen {

	protected final static int ID_BUTTON_RETRY = 50;
	protected final static int ID_BUTTON_NEXT = 60;
	protected final static int ID_BUTTON_EXIT = 40;
	protected final static int ID_STATIC_TITLE = 15;
	protected final static int ID_STATIC_SCORE = 17;
	protected final static int ID_IMAGE_STAR1 = 10;
	protected final static int ID_IMAGE_STAR1_GRAY = 3;
	protected final static int ID_IMAGE_STAR2 = 11;
	protected final static int ID_IMAGE_STAR2_GRAY = 4;
	protected final static int ID_IMAGE_STAR3 = 12;
	protected final static int ID_IMAGE_STAR3_GRAY = 5;

	public static int showUnlockScreen = 0;

	protected boolean m_bEndOfCareer = false;
	protected boolean world2unlocked = false;
	protected boolean world3unlocked = false;

	/**
	 * Milliseconds (the summed delta) since the screen opened; the star reveals are timed against
	 * it.
	 */
	private int starIntervalTime = 0;
	private int numStars = 0;
	private float scoreCounter = 0;

	UIStaticText m_ScoreText;
	
	/**
	 * Each star's sound flag is cleared after its first play, so each sound plays once.
	 */
	private boolean soundStar1Pending = true;
	private boolean soundStar2Pending = true;
	private boolean soundStar3Pending = true;

	public LevelWinScreen() {
		super();
		CGEngine.m_bPause = true;
		if (CGLevelStats.m_Lifes > 0) {
			loadFromFile("/level_win.lrs");
		} else {
			loadFromFile("/level_lost.lrs");
		}
		
		m_ScoreText = ((UIStaticText) findByID(ID_STATIC_SCORE));
		m_ScoreText.setAlignment(6);
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2F);
		findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2F);
		findByID(ID_BUTTON_NEXT).SetChangeSizeOnSelect(1.2F);
		
		findByID(ID_IMAGE_STAR1).setVisible(false);
		findByID(ID_IMAGE_STAR2).setVisible(false);
		findByID(ID_IMAGE_STAR3).setVisible(false);

		((UIStaticText) findByID(ID_STATIC_TITLE)).setFontSize(28.0F);
		((UIStaticText) findByID(ID_STATIC_TITLE)).setAlignment(3);
		// The header shows the world and level 1-based; for example, galaxy 0 and level 4 give
		// "1-5".
		String header = ApplicationData.defaultFont.encodeDynamicString((CGEngine.m_nCurrentGalaxy+1)+"-"+(CGEngine.m_nCurrentLevel+1));
		((UIStaticText) findByID(ID_STATIC_TITLE)).setText(header);
		
		m_ScoreText.setFontSize(38.0F);

		m_nModalScreen = 1;
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		bDrawParent = false;

		int nMaxCareerLevel = CGUserCareer.GetAdventureLevel();
		// Flat career index: with eLevelsPerWorld levels per world, level L of galaxy G is
		// G*eLevelsPerWorld+L.
		int nCurrentCareerLevel = CGEngine.m_nCurrentGalaxy * CGEngine.eLevelsPerWorld
				+ CGEngine.m_nCurrentLevel;

		// Stars equal the lives left, so a loss (0 lives) gives 0 stars and the lost layout.
		numStars = CGLevelStats.m_Lifes;

		if (numStars > 0 && CGEngine.m_nCurrentLevel == 0) {
			CGAchievements.CompleteFinishFirstLevel();
		}

		if (numStars == 3) {
			CGAchievements.CompleteFinishWith3Lives();
		}

		if (numStars > 0 && !PowerUpManager.powerUsed) {
			CGAchievements.CompleteFinishWithoutPowers();
		}

		// Verify the number of stars
		if (CGUserCareer.arrLevelStats[nCurrentCareerLevel].m_nStars < numStars) {
			// Only a better star count is saved
			CGUserCareer.arrLevelStats[nCurrentCareerLevel].m_nStars = numStars;

			CGAchievements.CheckAllLevels3Stars();
		}

		System.out.println("nMaxCareerLevel = " + nMaxCareerLevel);
		System.out.println("nCurrentCareerLevel = " + nCurrentCareerLevel);
		// If this is the current unlocked level
		if (numStars >= 1
				&& nCurrentCareerLevel == nMaxCareerLevel
				&& nCurrentCareerLevel < CGUserCareer.eMaxLevels) {
			// The career advances only when the furthest unlocked level is won, so replaying
			// earlier levels unlocks nothing. Career indices 8, 17 and 26 set the flags that the
			// Next button routes through.
			CGUserCareer.SetAdventureLevel(nCurrentCareerLevel + 1);
			if (nCurrentCareerLevel == 26) {
				m_bEndOfCareer = true;
			} else if (nCurrentCareerLevel == 8) {
				world2unlocked = true;
			} else if (nCurrentCareerLevel == 17) {
				world3unlocked = true;
			}
		}

		// && binds tighter than ||, so Next is hidden when there are no stars, or when no
		// following level exists and the career end was not just reached.
		if (nCurrentCareerLevel + 1 >= CGUserCareer.eMaxLevels
				&& !m_bEndOfCareer
				|| numStars <= 0)
			findByID(ID_BUTTON_NEXT).setVisible(false);
		else
			findByID(ID_BUTTON_NEXT).setVisible(true);

		// Points are added on every result, losses included, before the galaxy-completion
		// achievements are checked.
		CGUserCareer.AddPoints(CGLevelStats.m_nScore);
		CGAchievements.CheckGalaxy1Completed();
		CGAchievements.CheckGalaxy2Completed();
		CGAchievements.CheckGalaxy3Completed();

	}

	@Override
	public void onUpdate(int delta){
		super.onUpdate(delta);
		starIntervalTime+=delta;
		
		// The stars appear after 500, 1000 and 1500 time units. A star past numStars is never
		// shown, so its gray counterpart stays visible.
		if (starIntervalTime > 500 && numStars>=1) {
			findByID(ID_IMAGE_STAR1).setVisible(numStars>=1);
			findByID(ID_IMAGE_STAR1_GRAY).setVisible(numStars<1);
			if (soundStar1Pending) {
				CGSoundSystem.Play(CGSoundSystemEnums.eStar1, false);
				soundStar1Pending = false;
			}
		}
		
		if (starIntervalTime > 1000 && numStars>=2) {
			findByID(ID_IMAGE_STAR2).setVisible(numStars>=2);
			findByID(ID_IMAGE_STAR2_GRAY).setVisible(numStars<2);
			if (soundStar2Pending) {
				CGSoundSystem.Play(CGSoundSystemEnums.eStar2, false);
				soundStar2Pending = false;
			}
		}
		
		if (starIntervalTime > 1500 && numStars>=3) {
			findByID(ID_IMAGE_STAR3).setVisible(numStars>=3);
			findByID(ID_IMAGE_STAR3_GRAY).setVisible(numStars<3);
			if (soundStar3Pending) {
				CGSoundSystem.Play(CGSoundSystemEnums.eStar3, false);
				soundStar3Pending = false;
			}
		}
		
		if(scoreCounter<CGLevelStats.m_nScore)
		{
			// Each frame adds score/2500 times delta, so the count-up takes about 2500 units of
			// delta. For example, a score of 5000 with delta 16 adds 32 per frame. After that the
			// exact score is shown in a larger font.
			scoreCounter += ((float)CGLevelStats.m_nScore/2500.0f)*delta;
			m_ScoreText.setText(ApplicationData.defaultFont.encodeDynamicString(""+((int)scoreCounter)));
		}
		else
		{
			m_ScoreText.setFontSize(42.0F);
			m_ScoreText.setText(ApplicationData.defaultFont.encodeDynamicString(""+CGLevelStats.m_nScore));
		}
		
	}
	
	@Override
	public void onFocusBack() {
		super.onFocusBack();
		ApplicationData.setGameMode();
	}

	@Override
	public void drawBackground() {

		long color = 0x96000000L;
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight, color);

	}

	@Override
	public void onBack() {
		// Back behaves exactly like the exit button, returning to the main menu.
		onTouchUpAction(ID_BUTTON_EXIT);
	}

	@Override
	public boolean onTouchUpAction(int nID) {

		if (nID == ID_BUTTON_EXIT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			SetNextScreen(new MainMenuScreen());
			GetNextScreen().setParent(this);
			ApplicationData.setMainMenuMode();
			CGEngine.m_bGameActive = false;
			readyForClose = true;
			StartAnimationOut();
			return true;
		}
		if (nID == ID_BUTTON_RETRY) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new LoadingScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			return true;
		}
		if (nID == ID_BUTTON_NEXT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			// The unlock screens take priority in the order world 2, world 3, end of career, and
			// any of them replaces the normal advance.
			if(world2unlocked) {
				SetNextScreen(new World2UnlockedScreen());
				GetNextScreen().setParent(this);
				readyForClose = true;
				StartAnimationOut();
				return true;
			}
			if(world3unlocked) {
				SetNextScreen(new World3UnlockedScreen());
				GetNextScreen().setParent(this);
				readyForClose = true;
				StartAnimationOut();
				return true;
			}

			if (m_bEndOfCareer) {
				SetNextScreen(new EndOfCareerScreen());
				GetNextScreen().setParent(this);
				readyForClose = true;
				StartAnimationOut();
				return true;
			}

			// This advances the level and rolls over at eLevelsPerWorld: the last level of galaxy
			// G becomes level 0 of galaxy G+1.
			CGEngine.m_nCurrentLevel++;
			if (CGEngine.m_nCurrentLevel >= CGEngine.eLevelsPerWorld) {
				CGEngine.m_nCurrentGalaxy++;
				CGEngine.m_nCurrentLevel = 0;
			}

			ApplicationData.setMainMenuMode();
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			// The parent is cleared, so the boost selection starts the next level without
			// returning to this screen.
			setParent(null);
			SetNextScreen(new SelectBoostScreen());
			readyForClose = true;
			StartAnimationOut();
			return true;
		}

		return false;
	}

}
