/*
 * Drives a level straight through CGEngine. startGame and load repeat the set-up done by the
 * splash and loading screens, launch puts a fruit in a slot, and cut draws a short stroke over it.
 * update and play advance the engine in 30 ms steps, and play also cuts every fruit. Game state is
 * static and carries over between tests, so each test calls startGame and load first.
 * LevelDataTest reuses these helpers.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.EndOfCareerScreen;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LevelWinScreen;
import dormerix.project_gui.Menus;
import dormerix.project_gui.SelectBoostScreen;
import dormerix.project_gui.World2UnlockedScreen;

/**
 * The rules of a level, run through MyGame, CGEngine and the managers as the game joins them:
 * the splash's game set-up, the loading steps, then engine updates.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
    /** The Activity on a device, then what SplashScreen sets up for play. */
    static Device startGame()
    {
        Device d = Device.start(800, 480);
        ApplicationData.getApplicationData().initGame();
        CGEngineRenderer.Init();
        FruitPacket.Init();
        FingerTrailManager.Init();
        SelectBoostScreen.createBoostsTextures();
        // a new process on the phone: no achievement is left from an earlier run in this JVM
        CGAchievements.Reset();
        return d;
    }

    /** What LoadingScreen does for a level (0-based galaxy and level), short of showing the HUD. */
    static MyGame load(int galaxy, int level)
    {
        CGEngine.m_nCurrentGalaxy = galaxy;
        CGEngine.m_nCurrentLevel = level;
        MyGame game = (MyGame) ApplicationData.getGame();
        String map = "/map_" + (galaxy + 1) + ".lrs";
        game.startLoading(map);
        // Each of the four loading steps must report 1 before the level counts as loaded.
        for (int i = 0; i < 4; i++)
            assertEquals(1, game.stepLoading(map));
        return game;
    }

    static Fruit launch(int type, int slot)
    {
        Fruit f = FruitManager.NewFruit();
        f.Start(type, slot, 0, 80);
        // The fruit is added to FruitManager.m_Vector by hand; that is the list play walks to find
        // fruit to cut.
        FruitManager.m_Vector.addElement(f);
        return f;
    }

    /** A short stroke across the fruit's left edge. */
    static void cut(Fruit f)
    {
        // x is the fruit's left edge, its centre minus half its width, and the stroke crosses it
        // over 6 px at the fruit's height.
        int x = (int) (f.m_fX - f.m_fW / 2), y = (int) f.m_fY;
        CGEngine.CheckTouch(x - 3, y, x + 3, y);
    }

    static void update(int ms)
    {
        // Whole 30 ms steps only, so a remainder rounds up: 2900 ms runs 97 steps, 2910 ms in all.
        for (; ms > 0; ms -= 30)
            CGEngine.Update(30);
    }

    /** Engine steps of 30 ms, cutting every fruit as soon as it flies and leaving the bombs. */
    static void play(int ms)
    {
        for (; ms > 0; ms -= 30)
        {
            CGEngine.Update(30);
            for (int i = 0; i < FruitManager.m_Vector.size(); i++)
            {
                Fruit f = (Fruit) FruitManager.m_Vector.elementAt(i);
                if (f.m_nType != Fruit.eBomb && !f.m_bDestroyed) cut(f);
            }
        }
    }

    @Test
    public void twoFruitCutWithin350msGiveAComboBonusAndItsAchievement()
    {
        startGame();
        load(0, 0);
        Fruit a = launch(Fruit.eAvocado, 2), b = launch(Fruit.eGlon, 4);
        update(600);
        cut(a);
        update(300);
        cut(b);
        update(400);
        // Two fruit at 25 points each plus a combo bonus of (2*2-2)*25 = 50 gives 100; the cuts
        // are 300 ms apart.
        assertEquals(2 * 25 + (2 * 2 - 2) * 25, CGLevelStats.m_nScore);
        assertTrue(CGDynamicObj.FindInCurrentDynamics("combo_x2.do") >= 0);
        assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eCombo2));
        assertTrue(AchievementPopup.IsEnabled());
    }

    @Test
    public void aFruitThatFallsUncutCostsALife()
    {
        startGame();
        load(0, 0);
        launch(Fruit.eImbir, 3);
        // Uncut, the fruit leaves the list within 2900 ms and lives drop from 3 to 2.
        update(2900);
        assertEquals(0, FruitManager.m_Vector.size());
        assertEquals(2, CGLevelStats.m_Lifes);
    }

    @Test
    public void aCutBombCostsALifeAndSplattersEveryFruit()
    {
        startGame();
        load(0, 0);
        launch(Fruit.eAvocado, 2);
        launch(Fruit.eKawior, 4);
        Fruit bomb = launch(Fruit.eBomb, 3);
        update(300);
        cut(bomb);
        // One more step lets the engine act on the cut: a life is lost, both fruit leave the list,
        // three splatter entries appear and the score stays 0, so fruit burst by a bomb score
        // nothing.
        update(30);
        assertEquals(2, CGLevelStats.m_Lifes);
        assertEquals(0, FruitManager.m_Vector.size());
        assertEquals(3, SplatterManager.m_Vector.size());
        assertEquals(0, CGLevelStats.m_nScore);
        assertTrue(CGDynamicObj.FindInCurrentDynamics("splatter_bomb.do") >= 0);
    }

    @Test
    public void aHeartTappedGivesALifeBack()
    {
        startGame();
        MyGame game = load(0, 0);
        CGLevelStats.m_Lifes = 2;
        // play cuts every fruit, so no life is lost while waiting one step past the heart's
        // default generate time; lives stay at 2 until the heart is tapped.
        play(ExtraLifeManager.eDefaultGenerateTime + 30);
        assertEquals(2, CGLevelStats.m_Lifes);
        TouchCommand tap = new TouchCommand();
        tap.onPressed = 1;
        tap.areaX = (int) ExtraLifeManager.m_fPosX;
        tap.areaY = (int) ExtraLifeManager.m_fPosY;
        game.processTouchCommand(tap);
        assertEquals(3, CGLevelStats.m_Lifes);
        assertTrue(CGDynamicObj.FindInCurrentDynamics("life_tap.do") >= 0);
    }

    @Test
    public void twoThousandPointsInWorldOneStartTheFrenzyUntilItRunsOut()
    {
        startGame();
        MyGame game = load(0, 0);
        // 1975 points stay under the frenzy threshold; the next 25 make 2000, and the frenzy
        // starts on the following update with more than 12900 ms to run.
        CGLevelStats.AddScore(1975);
        update(30);
        assertEquals(0, FruitManager.frenzyTime);
        CGLevelStats.AddScore(25);
        update(30);
        assertTrue(FruitManager.frenzyTime > 12900);
        assertTrue(CGDynamicObj.FindInCurrentDynamics("frenzy_run.do") >= 0);
        // Each 30 ms step is drawn as well as updated for 13 s; by the end frenzyTime has run out
        // and the frenzy effect has left the effect list.
        for (int t = 0; t < 13000; t += 30)
        {
            CGEngine.Update(30);
            game.drawGamePlay();
        }
        assertTrue(FruitManager.frenzyTime <= 0);
        assertEquals(-1, CGDynamicObj.FindInCurrentDynamics("frenzy_run.do"));
    }

    /** Plays on until the engine puts up the end of level screen. */
    static LevelWinScreen finish(Device d)
    {
        // Up to 300 one-second play calls, stopping once the win screen shows; the cast relies on
        // it having appeared.
        for (int t = 0; t < 300 && !(d.screen() instanceof LevelWinScreen); t++)
            play(1000);
        return (LevelWinScreen) d.screen();
    }

    @Test
    public void everyPacketPlayedWithLivesLeftWinsAStarPerLifeAndMovesTheCareerOn()
    {
        Device d = startGame();
        CGUserCareer.SetAdventureLevel(0);
        int points = CGUserCareer.GetPoints();
        load(0, 0);
        // Two lives left give two stars for the first level, move the adventure level from 0 to 1
        // and add the level score to the career points.
        CGLevelStats.m_Lifes = 2;
        LevelWinScreen win = finish(d);
        assertEquals(1, CGEngine.m_nGameResult);
        assertEquals(2, CGUserCareer.arrLevelStats[0].m_nStars);
        assertEquals(1, CGUserCareer.GetAdventureLevel());
        assertEquals(points + CGLevelStats.m_nScore, CGUserCareer.GetPoints());
        assertTrue(d.runUntil(() -> win.findByID(11).getVisible(), 5000));
        d.run(600);
        assertFalse(win.findByID(12).getVisible());
        // Control 60 leads on to the boost screen for the next level, the second of galaxy 0.
        Menus.tapWhen(d, LevelWinScreen.class, 60);
        assertTrue(d.runUntil(() -> d.screen() instanceof SelectBoostScreen, 5000));
        assertEquals(0, CGEngine.m_nCurrentGalaxy);
        assertEquals(1, CGEngine.m_nCurrentLevel);
    }

    @Test
    public void withNoLivesLeftTheLostScreenShowsAndRetryLoadsTheLevelAgain()
    {
        Device d = startGame();
        load(0, 2);
        SelectBoostScreen.boostTable = new int[] { 0, 1 };
        CGLevelStats.m_Lifes = 1;
        // With one life and an uncut crab the level is lost within 5000 ms: the same screen class
        // shows with result -1 and control 60 hidden, and control 50 reloads level 2 with three
        // lives.
        launch(Fruit.eCrab, 3);
        update(5000);
        assertTrue(d.screen() instanceof LevelWinScreen);
        assertEquals(-1, CGEngine.m_nGameResult);
        assertFalse(d.screen().findByID(60).getVisible());
        Menus.tapWhen(d, LevelWinScreen.class, 50);
        assertTrue(d.runUntil(() -> d.screen() instanceof HudScreen, 20000));
        assertEquals(2, CGEngine.m_nCurrentLevel);
        assertEquals(3, CGLevelStats.m_Lifes);
        assertFalse(CGEngine.m_bGameOver);
    }

    @Test
    public void nextAfterTheLastLevelOfAWorldShowsTheWorldOrEndScreen()
    {
        Device d = startGame();
        Class<?>[] next = { World2UnlockedScreen.class, EndOfCareerScreen.class };
        for (int i = 0; i < 2; i++)
        {
            // For i = 0 the career stands at 8 and galaxy 0 plays its ninth level; for i = 1 it
            // stands at 26 and galaxy 2 plays its ninth, so Next leads first to the world 2 screen
            // and then to the end of career screen.
            CGUserCareer.SetAdventureLevel(i * 18 + 8);
            load(i * 2, 8);
            finish(d);
            Menus.tapWhen(d, LevelWinScreen.class, 60);
            Class<?> c = next[i];
            assertTrue(d.runUntil(() -> c.isInstance(d.screen()), 5000));
        }
    }

    @Test
    public void aLongFrameIsPlayedInFullIn30msSteps()
    {
        startGame();
        load(0, 0);
        // 60 ms and 90 ms add up to 150 ms, so the level time counts every millisecond of a frame
        // longer than one step.
        CGEngine.Update(60);
        CGEngine.Update(90);
        assertEquals(150, CGLevelStats.m_nTimeStatsInMs);
    }
}
