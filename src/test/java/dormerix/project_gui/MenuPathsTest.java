/*
 * Drives every menu path through the Menus helpers. start answers the sound prompt and brings up
 * the main menu. tap presses a control by its ID and is used as returning the screen shown
 * afterwards; open shows a given screen, and field reads a named field of a control. Career,
 * options and boost choices are static, so tests set the values they depend on before tapping.
 * Screens are compared by class, or by identity where a path must return the same screen object.
 */
package dormerix.project_gui;

import static dormerix.project_gui.Menus.field;
import static dormerix.project_gui.Menus.open;
import static dormerix.project_gui.Menus.start;
import static dormerix.project_gui.Menus.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gameplay.PowerUpManager;
import dormerix.system.Options;

/**
 * Every menu path, run from the Activity on the device stand-in at 1024x600 (layouts scaled by
 * 1.25 and centred), tapping where the controls are drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuPathsTest
{
    @Test
    public void soundPromptYesTurnsSoundOn()
    {
        Device d = start(1024, 600, true);
        assertTrue(d.screen() instanceof MainMenuScreen);
        assertTrue(Options.MusicOnOff && Options.SoundOnOff);
        assertEquals(0.5f, Options.MusicVolume, 0);
    }

    @Test
    public void soundPromptNoTurnsSoundOff()
    {
        Device d = start(1024, 600, false);
        assertTrue(d.screen() instanceof MainMenuScreen);
        assertFalse(Options.MusicOnOff || Options.SoundOnOff);
    }

    @Test
    public void mainMenuOpensEachScreenAndComesBack()
    {
        Device d = start(1024, 600, true);
        UIScreen menu = d.screen();
        // Each pair is a main menu control that opens a screen and the control on that screen that
        // goes back, e.g. 122 opens options and 130 returns.
        int[][] paths = { { 120, 300 }, { 121, 300 }, { 122, 130 }, { 124, 103 }, { 125, 320 }, { 123, 101 } };
        Class<?>[] opened = { SelectWorldScreen.class, AchievementsScreen.class, OptionsScreen.class,
                              SubHelp1Screen.class, ShopScreen.class, AbortAppScreen.class };
        for (int i = 0; i < paths.length; i++)
        {
            assertSame(opened[i], tap(d, paths[i][0]).getClass());
            assertTrue(tap(d, paths[i][1]) instanceof MainMenuScreen);
        }
        // Sub-screens return to this menu; world select builds a new one.
        assertSame(menu.getClass(), d.screen().getClass());
        // 123 opens the quit prompt and 100 confirms it, which finishes the Activity.
        tap(d, 123);
        tap(d, 100);
        assertTrue(d.activity.isFinishing());
    }

    @Test
    public void worldsAndLevelsUnlockWithTheCareer()
    {
        Device d = start(1024, 600, true);
        CGUserCareer.SetAdventureLevel(8);
        for (int i = 0; i < 9; i++)
            CGUserCareer.arrLevelStats[i].m_nStars = i % 4;
        tap(d, 120);
        // At adventure level 8 world 2 (111) is still inactive, and tapping it or 251 keeps the
        // world select screen.
        assertFalse(d.screen().findByID(111).getActive());
        assertTrue(d.screen().findByID(251).getVisible() && d.screen().findByID(252).getVisible());
        assertTrue(tap(d, 251) instanceof SelectWorldScreen);
        assertTrue(tap(d, 111) instanceof SelectWorldScreen);

        UIScreen levels = tap(d, 110);
        assertTrue(levels.findByID(90).getActive() && !levels.findByID(95).getVisible());
        // Control 21's texture serves as the filled star; the empty star is loaded by path, and
        // assertSame needs CreateFilteredTexture to return the same object for a path already
        // loaded.
        Object star = field(levels.findByID(20 + 1), "m_Texture");
        Object empty = TextureManager.CreateFilteredTexture("/menu/level_star_empty.png");
        assertSame(empty, field(levels.findByID(10 + 1), "m_Texture"));
        assertSame(empty, field(levels.findByID(20 + 2), "m_Texture"));
        assertSame(star, field(levels.findByID(30 + 2), "m_Texture"));
        assertSame(star, field(levels.findByID(40 + 3), "m_Texture"));

        // Level 1-9 won, as the game ends it: world 2 opens and its screen leads to 2-1
        winLevel(d, 0, 8);
        assertTrue(tap(d, 60) instanceof World2UnlockedScreen);
        // From the world 2 screen, 300 leads to boost select, 300 back to world 2's level select
        // where only level 1 is active, and 300 again to world select with 111 active and 112 not.
        assertTrue(tap(d, 300) instanceof SelectBoostScreen);
        levels = tap(d, 300);
        assertTrue(levels.findByID(10).getActive() && !levels.findByID(20).getActive());
        assertTrue(levels.findByID(25).getVisible());
        UIScreen worlds = tap(d, 300);
        assertTrue(worlds.findByID(111).getActive() && !worlds.findByID(112).getActive());

        winLevel(d, 1, 8);
        assertTrue(tap(d, 60) instanceof World3UnlockedScreen);
        // After world 2's last level the same three backs reach world select with world 3 (112)
        // active, and opening it sets the current galaxy to 2.
        tap(d, 300);
        tap(d, 300);
        worlds = tap(d, 300);
        assertTrue(worlds.findByID(112).getActive() && !worlds.findByID(252).getVisible());
        assertTrue(tap(d, 112) instanceof SelectLevelScreen);
        assertEquals(2, CGEngine.m_nCurrentGalaxy);
    }

    private static void winLevel(Device d, int nGalaxy, int nLevel)
    {
        // The career is put exactly at the level being won, galaxy * 9 + level, e.g. 17 for galaxy
        // 1, level 8; the win screen is then shown directly and runs 60 ms before any tap.
        CGUserCareer.SetAdventureLevel(nGalaxy * 9 + nLevel);
        CGEngine.m_nCurrentGalaxy = nGalaxy;
        CGEngine.m_nCurrentLevel = nLevel;
        CGLevelStats.m_Lifes = 2;
        UIScreen.SetCurrentScreen(new LevelWinScreen());
        d.run(60);
    }

    @Test
    public void boostSocketsFillInOrderAndPlayNeedsBoth()
    {
        Device d = start(1024, 600, true);
        tap(d, 120);
        tap(d, 110);
        UIScreen boost = tap(d, 10);
        assertTrue(boost instanceof SelectBoostScreen);
        assertFalse(boost.findByID(110).getActive());
        // 503 fills the first socket with boost 2 and 501 the second with boost 0; a chosen
        // boost's control goes inactive, and Play (110) is active only with both sockets filled.
        tap(d, 503);
        tap(d, 501);
        assertEquals(2, SelectBoostScreen.boostTable[0]);
        assertEquals(0, SelectBoostScreen.boostTable[1]);
        assertFalse(boost.findByID(503).getActive());
        assertTrue(boost.findByID(110).getActive());
        // With both sockets full 502 changes nothing; 200 empties the first to -1, re-enabling 503
        // and disabling Play, so tapping Play stays here, and 504 then fills the empty first
        // socket with boost 3.
        tap(d, 502);
        assertEquals(2, SelectBoostScreen.boostTable[0]);
        tap(d, 200);
        assertEquals(-1, SelectBoostScreen.boostTable[0]);
        assertTrue(boost.findByID(503).getActive() && !boost.findByID(110).getActive());
        assertSame(boost, tap(d, 110));
        tap(d, 504);
        assertEquals(3, SelectBoostScreen.boostTable[0]);

        assertTrue(tap(d, 602) instanceof InfoBoostScreen);
        assertSame(boost, tap(d, 300));
        assertTrue(tap(d, 301) instanceof ShopScreen);
        assertSame(boost, tap(d, 320));
        assertEquals(3, SelectBoostScreen.boostTable[0]);
        assertTrue(tap(d, 110) instanceof LoadingScreen);
    }

    @Test
    public void shopBuyTakesThePriceAndFillsAStar()
    {
        Device d = start(1024, 600, true);
        CGUserCareer.AddPoints(1000 - CGUserCareer.GetPoints());
        ShopScreen shop = (ShopScreen)tap(d, 125);
        int nLevel = PowerUpManager.GetLevel(1);
        Object grey = TextureManager.CreateFilteredTexture("/menu/ico_star_1g.png");
        // For boost 1 the star of its next level has ID 131 + 1 + 10 * level; it is grey before
        // buying and takes the shop's first texture after.
        assertSame(grey, field(shop.findByID(131 + 1 + 10 * nLevel), "m_Texture"));
        tap(d, 312);
        assertEquals(1000 - ShopScreen.prizes[nLevel], CGUserCareer.GetPoints());
        assertEquals(nLevel + 1, PowerUpManager.GetLevel(1));
        assertSame(shop.m_Textures[0], field(shop.findByID(131 + 1 + 10 * nLevel), "m_Texture"));
        // 200 points left: the next level costs more, so buying is off
        assertFalse(shop.findByID(312).getActive());
        tap(d, 312);
        assertEquals(nLevel + 1, PowerUpManager.GetLevel(1));
    }

    @Test
    public void optionsMusicCreditsAndReset()
    {
        Device d = start(1024, 600, true);
        UIScreen options = tap(d, 122);
        // A check on 102 means music off: tapping it stops the music, and the check survives
        // leaving and reopening options.
        assertFalse(options.findByID(102).getCheck());
        assertTrue(CGSoundSystem.IsMusicPlayed());
        tap(d, 102);
        assertTrue(options.findByID(102).getCheck());
        assertFalse(Options.MusicOnOff || CGSoundSystem.IsMusicPlayed());
        tap(d, 130);
        assertTrue(tap(d, 122).findByID(102).getCheck());
        tap(d, 102);
        assertTrue(Options.MusicOnOff && CGSoundSystem.IsMusicPlayed());

        UIScreen about = tap(d, 112);
        float fStart = (Float)field(about.findByID(200), "m_fScrollPos");
        // The credits text scrolls by itself; more than 10 units of scroll within 5000 ms is
        // enough.
        assertTrue(d.runUntil(() -> (Float)field(about.findByID(200), "m_fScrollPos") > fStart + 10, 5000));
        options = tap(d, 100);
        assertTrue(options instanceof OptionsScreen);

        // 114 opens the reset prompt: 101 cancels and keeps adventure level 5, 100 confirms and
        // puts it back to 0.
        CGUserCareer.SetAdventureLevel(5);
        assertTrue(tap(d, 114) instanceof ResetAppScreen);
        assertSame(options, tap(d, 101));
        assertEquals(5, CGUserCareer.GetAdventureLevel());
        tap(d, 114);
        assertSame(options, tap(d, 100));
        assertEquals(0, CGUserCareer.GetAdventureLevel());
    }

    @Test
    public void achievementsBrowseAndWrap()
    {
        Device d = start(1024, 600, true);
        AchievementsScreen a = (AchievementsScreen)tap(d, 121);
        UIStaticText number = (UIStaticText)a.findByID(13);
        assertEquals("1/48", field(number, "m_szText"));
        // 40 steps back from the first entry to the last and 50 forward from the last to the
        // first; m_nValue is the 0-based index, so after i more taps it is i, and one tap past
        // 48/48 wraps to 1/48.
        tap(d, 40);
        assertEquals("48/48", field(number, "m_szText"));
        tap(d, 50);
        for (int i = 1; i < 48; i++)
        {
            tap(d, 50);
            assertEquals(i, a.m_nValue);
        }
        tap(d, 50);
        assertEquals("1/48", field(number, "m_szText"));
    }

    @Test
    public void helpTextScrollsWithItsArrows()
    {
        Device d = start(1024, 600, true);
        UIScreen help = tap(d, 124);
        UIStaticText text = (UIStaticText)help.findByID(200);
        // At the top arrow 350 is hidden and 351 shown; dragging up scrolls the text so 350 shows,
        // dragging back down hides it again, and neither drag changes the screen.
        assertTrue(text.isScrollersNeeded());
        assertFalse(help.findByID(350).getVisible());
        assertTrue(help.findByID(351).getVisible());
        d.swipe(512, 400, 512, 100);
        assertTrue(help.findByID(350).getVisible());
        assertSame(help, d.screen());
        d.swipe(512, 100, 512, 500);
        assertFalse(help.findByID(350).getVisible());
    }

    @Test
    public void helpConsoleAndInfoScreensOpenAndClose()
    {
        Device d = start(1024, 600, true);
        UIScreen menu = d.screen();
        UIScreen help = open(d, new HelpScreen());
        // 113 opens the paged help: 102 is hidden on the first page, six taps of 103 reach index 6
        // where 103 hides, 102 steps back to 5, and 101 returns to the same help screen.
        SubHelp2Screen pages = (SubHelp2Screen)tap(d, 113);
        assertFalse(pages.findByID(102).getVisible());
        for (int i = 0; i < 6; i++)
            tap(d, 103);
        assertEquals(6, pages.m_nCurrentIndex);
        assertFalse(pages.findByID(103).getVisible());
        tap(d, 102);
        assertEquals(5, pages.m_nCurrentIndex);
        assertSame(help, tap(d, 101));
        SubHelp3Screen powerups = (SubHelp3Screen)tap(d, 114);
        tap(d, 103);
        assertEquals(1, powerups.m_nCurrentIndex);
        assertSame(help, tap(d, 101));
        UIScreen enemy = tap(d, 115);
        assertTrue(enemy instanceof SubHelp4Screen);
        assertFalse(enemy.findByID(102).getVisible() || enemy.findByID(103).getVisible());
        assertSame(help, tap(d, 101));
        assertSame(menu, tap(d, 130));

        open(d, new ConsoleScreen());
        int nShowFPS = ConsoleScreen.m_nShowFPS;
        // Three taps on 109 flip m_nShowFPS once between 0 and 1, and three more flip it back.
        for (int i = 0; i < 3; i++)
            tap(d, 109);
        assertEquals(1 - nShowFPS, ConsoleScreen.m_nShowFPS);
        for (int i = 0; i < 3; i++)
            tap(d, 109);
        assertEquals(nShowFPS, ConsoleScreen.m_nShowFPS);
        assertSame(menu, tap(d, 120));

        TextInfoScreen info = (TextInfoScreen)open(d, new TextInfoScreen());
        // Each info screen takes its text after opening and closes back to the same main menu,
        // TextInfoScreen by 101 and TutorialInfoScreen by 100.
        info.SetString(ApplicationData.defaultFont.encodeDynamicString("Hello"));
        assertSame(menu, tap(d, 101));
        TutorialInfoScreen tutorial = (TutorialInfoScreen)open(d, new TutorialInfoScreen(false, 0));
        tutorial.SetString(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_TEXT"));
        assertTrue(tutorial.findByID(111).getVisible());
        assertSame(menu, tap(d, 100));
    }

    @Test
    public void hudLetsSwipesThroughAndComesBackLiveFromPause()
    {
        Device d = start(1024, 600, true);
        tap(d, 120);
        tap(d, 110);
        // Boosts 0 and 1 fill both sockets so Play (110) can start loading, which may take up to
        // 20000 ms to reach the HUD.
        tap(d, 10);
        tap(d, 501);
        tap(d, 502);
        tap(d, 110);
        assertTrue(d.runUntil(() -> d.screen() instanceof HudScreen, 20000));
        UIScreen hud = d.screen();
        // The game follows the finger while it is down; the release clears its point
        MyGame game = (MyGame)ApplicationData.getGame();
        int[] farthest = { -1 };
        // The listener keeps the largest last touch X seen while frames run during the swipe; it
        // must reach the swipe's end at 900 without the HUD giving way.
        d.screenListener = s -> farthest[0] = Math.max(farthest[0], game.m_nLastTouchX);
        d.swipe(100, 300, 900, 310);
        assertEquals(900, farthest[0]);
        assertSame(hud, d.screen());

        assertTrue(tap(d, 101) instanceof LevelPauseScreen);
        assertTrue(CGEngine.m_bPause);
        // Resume gives back the same HUD; 100 ms later it is neither closing nor paused, and 101
        // still opens pause.
        assertSame(hud, tap(d, 126));
        d.run(100);
        assertSame(hud, d.screen());
        assertFalse(hud.isReadyForClose() || CGEngine.m_bPause);
        assertTrue(tap(d, 101) instanceof LevelPauseScreen);
    }
}
