/*
 * Runs the in-game heads-up display over the level. The constructor loads a layout and finds the
 * score text, two cooldown texts, three life images, two boost buttons and the progress bar by ID.
 * It skins the two boost buttons from SelectBoostScreen's texture tables, using the two boosts
 * chosen there. Each onUpdate reads shared static game state (CGLevelStats score and lives,
 * FruitManager progress, PowerUpManager availability and cooldowns) and pushes it into those
 * widgets. The boost buttons start their boost, and the pause button or back sets
 * CGEngine.m_bPause and swaps to LevelPauseScreen with this screen as its parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.FruitManager;
import dormerix.project_gameplay.PowerUpManager;

public class HudScreen extends UIScreen {
	/**
	 * The life image IDs run in reverse, so LIFE3 (ID 10) is the slot that looks full only at
	 * three lives, and LIFE1 (ID 12) stays full down to one life.
	 */
	public final static int ID_IMAGE_LIFE1 = 12;
	public final static int ID_IMAGE_LIFE2 = 11;
	public final static int ID_IMAGE_LIFE3 = 10;
	public final static int ID_IMAGE_PROGRESS_BAR = 310;
	public final static int ID_STATIC_SCORE = 205;
	public final static int ID_STATIC_POWER0 = 206;
	public final static int ID_STATIC_POWER1 = 207;
	public final static int ID_BUTTON_PAUSE = 101;
	public final static int ID_BUTTON_POWER0 = 8;
	public final static int ID_BUTTON_POWER1 = 9;

	CGTexture m_LifeTextures[] = null;
	CGTexture m_ComboTextures[] = null;
	UIStaticText m_Result = null;
	UIStaticText cd0 = null;
	UIStaticText cd1 = null;
	UIImage progressBar = null;
	UIButton power0 = null;
	UIButton power1 = null;
	/**
	 * Boost indices are copied from SelectBoostScreen.boostTable when the screen is built. They
	 * index the texture tables, serve as keys for PowerUpManager, and are added to ePower1 to pick
	 * the sound.
	 */
	int[] powers = new int[2];
	/**
	 * This is the full bar width from the layout, read once. onUpdate scales from this stored
	 * value, not the current width, so the shrinking never compounds from frame to frame.
	 */
	float progressStart;

	public HudScreen() {
		super();

		m_nModalScreen = 0;

		SetAlignment(3);

		loadFromFile("/hud_default.lrs");

		// The null checks let construction go on when the layout lacks one of these text elements.
		m_Result = (UIStaticText) findByID(ID_STATIC_SCORE);
		if (m_Result != null) {
			m_Result.setAlignment(6);
			m_Result.SetFontID(0);
			m_Result.setFontSize(38.0F);
			m_Result.setText(CGLevelStats.m_ScoreString);
		}

		cd0 = (UIStaticText) findByID(ID_STATIC_POWER0);
		if (cd0 != null) {
			cd0.setAlignment(3);
			cd0.SetFontID(0);
			cd0.setFontSize(34.0F);
			cd0.setText("");
		}
		
		cd1 = (UIStaticText) findByID(ID_STATIC_POWER1);
		if (cd1 != null) {
			cd1.setAlignment(3);
			cd1.SetFontID(0);
			cd1.setFontSize(34.0F);
			cd1.setText(ApplicationData.defaultFont.encodeDynamicString(""));
		}
		// Index 0 is the texture for a life still held and index 1 is the one for a lost life, as
		// onUpdate uses them.
		m_LifeTextures = new CGTexture[2];
		m_LifeTextures[0] = TextureManager.AddTexture("/menu/h_0.png");
		m_LifeTextures[1] = TextureManager.AddTexture("/menu/h_0_1.png");

		
		powers[0] = SelectBoostScreen.boostTable[0];
		powers[1] = SelectBoostScreen.boostTable[1];
				
		// All three button states get the boost's textures, so the button shows the chosen boost
		// whether it is normal, selected or inactive.
		power0 = (UIButton) findByID(ID_BUTTON_POWER0);
		power0.changeNormalTextures(SelectBoostScreen.m_Textures[powers[0]]);
		power0.changeSelectedTextures(SelectBoostScreen.m_Textures[powers[0]]);
		power0.changeInactiveTextures(SelectBoostScreen.m_InactiveTextures[powers[0]]);
		
		power1 = (UIButton) findByID(ID_BUTTON_POWER1);
		power1.changeNormalTextures(SelectBoostScreen.m_Textures[powers[1]]);
		power1.changeSelectedTextures(SelectBoostScreen.m_Textures[powers[1]]);
		power1.changeInactiveTextures(SelectBoostScreen.m_InactiveTextures[powers[1]]);
		
		progressBar = (UIImage)findByID(ID_IMAGE_PROGRESS_BAR);
		// The width must be captured here, before the first onUpdate resizes the bar.
		progressStart = progressBar.width;
	}

	@Override
	public void onUpdate(int delta) {
		super.onUpdate(delta);
		m_Result.setText(ApplicationData.defaultFont.encodeDynamicString(CGLevelStats.m_ScoreString));
		// Only the width changes. For example, with progressStart 200 and m_Progress 0.25 the
		// width becomes (int)(200*0.75) = 150, and at m_Progress 1 the bar has zero width.
		progressBar.setPositionAndSize((int)progressBar.left, (int)progressBar.top, (int)(progressStart*(1-FruitManager.m_Progress)), (int)progressBar.height);
		
		// Lifes
		if (CGLevelStats.m_Lifes == 3) {
			((UIImage) findByID(ID_IMAGE_LIFE3))
					.setTexture(m_LifeTextures[0]);
		} else {
			((UIImage) findByID(ID_IMAGE_LIFE3))
					.setTexture(m_LifeTextures[1]);
		}
		// Each slot looks full when the life count is at least its number. With 2 lives, LIFE3
		// gets the lost texture while LIFE2 and LIFE1 look full.
		if (CGLevelStats.m_Lifes >=2) {
			((UIImage) findByID(ID_IMAGE_LIFE2))
					.setTexture(m_LifeTextures[0]);
		} else {
			((UIImage) findByID(ID_IMAGE_LIFE2))
					.setTexture(m_LifeTextures[1]);
		}
		if (CGLevelStats.m_Lifes >= 1) {
			((UIImage) findByID(ID_IMAGE_LIFE1))
					.setTexture(m_LifeTextures[0]);
		} else {
			((UIImage) findByID(ID_IMAGE_LIFE1))
					.setTexture(m_LifeTextures[1]);
		}
		
		// The button's active state follows CanUse on every frame. While a cooldown remains, the
		// text shows the time left divided by 1000; otherwise it is blanked.
		power0.setActive(PowerUpManager.CanUse(powers[0]));
		if (PowerUpManager.GetCooldownLeft(powers[0]) > 0) {
			cd0.setText(ApplicationData.defaultFont.encodeDynamicString(""+PowerUpManager.GetCooldownLeft(powers[0])/1000));
		} else {
			cd0.setText(ApplicationData.defaultFont.encodeDynamicString(""));
		}
		
		power1.setActive(PowerUpManager.CanUse(powers[1]));
		if (PowerUpManager.GetCooldownLeft(powers[1]) > 0) {
			cd1.setText(ApplicationData.defaultFont.encodeDynamicString(""+PowerUpManager.GetCooldownLeft(powers[1])/1000));
		} else {
			cd1.setText(ApplicationData.defaultFont.encodeDynamicString(""));
		}
	
	}

	@Override
	public boolean onTouchDownAction(int nID) {
		// Touch-down is never consumed; all button actions happen on touch-up.
		return false;
	}

	@Override
	public boolean onTouchUpAction(int nID) {

		if (nID == ID_BUTTON_PAUSE) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			return true;
		}
		
		if (nID == ID_BUTTON_POWER0) {
			// The sound index is the boost index offset from ePower1, so boost 0 plays ePower1 and
			// boost 1 plays the next entry.
			CGSoundSystem.Play(powers[0] + CGSoundSystemEnums.ePower1, false);
			PowerUpManager.Start(powers[0]);
			return true;
		}
	
		if (nID == ID_BUTTON_POWER1) {
			CGSoundSystem.Play(powers[1] + CGSoundSystemEnums.ePower1, false);
			PowerUpManager.Start(powers[1]);
			return true;
		}

		return false;
	}

	@Override
	public void onBack() {
		// The game is paused before the swap. The pause screen then becomes current at once
		// instead of waiting for a closing animation, and the pending next screen is cleared so it
		// is not opened a second time.
		CGEngine.m_bPause = true;
		UIScreen.SetNextScreen(new LevelPauseScreen());
		GetNextScreen().setParent(this);
		readyForClose = true;
		UIScreen.SetCurrentScreen(GetNextScreen());
		UIScreen.SetNextScreen(null);
		readyForClose = true;
	}
}
