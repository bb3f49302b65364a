/*
 * Shows one achievement banner at a time and queues any that arrive meanwhile. Each banner fades
 * in, holds and fades out over two seconds. NewAchievement starts a banner or queues its id, and
 * Step, called each frame, draws the current banner and starts the next queued id once its time is
 * up. Init must run first, as it creates the header text field and loads the background.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIStaticTextField;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.Options;

import java.util.Vector;

public class AchievementPopup {
    /**
     * Start time of the current banner in app milliseconds; 0 means none is showing.
     */
    private static long startTime = 0;
    private static CGTexture backTexture = null;
    private static String text = new String();
    private static String textHeader = new String();
    static boolean playSound = true;
    private static Vector infoList = new Vector();
    private static float m_width = 0.0f;
    private static float m_height = 0.0f;
    private static float m_xpos = 0.0f;
    private static float m_ypos = 0.0f;
    private static UIStaticTextField textField = null;
    private static UIStaticTextField textFieldHeader = null;

    public static void Init() {
        startTime = 0L;
        backTexture = TextureManager.CreateFilteredTexture("/menu/achieve_popup_bg.png");
        m_width = 512.0f;
        m_height = 96.0f;
        m_xpos = 144.0f;
        // The box is 512 by 96 units with its bottom edge at 470, so its top is at 374.
        m_ypos = 470.0f - m_height;
        textFieldHeader = new UIStaticTextField(m_xpos, m_ypos, m_width, m_height);
        textFieldHeader.SetTextAlignment(3);
        textFieldHeader.setFontSize(22.0f);
    }

    public static boolean IsEnabled() {
        return startTime > 0;
    }

    public static void Step() {
        if (startTime > 0) {
            long lDeltaTime = ApplicationData.getAppTime() - startTime;
            // The frame that ends a banner draws nothing, and the next banner starts counting from
            // now.
            if (lDeltaTime > 2000) {
                if (infoList.size() > 0) {
                    int nCurrentID = ((ListInt) infoList.elementAt(0)).nValue;
                    infoList.removeElementAt(0);
                    NewAchievementInfoInternal(nCurrentID);
                    return;
                }
                startTime = 0L;
                return;
            }
            Render(lDeltaTime);
        }
    }

    public static void NewAchievement(int nIndex) {
        if (startTime > 0) {
            ListInt obj = new ListInt();
            obj.nValue = nIndex;
            infoList.addElement(obj);
            return;
        }
        NewAchievementInfoInternal(nIndex);
    }

    private static void NewAchievementInfoInternal(int nIndex) {
        startTime = ApplicationData.getAppTime();
        // Ids of 100 or more leave the previous header text in place.
        if (nIndex < 100) {
            text = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENT_HEADER_" + nIndex);
            textFieldHeader.setText(text);
        }
    }

    private static void Render(long lDeltaTime) {
        int fAlpha = 0;
        // Alpha ramps 0-254 over the first 255 ms, holds at 255 until 1300 ms, and falls to 0 by
        // 1555 ms (1400 ms gives 155). It then stays 0 until 2000 ms. The medal sound plays once
        // during the fade-in and is rearmed during the fade-out.
        if (lDeltaTime < 255) {
            if (playSound) {
                playSound = false;
                CGSoundSystem.Play(CGSoundSystemEnums.eMedal, false);
            }
            fAlpha = (int) lDeltaTime;
        } else if (lDeltaTime < 1300) {
            fAlpha = 255;
        } else if (lDeltaTime < 1555) {
            playSound = true;
            fAlpha = 255 - ((int) (lDeltaTime - 1300));
        }
        float fLeft = CGEngineRenderer.m_fScreenOffsetX + (m_xpos * CGEngine.m_fEngineScale);
        float fTop = CGEngineRenderer.m_fScreenOffsetY + (m_ypos * CGEngine.m_fEngineScale);
        float fRight = CGEngineRenderer.m_fScreenOffsetX + ((m_xpos + m_width) * CGEngine.m_fEngineScale);
        float fBottom = CGEngineRenderer.m_fScreenOffsetY + ((m_ypos + m_height) * CGEngine.m_fEngineScale);
        Graphic2D.DrawRegionAlpha(backTexture, fLeft, fTop, 0.0f, 0.0f, fRight, fBottom, 1.0f, 1.0f, 0.0f, fAlpha);
        textFieldHeader.draw(255, 255, 255, fAlpha);
    }
}
