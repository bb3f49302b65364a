/*
 * Base widget for the GUI layer that holds a control's rectangle, ID, type code and its selection,
 * check, visibility and active flags. It hit-tests touches against the rectangle and reads its
 * animation tracks from a stream. draw, update and loadFrom do nothing here, so widgets that need
 * them supply their own. The rectangle fields are floats set from ints, and checkTouch records
 * where along the width a hit landed. loadAnimations must run before any GetTime...Animation call,
 * because the animation arrays are null until then.
 */
package dormerix.core_gui;

import java.io.DataInputStream;

public class UIControll {
	
	public static final int eControllType_Button		= 1;
    /*!< Button widget. */
	public static final int eControllType_CheckButton	= 2;
    /*!< Check button widget. */
	public static final int eControllType_Slider		= 3;
   /*!< Slider widget. */
	public static final int eControllType_StaticText	= 4;
    /*!< Static text. */
	public static final int eControllType_Image			= 5;
    /*!< Image. */

	protected int m_nType;
    /*!< UIControll type. */
	protected int m_nLastTouchY = -1;
	protected float m_fTouchDY = 0.0f;
	protected float m_fChangeSizeOnSelect = 1.0f;

	/**
	 * Each of the four animation arrays holds three tracks once loadAnimations has run, and is
	 * null before that.
	 */
	protected Animation m_AnimationTranslateX[] ;
	protected Animation m_AnimationTranslateY[] ;
	protected Animation m_AnimationScale[] ;
	protected Animation m_AnimationRotation[] ;
    
	
	/**
	 * Set by setScreen; null until then.
	 */
	protected UIScreen ownScreen = null;
	
	protected int m_nLifeTime	= 0;
	
	protected boolean isSelected;
    /*!< Is it selected as current widget. */
	protected boolean isChecked;
    /*!< Is it checked. */
	protected boolean isVisible;
    /*!< Is it visible. */
	protected boolean isActive;
    /*!< Is it active. */
	protected float m_fTouchWidthPercent;
	/*!< Touch position percent to the width of the btn ![0.0, 1.0]*/

	public float top;
	/*!< positionY. */
	public float left;
   /*!< positionX. */
	public float width;
    /*!< Width. */
	public float height;
	/*!< Height. */
	
	protected int controllID;
    /*!< Control ID. */

	public int getType()		{	return m_nType; }
	public float getHeight()		{	return height; }
	public float getWidth()		{	return width; }
    
	
	public void setScreen(UIScreen screen) { ownScreen = screen; }
	

	/**
	 * Leaves position, size, ID and type at zero, and a type of 0 matches none of the
	 * eControllType constants.
	 */
	public UIControll()
	{
		isSelected = false;
		isChecked = false;
		isVisible = true;
		isActive = true;
		m_fTouchWidthPercent = 0.0f;
	}

	/**
	 * Parameters come in left, top, width, height order; the type is not set here and stays 0
	 * until setType.
	 */
	public UIControll( int l, int t, int w, int h, int  bID)
	{
		top      = t ; 
		left     = l; 
		width    = w; 
		height   = h; 
		controllID   = bID; 
		isSelected  = false; 
		isChecked	= false; 
		isVisible   = true ;
		isActive 	= true ;
		m_fTouchWidthPercent = 0.0f;
	}
	

    
	public void			SetChangeSizeOnSelect(float size)	{ m_fChangeSizeOnSelect = size; }
	public void			SetTouchWidthPercent( float percent ) { m_fTouchWidthPercent = percent; }
	public float		GetTouchWidthPercent()		{	return m_fTouchWidthPercent; }

	public void			setType(int t)	{	m_nType = t; }
    
    /*! 
     * \brief Set controll position and size.
     * \param l Position X.
     * \param t Position Y.
     * \param w Width.
     * \param h Height.
     */
	public void			setPositionAndSize(int l,int  t,int  w,int  h)	{	top = t; left = l; width = w; height = h; }

    /*! 
     * \brief Set controll position.
     * \param l Position X.
     * \param t Position Y.
     */
	public void			setPosition(int l,int  t)	{	top = t; 	left = l;  }
    
    /*! 
     * \brief Set controll ID.
     */
	public void			setID(int  nID)					{	controllID = nID; }
	public int			getID()					{	return controllID; }
    
	public void			setSelect(boolean selected)		{ 
		isSelected = selected; 
		// Clearing the selection also drops the touch-drag state, so a later selection starts
		// without a stale last Y or an accumulated delta.
		if ( isSelected == false )	{
			m_nLastTouchY = -1;
			m_fTouchDY = 0.0f;
		}
	}
	public boolean 			getSelect()		{	return isSelected; }

