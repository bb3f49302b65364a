package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * A screen: the controls of one layout file, drawn in file order over its background, with a fade
 * transition and in / steady / out animations. ApplicationData.Step updates and paints the
 * current screen, hands it the touches and swaps it for the next screen or its parent once it is
 * ready for close and its out transition and out animation are over.
 *
 * Layouts are in 800x480 design units. They are scaled to fit the surface and placed by the
 * screen's alignment (centred unless SetAlignment says otherwise), the way CGEngine.Init places
 * the game, so a touch at screen pixels lands on the control drawn there.
 */
public class UIScreen
{
    public static final int eTransitionType_None = 0;
    public static final int eTransitionType_Black = 1;

    /** Animation phases; each indexes the three tracks of every animation kind. */
    protected static final int eAnimation_In = 0;
    protected static final int eAnimation_Steady = 1;
    protected static final int eAnimation_Out = 2;

    public static final int DESIGN_WIDTH = 800;
    public static final int DESIGN_HEIGHT = 480;

    public static boolean m_bOnBackFlag = false;
    private static UIScreen currentScreen = null;
    private static UIScreen nextScreen = null;

    /** Milliseconds the screen has been updated for. */
    protected int lifeTime = 0;
    protected boolean readyForClose = false;
    /** 0 lets touches the screen does not take go on to the game. */
    protected int m_nModalScreen = 1;
    /** The parent is painted first, beneath this screen. */
    protected boolean bDrawParent = false;
    private UIScreen parent = null;

    protected Vector<UIControll> m_Controlls = new Vector<UIControll>();
    protected int m_nAlignment = 3;

    protected int m_nTransitionIn = eTransitionType_None;
    protected int m_nTransitionOut = eTransitionType_None;
    protected int m_nTransitionLengthInMs = 0;
    /** The running transition: 0 for none, or one of the two below. */
    protected int m_nTransitionState = 0;
    protected int m_nTransitionTime = 0;
    protected static final int eTransitionState_In = 1;
    protected static final int eTransitionState_Out = 2;

    protected int m_nAnimationPhase = eAnimation_In;
    protected int m_nAnimationTime = 0;

    /** The control a press landed on, until the release. */
    protected UIControll m_TouchedControll = null;

    public static void SetCurrentScreen(UIScreen s) { currentScreen = s; }
    public static UIScreen GetCurrentScreen() { return currentScreen; }
    public static void SetNextScreen(UIScreen s) { nextScreen = s; }
    public static UIScreen GetNextScreen() { return nextScreen; }
    public UIScreen getParent() { return parent; }
    public void setParent(UIScreen p) { parent = p; }

    /** The first control with this ID, or null. */
    public UIControll findByID(int id)
    {
        for (int i = 0; i < m_Controlls.size(); i++)
        {
            if (m_Controlls.elementAt(i).getID() == id)
                return m_Controlls.elementAt(i);
        }
        return null;
    }

    /**
     * Reads a layout: an int control count, then for each control its int type
     * (UIControll.eControllType_*), its own fields (see the loadFrom of each control class) and its
     * twelve animation tracks. False when the file does not open or does not read to the end.
     */
    public boolean loadFromFile(String path)
    {
        InputStream in = FileManager.OpenFile(path);
        if (in == null)
            return false;
        DataInputStream is = new DataInputStream(in);
        try
        {
            int nCount = is.readInt();
            for (int i = 0; i < nCount; i++)
            {
                int nType = is.readInt();
                UIControll c;
                switch (nType)
                {
                    case UIControll.eControllType_Button:		c = new UIButton(); break;
                    case UIControll.eControllType_CheckButton:	c = new UICheckButton(); break;
                    case UIControll.eControllType_Slider:		c = new UISlider(); break;
                    case UIControll.eControllType_StaticText:	c = new UIStaticText(); break;
                    case UIControll.eControllType_Image:		c = new UIImage(); break;
                    default:
                        System.out.println("ERROR: unknown control type " + nType + " in " + path);
                        return false;
                }
                c.setType(nType);
                c.setScreen(this);
                if (!c.loadFrom(is) || !c.loadAnimations(is))
                    return false;
                m_Controlls.addElement(c);
            }
            is.close();
        }
        catch (IOException e)
        {
            System.out.println("ERROR: bad layout " + path);
            return false;
        }
        return true;
    }

    /**
     * The fields every control starts with: int ID, int left, top, width and height in design
     * units, and a boolean for visible.
     */
    static void loadHead(UIControll c, DataInputStream is) throws IOException
    {
        c.setID(is.readInt());
        int l = is.readInt();
        int t = is.readInt();
        int w = is.readInt();
        int h = is.readInt();
        c.setPositionAndSize(l, t, w, h);
        c.setVisible(is.readBoolean());
    }

    public boolean isReadyForClose() { return readyForClose; }
    public int GetModalScreen() { return m_nModalScreen; }

    /* ---- Placement on the surface ---- */

