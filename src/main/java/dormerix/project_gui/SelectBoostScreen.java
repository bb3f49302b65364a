/*
 * Boost selection screen shown before a level: four boost buttons fill two sockets in order, and
 * Play becomes active only when both sockets hold a boost. The chosen indices live in the static
 * boostTable, with -1 marking an empty socket, while the per-instance socket flags track which
 * sockets are filled. Picking a boost copies its texture into the first free socket and
 * deactivates that button; tapping a filled socket restores the empty-slot texture and reactivates
 * its boost. Info buttons open InfoBoostScreen for a single boost, and Play queues a
 * LoadingScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectBoostScreen extends UIScreen
{
    protected static final int ID_BUTTON_BACK   = 300;
    protected static final int ID_BUTTON_PLAY   = 110;
    protected static final int ID_BUTTON_SHOP   = 301;

    protected static final int ID_BUTTON_BOOST1 = 501;
    protected static final int ID_BUTTON_BOOST2 = 502;
    protected static final int ID_BUTTON_BOOST3 = 503;
    protected static final int ID_BUTTON_BOOST4 = 504;

    protected static final int ID_BUTTON_INFO1  = 601;
    protected static final int ID_BUTTON_INFO2  = 602;
    protected static final int ID_BUTTON_INFO3  = 603;
    protected static final int ID_BUTTON_INFO4  = 604;

    protected static final int ID_BUTTON_SOCKET1= 200;
    protected static final int ID_BUTTON_SOCKET2= 201;

    protected static final int ID_ST_HEADER     = 60;
    protected static final int ID_ST_TITLE_BOOST= 63;

    /**
     * Normal boost textures indexed 0 to 3 by boost index. createBoostsTextures must run before
     * any boost is picked, since selection reads this array.
     */
    public static CGTexture[] m_Textures;

    public static CGTexture[] m_InactiveTextures;
    
    /**
     * One entry per socket, holding a boost index from 0 to 3 or -1 when empty. It is static, so
     * the picks outlive this screen, and they are cleared when a new one is built.
     */
    public static int[] boostTable = 
    {
        -1,
        -1,
    };
    
    private UIButton buttonSocket1;
    private UIButton buttonSocket2;
    

    int nStartLevel;
    
    /**
     * Set when a socket holds a boost; while a flag is false, onUpdate forces the matching
     * boostTable entry to -1.
     */
    private boolean bSocket1Ready = false;
    private boolean bSocket2Ready = false;
    
    private CGTexture socketBackground = null;
    
    /**
     * Construction clears any picks left in the static table from a previous visit.
     */
    public SelectBoostScreen()
    {
	loadFromFile("/skill_selection.lrs");
	setAvailableBoosts();	
	
	int m_nStars = CGUserCareer.arrLevelStats[nStartLevel].m_nStars;
	
	m_nModalScreen = 1;
	
	initializeObjects();
    }
    
    @Override
    public void drawBackground()
    {
	Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }
    
    public void onUpdate(int deltaTimeInMs)
    {
	super.onUpdate(deltaTimeInMs);
	
	// Re-asserting -1 every frame keeps the static table consistent with this screen's socket
	// flags.
	if (!bSocket1Ready)
	    boostTable[0] = -1;
	
	if (!bSocket2Ready)
	    boostTable[1] = -1;
	
	// Play is enabled only when both sockets hold a boost
	(findByID(ID_BUTTON_PLAY)).setActive(validBoosts());
    }
 
    @Override
    public boolean onTouchUpAction(int nID)
    {
	boolean bHandled = true;
	
	if (nID == ID_BUTTON_BACK)
	{
	    CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
	    onBack();
	} 
	else if (nID == ID_BUTTON_PLAY)
	{
	    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
	    
	    setParent(null);
	    SetNextScreen(new LoadingScreen());
	    
	    readyForClose = true;
	    StartAnimationOut(); 
	}
	else if (nID == ID_BUTTON_SHOP)
	{
	    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
	    SetNextScreen(new ShopScreen());
	    GetNextScreen().setParent(this);
	    StartAnimationOut();
	    
	    readyForClose = true;
	}
	else
	if(nID == ID_BUTTON_INFO1 || nID == ID_BUTTON_INFO2 || nID == ID_BUTTON_INFO3 || nID == ID_BUTTON_INFO4 || nID == ID_BUTTON_INFO4 || nID == ID_BUTTON_INFO4 + 1)
	{
	    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
	    // Info IDs map to a 1-based boost number; for example, 603 - 601 + 1 = 3.
	    SetNextScreen(new InfoBoostScreen(nID - ID_BUTTON_INFO1 + 1));
	    
	    GetNextScreen().setParent(this);
	    readyForClose = true;
	    
	    StartAnimationOut();
	}
	else
	if( (nID == ID_BUTTON_BOOST1 || nID == ID_BUTTON_BOOST2 || nID == ID_BUTTON_BOOST3 ||
		nID == ID_BUTTON_BOOST4 || nID == ID_BUTTON_BOOST4 || nID == ID_BUTTON_BOOST4 + 1) )
	{
	    // The boost index is nID - 501; for example, 503 gives index 2 and texture b_boost_3.png.
	    // It goes into socket 1 if that is free, else socket 2, and the button is deactivated so
	    // it cannot fill both sockets. With both sockets full, the tap is reported as unhandled.
	    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
	    
	    if(!bSocket1Ready)
	    {
		buttonSocket1.changeNormalTextures(m_Textures[nID - ID_BUTTON_BOOST1]);
		(findByID(nID)).setActive(false);

		bSocket1Ready = true;
		boostTable[0] = nID - ID_BUTTON_BOOST1;
	    }
	    else
	    if(!bSocket2Ready)
	    {
		buttonSocket2.changeNormalTextures(m_Textures[nID - ID_BUTTON_BOOST1]);
		(findByID(nID)).setActive(false);

		bSocket2Ready = true;
		boostTable[1] = nID - ID_BUTTON_BOOST1;
	    }
	    else
	    {
		bHandled = false;
	    }
	}
	else
	if( nID == ID_BUTTON_SOCKET1 && bSocket1Ready)
	{
	    // The boost button is reactivated from boostTable[0] before the entry is reset to -1;
	    // reversing the order would look up ID 500.
	    CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);

	    buttonSocket1.changeNormalTextures(socketBackground);
	    (findByID(boostTable[0] + ID_BUTTON_BOOST1)).setActive(true);
	    
	    boostTable[0] = -1;
	    bSocket1Ready = false;
	}
	else
	if( nID == ID_BUTTON_SOCKET2 && bSocket2Ready)
	{
	    CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
	    
	    buttonSocket2.changeNormalTextures(socketBackground);
	    (findByID(boostTable[1] + ID_BUTTON_BOOST1)).setActive(true);
	    
	    boostTable[1] = -1;
	    bSocket2Ready = false;
	}
	else
	{
	    bHandled = false;
	}
	
	return bHandled;
    }
    
    /**
     * Back queues no next screen and sets a fresh SelectLevelScreen as parent rather than keeping
     * the existing one.
     */
    public void onBack()
    {
	setParent(new SelectLevelScreen());
	SetNextScreen(null);
	
	readyForClose = true;
	StartAnimationOut();
    }

    /**
     * Both socket entries must differ from -1; one filled socket is not enough.
     */
    private boolean validBoosts()
    {
	if( boostTable[0] != -1 && boostTable[1] != -1 )
	    return true;
	
	return false;
    }
    
    /**
     * All four boost buttons are activated unconditionally, and each info button's visibility
     * copies its boost's active state, so all four info buttons show.
     */
    private void setAvailableBoosts()
    {
	for(int i = 0; i < boostTable.length; i++)
	    boostTable[i] = -1;
	
	(findByID(ID_BUTTON_BOOST1)).setActive(true);
	(findByID(ID_BUTTON_BOOST2)).setActive(true);
	(findByID(ID_BUTTON_BOOST3)).setActive(true);
	(findByID(ID_BUTTON_BOOST4)).setActive(true);

	(findByID(ID_BUTTON_INFO1)).setVisible( (findByID(ID_BUTTON_BOOST1)).getActive() );
        (findByID(ID_BUTTON_INFO2)).setVisible( (findByID(ID_BUTTON_BOOST2)).getActive() );
        (findByID(ID_BUTTON_INFO3)).setVisible( (findByID(ID_BUTTON_BOOST3)).getActive() );
        (findByID(ID_BUTTON_INFO4)).setVisible( (findByID(ID_BUTTON_BOOST4)).getActive() );
    }
    
    private void initializeObjects()
    {
	(findByID(ID_BUTTON_BACK)).SetChangeSizeOnSelect(1.2f);
	(findByID(ID_BUTTON_PLAY)).SetChangeSizeOnSelect(1.2f);
	
	(findByID(ID_BUTTON_INFO1)).SetChangeSizeOnSelect(1.2f);
        (findByID(ID_BUTTON_INFO2)).SetChangeSizeOnSelect(1.2f);
        (findByID(ID_BUTTON_INFO3)).SetChangeSizeOnSelect(1.2f);
        (findByID(ID_BUTTON_INFO4)).SetChangeSizeOnSelect(1.2f);
	
	// Cached for the texture swaps in onTouchUpAction.
	buttonSocket1 = ((UIButton)findByID(ID_BUTTON_SOCKET1));
	buttonSocket2 = ((UIButton)findByID(ID_BUTTON_SOCKET2));
	
	// The header shows galaxy and level one-based; for example, galaxy 0 and level 2 become "1-3",
	// passed through the font's dynamic string encoding.
	String szText = ApplicationData.defaultFont.encodeDynamicString(((CGEngine.m_nCurrentGalaxy + 1) + "-" + (CGEngine.m_nCurrentLevel + 1)));
	
	((UIStaticText) findByID(ID_ST_HEADER)).SetClipping(false);
	((UIStaticText) findByID(ID_ST_HEADER)).setFontSize(32);
	((UIStaticText) findByID(ID_ST_HEADER)).setAlignment(3);
	((UIStaticText) findByID(ID_ST_HEADER)).setText(szText);
	
	szText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SELECT_POWERUPS");
	
	((UIStaticText) findByID(ID_ST_TITLE_BOOST)).SetClipping(false);
	((UIStaticText) findByID(ID_ST_TITLE_BOOST)).setFontSize(30);
	((UIStaticText) findByID(ID_ST_TITLE_BOOST)).setAlignment(3);
	((UIStaticText) findByID(ID_ST_TITLE_BOOST)).setText(szText);
	
	// Empty-slot texture used to restore a socket after its boost is removed.
	socketBackground = TextureManager.CreateFilteredTexture("/menu/b_boost_slot.png");
    }
    
    /**
     * Loads b_boost_1.png to b_boost_4.png into m_Textures and the matching _i files into
     * m_InactiveTextures, with array index i reading file i + 1.
     */
    public static void createBoostsTextures()
    {
	m_Textures = new CGTexture[4];
	
	for(int i = 0; i < m_Textures.length;i++)
	    m_Textures[i] = TextureManager.CreateFilteredTexture("/menu/b_boost_" + (i + 1) + ".png");
	
	m_InactiveTextures = new CGTexture[4];
	
	for(int i = 0; i < m_InactiveTextures.length;i++)
	    m_InactiveTextures[i] = TextureManager.CreateFilteredTexture("/menu/b_boost_" + (i + 1) + "_i.png");
    }
}
