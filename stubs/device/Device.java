package device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.core_gui.UIScreen;
import dormerix.ninjablitz.GameActivity;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.OpenGLRenderer;

/**
 * Stand-in for the phone: launches the Activity under Robolectric and plays the GL thread (surface
 * created, surface changed to the screen size, then onDrawFrame in a loop) and the touch screen
 * (MotionEvents through the view's onTouch). It also lets MediaPlayer open the raw sounds.
 */
public class Device
{
    public final FakeGL gl = new FakeGL();
    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;
    public final OpenGLRenderer view;
    public final int width, height;
    private long downTime;
    /** Told of the current screen after every frame. */
    public Consumer<UIScreen> screenListener;

    private Device(int width, int height)
    {
        coldStart();
        this.width = width;
        this.height = height;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        view = (OpenGLRenderer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        view.onSurfaceCreated(gl.gl, null);
        view.onSurfaceChanged(gl.gl, width, height);
    }

    /** Starts the Activity with a surface of the given size and draws the first frame. */
    public static Device start(int width, int height)
    {
        Device d = new Device(width, height);
        d.frame();
        return d;
    }

    /**
     * Each start is a new process on the phone: the renderer's once-per-process setup runs again
     * and no input or screen change is left over from an earlier run in this JVM.
     */
    private static void coldStart()
    {
        // Each raw sound opens as a short clip, so MediaPlayer.create works as on a phone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120, 0));
        try
        {
            setStatic(OpenGLRenderer.class, "firstTimeInit", true);
            setStatic(ApplicationData.class, "pauseApp", false);
            setStatic(ApplicationData.class, "incomingCall", false);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
        ApplicationData.generalGameMode = ApplicationData.GAME_MODE_MAIN_MENU;
        CGEngine.m_bPause = false;
        CGSoundSystem.musicPlayer = null;
        CGSoundSystem.musicID = 0;
        MsgManager.clearAllCommands();
        UIScreen.SetCurrentScreen(null);
        UIScreen.SetNextScreen(null);
    }

    private static void setStatic(Class<?> c, String name, boolean value) throws ReflectiveOperationException
    {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.setBoolean(null, value);
    }

    /** One pass of the GL thread, then the main thread's pending work. */
    public void frame()
    {
        view.onDrawFrame(gl.gl);
        shadowOf(Looper.getMainLooper()).idle();
        if (screenListener != null) screenListener.accept(screen());
    }

    /** Draws frames for about ms of wall time, at most 60 a second, as the phone's GL thread does. */
    public void run(long ms)
    {
        long end = System.currentTimeMillis() + ms;
        do
        {
            long t = System.currentTimeMillis();
            frame();
            long left = 16 - (System.currentTimeMillis() - t);
            if (left > 0) sleep(left);
        } while (System.currentTimeMillis() < end);
    }

    /** Draws frames until cond holds; false when timeoutMs passes first. */
    public boolean runUntil(BooleanSupplier cond, long timeoutMs)
    {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean())
        {
            if (System.currentTimeMillis() > end) return false;
            run(16);
        }
        return true;
    }

    public UIScreen screen()
    {
        return UIScreen.GetCurrentScreen();
    }

    public void tap(int x, int y)
    {
        touch(MotionEvent.ACTION_DOWN, x, y);
        run(50);
        touch(MotionEvent.ACTION_UP, x, y);
        run(50);
    }

    /** A finger moved from the first point to the second in ten steps. */
    public void swipe(int x1, int y1, int x2, int y2)
    {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        for (int i = 1; i <= 10; i++)
        {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
            run(16);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        run(50);
    }

    public void touch(int action, int x, int y)
    {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
        view.onTouch(view, e);
        e.recycle();
    }

    /** The phone's back key, delivered to the Activity. */
    public void back()
    {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(50);
    }

    private static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }
}