    /** Pixels per design unit: the design area fits the surface without changing its shape. */
    public static float GetScale()
    {
        float fX = ApplicationData.screenWidth / (float)DESIGN_WIDTH;
        float fY = ApplicationData.screenHeight / (float)DESIGN_HEIGHT;
        return fX < fY ? fX : fY;
    }

    /** Left edge of the design area in pixels: 4 (LEFT) puts it at 0, 8 (RIGHT) at the right. */
    public float GetOffsetX() { return OffsetX(m_nAlignment); }

    /** Top edge of the design area in pixels: 16 (TOP) puts it at 0, 32 (BOTTOM) at the bottom. */
    public float GetOffsetY() { return OffsetY(m_nAlignment); }

    static float OffsetX(int nAlignment)
    {
        return Offset(ApplicationData.screenWidth - GetScale() * DESIGN_WIDTH, nAlignment, 4, 8);
    }

    static float OffsetY(int nAlignment)
    {
        return Offset(ApplicationData.screenHeight - GetScale() * DESIGN_HEIGHT, nAlignment, 16, 32);
    }

    /** The free space lies after the area for nStartBit, before it for nEndBit, else half each side. */
    private static float Offset(float fFree, int nAlignment, int nStartBit, int nEndBit)
    {
        if ((nAlignment & nStartBit) != 0)
            return 0;
        if ((nAlignment & nEndBit) != 0)
            return fFree;
        return fFree / 2.0f;
    }

    /**
     * Where the design area sits on the surface, by the anchor bits HCENTER 1, VCENTER 2, LEFT 4,
     * RIGHT 8, TOP 16, BOTTOM 32.
     */
    public void SetAlignment(int a) { m_nAlignment = a; }

    /**
     * The pixel box of a control as drawn now: x1, y1, x2, y2 and its rotation in radians. The
     * screen's animation phase moves, scales and turns it; fGrow scales it further around its
     * centre. A control without a screen is placed centred.
     */
    static float[] ScreenBox(UIControll c, float fGrow)
    {
        UIScreen s = c.ownScreen;
        int nPhase = s != null ? s.m_nAnimationPhase : eAnimation_Steady;
        int nTime = s != null ? s.m_nAnimationTime : 0;
        float fDX = 0, fDY = 0, fScale = 1, fAngle = 0;
        if (c.m_AnimationTranslateX != null)
        {
            fDX = TrackValue(c.m_AnimationTranslateX[nPhase], nPhase, nTime, 0);
            fDY = TrackValue(c.m_AnimationTranslateY[nPhase], nPhase, nTime, 0);
            fScale = TrackValue(c.m_AnimationScale[nPhase], nPhase, nTime, 1);
            fAngle = TrackValue(c.m_AnimationRotation[nPhase], nPhase, nTime, 0);
        }
        float k = GetScale();
        int nAlignment = s != null ? s.m_nAlignment : 3;
        float fOffX = OffsetX(nAlignment);
        float fOffY = OffsetY(nAlignment);
        float fHalfW = c.width * fScale * fGrow / 2.0f;
        float fHalfH = c.height * fScale * fGrow / 2.0f;
        float fCX = c.left + c.width / 2.0f + fDX;
        float fCY = c.top + c.height / 2.0f + fDY;
        return new float[] { fOffX + (fCX - fHalfW) * k, fOffY + (fCY - fHalfH) * k,
                             fOffX + (fCX + fHalfW) * k, fOffY + (fCY + fHalfH) * k, fAngle };
    }

    /** The steady tracks loop over their own length; the in and out tracks play once. */
    private static float TrackValue(Animation a, int nPhase, int nTime, float fDefault)
    {
        if (nPhase == eAnimation_Steady && a.m_nLastKeyTimeInMs > 0)
            nTime %= a.m_nLastKeyTimeInMs;
        return a.getValue(nTime, fDefault);
    }

    /* ---- Transitions ---- */

    /** Types for the way in and the way out, and the length of each in ms. */
    public void SetTransition(int in, int out, int ms)
    {
        m_nTransitionIn = in;
        m_nTransitionOut = out;
        m_nTransitionLengthInMs = ms;
    }

    /** A black transition in fades from black. */
    public void StartTransitionIn()
    {
        m_nTransitionState = m_nTransitionIn == eTransitionType_Black ? eTransitionState_In : 0;
        m_nTransitionTime = 0;
    }

    /** A black transition out fades to black and stays black until the screen is swapped. */
    public void StartTransitionOut()
    {
        m_nTransitionState = m_nTransitionOut == eTransitionType_Black ? eTransitionState_Out : 0;
        m_nTransitionTime = 0;
    }

    public boolean IsTransitionOver()
    {
        return m_nTransitionState == 0 || m_nTransitionTime >= m_nTransitionLengthInMs;
    }

    /* ---- Animations ---- */

    public void StartAnimationIn()
    {
        m_nAnimationPhase = eAnimation_In;
        m_nAnimationTime = 0;
    }

    public void StartAnimationOut()
    {
        m_nAnimationPhase = eAnimation_Out;
        m_nAnimationTime = 0;
    }

