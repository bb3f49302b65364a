package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;

/**
 * The README's start command: launches the game on the device stand-in and plays a touch script.
 *   mvn test -Dtest=GameRunner -Dsize=1280x720 -Dscript="wait 9000; tap 640 360; swipe 100 300 1100 300; back"
 * Script steps, separated by ';': tap x y | swipe x1 y1 x2 y2 | wait ms | back. Without a script it
 * runs 8 seconds. Each screen is printed as it becomes current; the score, lives and career points
 * at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRunner
{
    private UIScreen m_LastScreen;

    @Test
    public void play()
    {
        String[] size = System.getProperty("size", "800x480").split("x");
        String script = System.getProperty("script", "wait 8000");
        Device d = Device.start(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
        d.screenListener = s -> {
            if (s != m_LastScreen && s != null) System.out.println("SCREEN " + s.getClass().getSimpleName());
            m_LastScreen = s;
        };
        for (String step : script.split(";"))
        {
            String[] w = step.trim().split("\\s+");
            switch (w[0])
            {
                case "tap": d.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
                case "swipe": d.swipe(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])); break;
                case "wait": d.run(Long.parseLong(w[1])); break;
                case "back": d.back(); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
        }
        System.out.println("SCORE " + CGLevelStats.m_nScore + " LIVES " + CGLevelStats.m_Lifes + " CAREER POINTS " + CGUserCareer.GetPoints());
    }
}
