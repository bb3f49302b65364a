/*
 * A GLSurfaceView that acts as its own renderer and touch listener, linking the platform GL
 * callbacks to the engine's static classes. The constructor creates the ApplicationData singleton
 * once, and onSurfaceCreated sets fixed GL state and publishes the GL11 handle in GL.
 * onSurfaceChanged records the view size, picks the asset scale and, on its first call,
 * initializes the managers and starts the app. onDrawFrame paces and clears each frame and then
 * calls ApplicationData.instance.Step, while touches become MsgManager.onTouch calls.
 */
package dormerix.system;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGBillboard;
import dormerix.graphic3d.CGCamera;
import dormerix.graphic3d.CGMeshManager;
import dormerix.graphic3d.CGShadowPlanar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class OpenGLRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, View.OnTouchListener
{
    private Context context;
	/**
	 * Static so other classes can issue GL calls. It is refreshed on each surface creation and on
	 * every frame.
	 */
	public static GL11 GL = null;
	
	private long m_nLastRenderTime = 0;
	
	/**
	 * Static, so it outlives this view. Once the one-time setup has run, later views skip creating
	 * ApplicationData and re-run only TextureManager.Init.
	 */
	private static boolean firstTimeInit = true;

	private long m_nStartRenderTime = 0;

	/**
	 * Last touch position, set to -1 on release. A move is forwarded only while both are
	 * non-negative, and they start at 0, so a move before any press is forwarded too.
	 */
	private int nLastTouchX,nLastTouchY;

	public OpenGLRenderer(Context context)
    {
        super(context);
        // setRenderer starts the render thread that calls the three Renderer callbacks below.
        setRenderer(this);
        requestFocus();
        setFocusableInTouchMode(true);
        setOnTouchListener(this);

        this.context = context;
        
        m_nStartRenderTime = 0;
        
        if (firstTimeInit) ApplicationData.instance = new ApplicationData();
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
	   GL = (GL11) gl;
    	
       gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);            
       gl.glShadeModel(GL10.GL_SMOOTH);                    
       gl.glClearDepthf(1.0f);                             
       gl.glEnable(GL10.GL_DEPTH_TEST);                       
       gl.glDepthFunc(GL10.GL_LEQUAL);                     
       //Set front faces to CW
       gl.glFrontFace(GL10.GL_CW);
       gl.glDisable(GL10.GL_CULL_FACE);
                                                        
       gl.glEnable(GL11.GL_TEXTURE_2D);                       		

       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
       
       if (Platform.m_bFilteredTexture)
       {
           gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
           gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
       }
       else
       {
           gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
           gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
       }
       
    }
    
    public void onDrawFrame(GL10 gl) 
    {   
       // Pacing runs only when a step time is set. With 33 and 20 ms since the last frame started,
       // it sleeps 13 ms; with 0 there is no pacing.
       if (Platform.STEP_DELTA_TIME_IN_MS>0)
       {
    	  m_nLastRenderTime = System.currentTimeMillis();
    	  long dt = m_nLastRenderTime-m_nStartRenderTime;
    	  if (dt<Platform.STEP_DELTA_TIME_IN_MS)
    	  {
    		try
			{
				Thread.sleep(Platform.STEP_DELTA_TIME_IN_MS-dt);
			} 
    		catch 
    			(InterruptedException e)
    		{
				e.printStackTrace();
			}
    	  }
		  m_nStartRenderTime = System.currentTimeMillis();        	  
       }
       
       long nCurrentTime = System.currentTimeMillis();            
       
       GL = (GL11) gl;
       // These states are set again every frame, so anything Step changed is restored. Culling is
       // enabled here although onSurfaceCreated turned it off.
       GL.glEnable(GL10.GL_DEPTH_TEST);                       
       GL.glFrontFace(GL10.GL_CW);    
       GL.glDepthMask(true);
       GL.glEnable(GL10.GL_CULL_FACE);
        
       gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
       
       
       ApplicationData.instance.Step();
       m_nLastRenderTime = nCurrentTime;
    }

	public void onSurfaceChanged(GL10 gl, int width, int height) 
    {
		CGCamera.m_nViewDX = width;
		CGCamera.m_nViewDY = height;
		CGCamera.m_nViewRectMaxX = width;
		CGCamera.m_nViewRectMaxY = height;
		
		ApplicationData.screenWidth  = width;
		ApplicationData.screenHeight = height;
		
		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
    
		if (firstTimeInit)
		{
	    	Runtime rt = Runtime.getRuntime();
	    	
	    	@SuppressWarnings("unused")
			long totalMemory = rt.maxMemory();
	    	Log.i("Memory usage", "Max memory:"+rt.maxMemory());
	    	Log.i("Memory usage", "Free memory:"+rt.freeMemory());
	    	
	    	// Heights over 480 pick full-size assets: a 1280x720 surface gets Set100Percent and an
	    	// 800x480 one gets Set50Percent. This runs before the managers are initialized and the
	    	// app is started.
	    	if(ApplicationData.screenHeight > 480)
	    	{
	        	//Use 100% textures
	        	Platform.Set100Percent();
	    	}
	    	else
	    	{
	        	//Use 50% textures
	        	Platform.Set50Percent();
	    	}    	
	    	
			TextureManager.Init();
			CGMeshManager.Init();
			CGBillboard.Init();
			CGShadowPlanar.Init();

			ApplicationData.instance.startApp();
			
			firstTimeInit = false;
		}
		else TextureManager.Init();

		
		// The camera is reset on every surface change: at the origin, aimed at (10, 0, 10), with
		// field of view 60, near 1 and far 500, then applied to gl.
		CGCamera.m_fCameraX=0;
		CGCamera.m_fCameraY=0;
		CGCamera.m_fCameraZ=0;
		
		CGCamera.m_fTargetX=10;
		CGCamera.m_fTargetY=0;
		CGCamera.m_fTargetZ=10;
		
        CGCamera.SetFOV(60);
        
        CGCamera.SetNearPlane(1);
        CGCamera.SetFarPlane(500);
		
		CGCamera.SetupCamera(gl);
    }

    @Override
	protected void onDraw(Canvas canvas) 
	{		
    	super.onDraw(canvas);
	}
	
    // Handle key press events.
    @Override  
    public boolean onKeyUp(int keyCode, KeyEvent event)  
    {  
    	return super.onKeyUp(keyCode, event);
    }  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
    	return super.onKeyDown(keyCode, event);
    }  
    
	public boolean onTouch(View v, MotionEvent event) 
	{
		// Actions map to MsgManager codes 1 for press, 0 for release and 2 for move. Other actions
		// are ignored, yet still consumed, because the method always returns true.
		if(event.getAction() == MotionEvent.ACTION_DOWN) 
		{
            nLastTouchX = (int) event.getX();
            nLastTouchY = (int) event.getY();
				        
            MsgManager.onTouch((int) event.getX(), (int) event.getY(), 1);
		}
        else 
        	if(event.getAction() == MotionEvent.ACTION_UP) 
        	{
        		nLastTouchX = -1;
        		nLastTouchY = -1;
        		
                MsgManager.onTouch((int) event.getX(), (int) event.getY(), 0);
			}
            else 
            	if(event.getAction() == MotionEvent.ACTION_MOVE) 
            	{
                    if (nLastTouchX>=0 && nLastTouchY>=0)
                    {
                	  MsgManager.onTouch((int) event.getX(), (int) event.getY(), 2);
                    }
                		                
            		nLastTouchX = (int) event.getX();
                    nLastTouchY = (int) event.getY();
    		}            		
		
    	return true;
	}

}
