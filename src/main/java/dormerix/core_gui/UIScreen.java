package dormerix.core_gui;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

public class UIScreen
{
    public static final int eTransitionType_None = 0;
    public static final int eTransitionType_Black = 1;
    public static boolean m_bOnBackFlag = false;
    private static UIScreen currentScreen = null;
    private static UIScreen nextScreen = null;
    protected int lifeTime = 0;
    protected boolean readyForClose = false;
    protected int m_nModalScreen = 1;
    protected boolean bDrawParent = false;
    private UIScreen parent = null;

    public static void SetCurrentScreen(UIScreen s) { currentScreen = s; }
    public static UIScreen GetCurrentScreen() { return currentScreen; }
    public static void SetNextScreen(UIScreen s) { nextScreen = s; }
    public static UIScreen GetNextScreen() { return nextScreen; }
    public UIScreen getParent() { return parent; }
    public void setParent(UIScreen p) { parent = p; }
    public UIControll findByID(int id) { return null; }
    public boolean loadFromFile(String path) { return false; }
    public boolean isReadyForClose() { return readyForClose; }
    public int GetModalScreen() { return m_nModalScreen; }
    public void SetTransition(int in, int out, int ms) {}
    public void StartTransitionIn() {}
    public void StartTransitionOut() {}
    public boolean IsTransitionOver() { return true; }
    public void StartAnimationIn() {}
    public void StartAnimationOut() {}
    public boolean IsAnimationOutOver() { return true; }
    public void SetAlignment(int a) {}
    public void drawBackground() {}
    public void drawControlls() {}
    public void drawTransition() {}
    public void paint() {}
    public void onUpdate(int deltaTimeInMs) {}
    public void onBack() {}
    public void onDestroy() {}
    public void onFocusBack() {}
    public void afterPause() {}
    public void onExternalMethod(int nCommand) {}
    public boolean keyEvent(KeyCommand cmd) { return false; }
    public boolean keyTouchEvent(TouchCommand cmd) { return false; }
    public boolean onTouchDownAction(int nID) { return false; }
    public boolean onTouchUpAction(int nID) { return false; }
}
