package dormerix.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MathTest
{
    @Test
    public void checkSectionsGivesThePlaceAlongTheFirstSection()
    {
        // A stroke from (30, -10) to (30, 10) crosses the edge (0, 0)-(100, 0) at 30 %.
        assertEquals(0.3, MathExt.CheckSections(0, 0, 100, 0, 30, -10, 30, 10), 1e-9);
        // The same line stopped short of the edge does not cross it.
        double r = MathExt.CheckSections(0, 0, 100, 0, 30, -10, 30, -5);
        assertTrue(r < 0 || r > 1);
        // A stroke whose line would cross the edge beyond its end does not either.
        r = MathExt.CheckSections(0, 0, 100, 0, 130, -10, 130, 10);
        assertTrue(r < 0 || r > 1);
    }

    @Test
    public void oneSeedGivesOneSequence()
    {
        int[] a = new int[20], b = new int[20];
        RandSync.SetStartValue(77);
        for (int i = 0; i < 20; i++) a[i] = RandSync.nextInt(1000);
        RandSync.SetStartValue(77);
        for (int i = 0; i < 20; i++) b[i] = RandSync.nextInt(1000);
        assertArrayEquals(a, b);
        RandSync.SetStartValue(78);
        boolean differs = false;
        for (int i = 0; i < 20; i++) differs |= RandSync.nextInt(1000) != a[i];
        assertTrue(differs);
    }
}