	public void			setCheck(boolean selected)		{ 
		isChecked = selected;
		// Unchecking resets the same drag state as deselecting.
		if ( isChecked == false )	{
			m_nLastTouchY = -1;
			m_fTouchDY = 0.0f;
		}		
	}
	public boolean  			getCheck()		{	return isChecked; }

	public void			setVisible(boolean visible)		{ isVisible = visible; }
	public boolean 			getVisible()		{	return isVisible; }

	public void			setActive(boolean active)		{	isActive = active; }
	public boolean 			getActive()		{	return isActive; }

	public void draw(){};

	public void update( int nDeltaTimeInMs ){};
    
    /**
     * Edges count as inside, and a hidden or inactive control never hits. On a hit the fraction
     * along the width is stored: left 10, width 100 and x 35 give (35-10)/100 = 0.25. The int
     * arguments are promoted to float because left and width are floats.
     */
    public boolean checkTouch( int  x, int  y)
    {    
        boolean hit = false;
        if(isVisible && isActive && x >= left && x <= (left+width) && y >= top && y <= (top+height))
        {
            m_fTouchWidthPercent = (x - left) / width ;
            hit = true;
        }
        return hit ;
    }
	
    
	public boolean loadFrom( DataInputStream is ){ return false; };
    
    /*! 
     * \brief Loads all animations, three per kind, in this order:
     * 1. TranslationX
     * 2. TranslationY
     * 3. Scale
     * 4. Rotation
     */
	public boolean loadAnimations( DataInputStream is )
	{        
        // Each call replaces all twelve Animation objects with fresh ones, so earlier animation
        // state is discarded.
        m_AnimationTranslateX = new Animation[ 3 ];
        m_AnimationTranslateX[ 0 ] = new Animation();
        m_AnimationTranslateX[ 1 ] = new Animation();
        m_AnimationTranslateX[ 2 ] = new Animation();
        m_AnimationTranslateY = new Animation[ 3 ];
        m_AnimationTranslateY[ 0 ] = new Animation();
        m_AnimationTranslateY[ 1 ] = new Animation();
        m_AnimationTranslateY[ 2 ] = new Animation();
        m_AnimationScale = new Animation[ 3 ];
        m_AnimationScale[ 0 ] = new Animation();
        m_AnimationScale[ 1 ] = new Animation();
        m_AnimationScale[ 2 ] = new Animation();
        m_AnimationRotation = new Animation[ 3 ];
        m_AnimationRotation[ 0 ] = new Animation();
        m_AnimationRotation[ 1 ] = new Animation();
        m_AnimationRotation[ 2 ] = new Animation();
        
        // The reads are sequential on one stream, so this order must match the data layout, and
        // any change shifts every later track. The result of each loadFrom is ignored and the
        // method returns true.
        m_AnimationTranslateX[ 0 ].loadFrom( is );
        m_AnimationTranslateX[ 1 ].loadFrom( is );
        m_AnimationTranslateX[ 2 ].loadFrom( is );  
        m_AnimationTranslateY[ 0 ].loadFrom( is );
        m_AnimationTranslateY[ 1 ].loadFrom( is );
        m_AnimationTranslateY[ 2 ].loadFrom( is );
        m_AnimationScale[ 0 ].loadFrom( is );
        m_AnimationScale[ 1 ].loadFrom( is );
        m_AnimationScale[ 2 ].loadFrom( is );
        m_AnimationRotation[ 0 ].loadFrom( is );
        m_AnimationRotation[ 1 ].loadFrom( is );
        m_AnimationRotation[ 2 ].loadFrom( is );  
        
        return true;
	}
		
	/**
	 * index picks one of the three tracks, 0 to 2. Other values throw
	 * ArrayIndexOutOfBoundsException, and a call before loadAnimations throws
	 * NullPointerException.
	 */
	public int GetTimeTranslateXAnimation(int index)
	{
		return m_AnimationTranslateX[index].m_nLastKeyTimeInMs;
	}
	public int GetTimeTranslateYAnimation(int index)
	{
		return m_AnimationTranslateY[index].m_nLastKeyTimeInMs;
	}
	public int GetTimeScaleAnimation(int index)
	{
		return m_AnimationScale[index].m_nLastKeyTimeInMs;
	}
	public int GetTimeRotationAnimation(int index)
	{
		return m_AnimationRotation[index].m_nLastKeyTimeInMs;
	}	
	
	
}
