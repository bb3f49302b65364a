/*
 * Connects the Android Activity lifecycle to the game: creation stores the Activity in the static
 * holders and shows the GL view, pause and resume reach ApplicationData before the view, and Back
 * goes to the game.
 */
package dormerix.ninjablitz;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.FileManager;
import dormerix.system.InternalStorage;
import dormerix.system.OpenGLRenderer;
import dormerix.system.SoundEngine;

/**
 * The start: hands the Activity to the classes that need a Context and shows the GL view, which
 * creates ApplicationData and starts the game on its first surface.
 */
public class GameActivity extends Activity
{
    private OpenGLRenderer view;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // These static holders are set before the OpenGLRenderer is built at the end of onCreate,
        // since the view goes on to create ApplicationData and start the game, which use them.
        FileManager.m_AppActivity = this;
        InternalStorage.m_AppActivity = this;
        CGSoundSystem.m_AppActivity = this;
        SoundEngine.m_AppActivity = this;
        ApplicationData.m_AppActivity = this;
        ApplicationData.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        view = new OpenGLRenderer(this);
        setContentView(view);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ApplicationData.pauseApp();
        view.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Whether the window has focus is passed on, so ApplicationData can tell resuming into a
        // focused window apart from one without focus.
        ApplicationData.resumeApp(hasWindowFocus());
        view.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed here and sent to the game; returning true marks the key handled, so the
        // Activity's default Back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            ApplicationData.instance.backPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