    /** True unless an out animation is still playing: with no out keys it is over at once. */
    public boolean IsAnimationOutOver()
    {
        return m_nAnimationPhase != eAnimation_Out
                || m_nAnimationTime >= GetAnimationLength(eAnimation_Out);
    }

    /** The longest track of a phase over all controls. */
    protected int GetAnimationLength(int nPhase)
    {
        int nLength = 0;
        for (int i = 0; i < m_Controlls.size(); i++)
        {
            UIControll c = m_Controlls.elementAt(i);
            nLength = Math.max(nLength, c.GetTimeTranslateXAnimation(nPhase));
            nLength = Math.max(nLength, c.GetTimeTranslateYAnimation(nPhase));
            nLength = Math.max(nLength, c.GetTimeScaleAnimation(nPhase));
            nLength = Math.max(nLength, c.GetTimeRotationAnimation(nPhase));
        }
        return nLength;
    }

    /* ---- Drawing ---- */

    public void drawBackground() {}

    public void drawControlls()
    {
        for (int i = 0; i < m_Controlls.size(); i++)
        {
            UIControll c = m_Controlls.elementAt(i);
            if (c.getVisible())
                c.draw();
        }
    }

    public void drawTransition()
    {
        if (m_nTransitionState == 0)
            return;
        float k = 1.0f;
        if (m_nTransitionLengthInMs > 0)
            k = Math.min(1.0f, m_nTransitionTime / (float)m_nTransitionLengthInMs);
        long nAlpha = (long)(255 * (m_nTransitionState == eTransitionState_In ? 1.0f - k : k));
        if (nAlpha > 0)
            Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, nAlpha << 24);
        if (m_nTransitionState == eTransitionState_In && k >= 1.0f)
            m_nTransitionState = 0;
    }

    public void paint()
    {
        if (bDrawParent && parent != null)
            parent.paint();
        drawBackground();
        drawControlls();
        drawTransition();
    }

    /* ---- Life ---- */

    public void onUpdate(int deltaTimeInMs)
    {
        lifeTime += deltaTimeInMs;
        if (m_nTransitionState != 0)
            m_nTransitionTime += deltaTimeInMs;
        m_nAnimationTime += deltaTimeInMs;
        if (m_nAnimationPhase == eAnimation_In
                && m_nAnimationTime >= GetAnimationLength(eAnimation_In))
        {
            m_nAnimationPhase = eAnimation_Steady;
            m_nAnimationTime = 0;
        }
        for (int i = 0; i < m_Controlls.size(); i++)
            m_Controlls.elementAt(i).update(deltaTimeInMs);
    }

    public void onBack() {}
    public void onDestroy() {}

    /** A screen returned to from a child works again: it is no longer closing and animates in. */
    public void onFocusBack()
    {
        readyForClose = false;
        m_nTransitionState = 0;
        StartAnimationIn();
    }

    public void afterPause() {}
    public void onExternalMethod(int nCommand) {}

    /* ---- Input ---- */

    public boolean keyEvent(KeyCommand cmd) { return false; }

    /**
     * True when the screen takes the touch. A press (onPressed 1) on the topmost visible, active
     * button, check button, slider or interactive text selects it (a check button flips first)
     * and gives onTouchDownAction; the release (0) of that press gives onTouchUpAction only when
     * it is still on that control. Moves (2) drag an interactive text that was pressed. Presses
     * on nothing, and moves otherwise, are not taken, so they can go on to the game. A screen
     * that is closing takes every touch and acts on none.
     */
    public boolean keyTouchEvent(TouchCommand cmd)
    {
        if (readyForClose)
            return true;

        float k = GetScale();
        int x = (int)Math.floor((cmd.areaX - GetOffsetX()) / k);
        int y = (int)Math.floor((cmd.areaY - GetOffsetY()) / k);

        if (cmd.onPressed == 1)
        {
            m_TouchedControll = null;
            for (int i = m_Controlls.size() - 1; i >= 0; i--)
            {
                UIControll c = m_Controlls.elementAt(i);
                if (c instanceof UIImage || (c instanceof UIStaticText && !((UIStaticText)c).m_bInteractive))
                    continue;
                if (c.checkTouch(x, y))
                {
                    m_TouchedControll = c;
                    c.setSelect(true);
                    c.m_nLastTouchY = cmd.areaY;
                    if (c instanceof UICheckButton)
                        c.setCheck(!c.getCheck());
                    onTouchDownAction(c.getID());
                    return true;
                }
            }
            return false;
        }

        UIControll c = m_TouchedControll;
        if (c == null)
            return false;

        if (cmd.onPressed == 2)
        {
            if (!(c instanceof UIStaticText))
                return false;
            ((UIStaticText)c).Drag(cmd.areaY);
            return true;
        }

        m_TouchedControll = null;
        c.setSelect(false);
        if (c.checkTouch(x, y))
            onTouchUpAction(c.getID());
        return true;
    }

    public boolean onTouchDownAction(int nID) { return false; }
    public boolean onTouchUpAction(int nID) { return false; }
}
