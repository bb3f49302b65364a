/*
 * Checks the level data that FruitManager, FruitPacket and WorldMap read for three galaxies of
 * nine levels each. Every level must have packets with shots, and fruit and bomb counts must rise
 * from galaxy to galaxy. Cutting all fruit must win each level, one packet file must parse into
 * known values, and each galaxy map must hold one full-size background. PlayTest.startGame sets up
 * the shared static game state first.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.system.FileManager;

@RunWith(RobolectricTestRunner.class)
public class LevelDataTest
{
    @Test
    public void everyLevelNamesPacketsWithShotsAndGetsHarderThroughTheGalaxies()
    {
        PlayTest.startGame();
        int[] fruitPerGalaxy = new int[3], bombsPerGalaxy = new int[3];
        for (int g = 1; g <= 3; g++)
            for (int l = 1; l <= 9; l++)
            {
                FruitManager.LoadFromFile("/map_" + g + "_" + l + ".txt");
                assertTrue(FruitManager.totalCount > 0);
                for (int i = 0; i < FruitManager.totalCount; i++)
                {
                    // arrPackets holds indices into the shared list FruitPacket.vPackets, of which
                    // the first totalCount are used here.
                    FruitPacket p = (FruitPacket) FruitPacket.vPackets.elementAt(FruitManager.arrPackets[i]);
                    assertTrue(p.numShots > 0);
                    for (char c : p.arrShots)
                    {
                        // 'B' and 'R' count as bombs, '-' as an empty slot, and any other
                        // character as fruit.
                        if (c == 'B' || c == 'R') bombsPerGalaxy[g - 1]++;
                        else if (c != '-') fruitPerGalaxy[g - 1]++;
                    }
                }
            }
        assertTrue(bombsPerGalaxy[0] > 0);
        assertTrue(fruitPerGalaxy[0] < fruitPerGalaxy[1] && fruitPerGalaxy[1] < fruitPerGalaxy[2]);
        assertTrue(bombsPerGalaxy[0] < bombsPerGalaxy[1] && bombsPerGalaxy[1] < bombsPerGalaxy[2]);
    }

    @Test
    public void everyLevelEndsInAWinWhenEveryFruitIsCut()
    {
        PlayTest.startGame();
        for (int level = 0; level < 27; level++)
        {
            // level / 9 gives the 0-based galaxy and level % 9 the level within it, so 20 means
            // galaxy 2, level 2.
            PlayTest.load(level / 9, level % 9);
            // Up to 200 one-second play calls, stopping as soon as the engine ends the level; a
            // result of 1 is a win.
            for (int t = 0; t < 200 && !CGEngine.m_bGameOver; t++)
                PlayTest.play(1000);
            assertEquals("level " + level, 1, CGEngine.m_nGameResult);
        }
    }

    @Test
    public void aPacketLineLeftOutKeepsTheShotBeforeAndTheSlotLineSaysWhatFlies()
    {
        PlayTest.startGame();
        FruitPacket p = new FruitPacket("/packet_23.txt");
        assertEquals(4, p.numShots);
        assertEquals("0--3-----B4-20", new String(p.arrShots, 0, 14));
        // The arrays are indexed as shot * 7 + slot, so 7 + 3 is slot 3 of the second shot and 7 *
        // 3 + 3 is slot 3 of the fourth.
        assertEquals(-20, p.arrX1[7 + 3]);
        assertEquals(95, p.arrY2[7 * 3 + 3]);
        assertEquals(997, p.arrTimes[0]);
    }

    @Test
    public void theBackgroundOfEachGalaxyIsReadAndTheEngineLoadsAfterIt() throws Exception
    {
        PlayTest.startGame();
        for (int g = 1; g <= 3; g++)
        {
            DataInputStream dis = new DataInputStream(FileManager.OpenFile("/map_" + g + ".lrs"));
            WorldMap map = new WorldMap();
            map.Load(dis);
            assertEquals(1, map.m_Objects.length);
            WorldObject o = map.m_Objects[0];
            assertTrue(o.m_bVisible && o.m_Texture[0] != null);
            assertEquals(800, o.m_fW, 0);
            assertEquals(480, o.m_fH, 0);
            // Reading -1 afterwards shows that Load consumed the whole file.
            assertEquals(-1, dis.read());
        }
    }
}
