/*
 * Draws the game's sprites through Graphic2D: whole and sliced fruit with their shadows, juice
 * splatters, the bomb flash, the finger trail, bonus icons, screen dimming and world objects.
 * Positions in engine units become screen pixels by multiplying by CGEngine.m_fEngineScale and
 * then adding the shared static offsets m_fScreenOffsetX and m_fScreenOffsetY, which callers set
 * before drawing. Most sprite methods draw a rectangle of the object's width and height centred on
 * its position, mapped to the full texture and rotated by the object's angle. Several fruit
 * methods also write the fruit's type back, reduced modulo Fruit.eLast, so drawing can change the
 * object passed in.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.VectorF2;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

import java.util.Vector;

/**
 * CGEngine renderer
 */
public class CGEngineRenderer
{
	public CGEngineRenderer() {}
	
	public static void Init()
	{
	}
	
	/**
	 * Screen-pixel shift added after scaling, so it is not multiplied by the engine scale; every
	 * sprite method here reads both offsets.
	 */
	public static float m_fScreenOffsetX = 0;
	public static float m_fScreenOffsetY = 0;
	
	public static void Render()
	{
	    int nScreenX = 480;
	    int nScreenY = 800;
	    
	    float fScaleX = (float)(ApplicationData.screenWidth)/(float)(nScreenX);
	    float fScaleY = (float)(ApplicationData.screenHeight)/(float)(nScreenY);
	}
	
	/**
	 * Centred rectangle: for fX=100, m_fW=64, scale 1.5 and a zero offset, the left edge is
	 * (100-32)*1.5=102 and the right edge is (100+32)*1.5=198.
	 */
	public static void RenderFruit(Fruit fruit)
	{
	    float fX = fruit.m_fX;
	    float fY = fruit.m_fY;
	    
	    CGTexture tex;

	    // Bombs alternate between two textures every 300 units of m_nJumpTime: 350/300=1 selects
	    // frame 1, and 650/300=2, 2%2=0 selects frame 0.
	    if (fruit.m_nType == Fruit.eBomb)
	    {
		int nFrame = fruit.m_nJumpTime;
		nFrame/=300;
		nFrame %= 2;
		tex = Fruit.m_BombTextures[nFrame];
		// The source corners 0,0 and 1,1 map the whole texture onto the rectangle, which is then
		// rotated by m_fAngle.
		Graphic2D.DrawRegion(tex,
			m_fScreenOffsetX + (fX - fruit.m_fW/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY - fruit.m_fH/2.0f) * CGEngine.m_fEngineScale,
			0,0,m_fScreenOffsetX + (fX + fruit.m_fW/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY + fruit.m_fH/2.0f) * CGEngine.m_fEngineScale,
			1,1,
			fruit.m_fAngle);
	    }
	    else
	    {
		// The wrapped type is stored back on the fruit, so after this call m_nType indexes a valid
		// row; column 0 is the texture for a whole fruit.
		fruit.m_nType = fruit.m_nType % Fruit.eLast;
		tex = Fruit.m_Textures[fruit.m_nType][0];
		Graphic2D.DrawRegion(tex,
			m_fScreenOffsetX + (fX - fruit.m_fW/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY - fruit.m_fH/2.0f) * CGEngine.m_fEngineScale,
			0,0,m_fScreenOffsetX + (fX + fruit.m_fW/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY + fruit.m_fH/2.0f) * CGEngine.m_fEngineScale,
			1,1,
			fruit.m_fAngle);
	    }
	}
	
	/**
	 * Draws the shadow 32 units to the right of the fruit and below it, and larger than the fruit;
	 * both the drop and the size grow as the fruit moves down the 800-unit field.
	 */
	public static void RenderFruitShadow(Fruit fruit)
	{
	    float fX = fruit.m_fX + 32;
	    float fY = fruit.m_fY;
	    
	    // For fY=400, fK=0.5, so the shadow centre moves to 400+32+16=448 and fK2=1.45, making a
	    // 64-wide fruit cast a 92.8-wide shadow. The factors keep growing past fY=800 and shrink
	    // for negative fY.
	    float fK = fY/800;
	    fY += 32 + fK * 32;
	    float fK2 = 1.2f + (0.5f)*fK;
	    
	    CGTexture tex;
	    if (fruit.m_nType == Fruit.eBomb)
	    {
		int nFrame = fruit.m_nJumpTime;
		nFrame/=300;
		nFrame %= 2;
		tex = Fruit.m_ShadowBombTextures[nFrame];
		Graphic2D.DrawRegion(tex,
			m_fScreenOffsetX + (fX - (fruit.m_fW * fK2)/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY - (fruit.m_fH * fK2)/2.0f) * CGEngine.m_fEngineScale,
			0,0,m_fScreenOffsetX + (fX + (fruit.m_fW * fK2)/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY + (fruit.m_fH * fK2)/2.0f) * CGEngine.m_fEngineScale,
			1,1,
			fruit.m_fAngle);
	    }
	    else
	    {
		fruit.m_nType = fruit.m_nType % Fruit.eLast;
		tex = Fruit.m_ShadowTextures[fruit.m_nType][0];
		Graphic2D.DrawRegion(tex,
			m_fScreenOffsetX + (fX - (fruit.m_fW * fK2)/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY - (fruit.m_fH * fK2)/2.0f) * CGEngine.m_fEngineScale,
			0,0,m_fScreenOffsetX + (fX + (fruit.m_fW * fK2)/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY + (fruit.m_fH * fK2)/2.0f) * CGEngine.m_fEngineScale,
			1,1,
			fruit.m_fAngle);
	    }
	}
	
	/**
	 * Sliced pieces take their texture column from m_nSubType, which must be a valid column of the
	 * fruit's row; bomb pieces always use the first Bomb2 texture.
	 */
	public static void RenderDeadFruit(DeadFruit deadFruit)
	{
	    float fX = deadFruit.m_fX;
	    float fY = deadFruit.m_fY;
	    
	    CGTexture tex;
	    if (deadFruit.m_nType == Fruit.eBomb)
	    {
		tex = Fruit.m_Bomb2Textures[0];
		Graphic2D.DrawRegion(tex,
			m_fScreenOffsetX + (fX - deadFruit.m_fW/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY - deadFruit.m_fH/2.0f) * CGEngine.m_fEngineScale,
			0,0,m_fScreenOffsetX + (fX + deadFruit.m_fW/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY + deadFruit.m_fH/2.0f) * CGEngine.m_fEngineScale,
			1,1,
			deadFruit.m_fAngle);
	    }
	    else
	    {
		deadFruit.m_nType = deadFruit.m_nType % Fruit.eLast;
		tex = Fruit.m_Textures[deadFruit.m_nType][deadFruit.m_nSubType];
		Graphic2D.DrawRegion(tex,
			m_fScreenOffsetX + (fX - deadFruit.m_fW/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY - deadFruit.m_fH/2.0f) * CGEngine.m_fEngineScale,
			0,0,m_fScreenOffsetX + (fX + deadFruit.m_fW/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY + deadFruit.m_fH/2.0f) * CGEngine.m_fEngineScale,
			1,1,
			deadFruit.m_fAngle);
	    }
	}
	
	/**
	 * Applies the same offset and growth as RenderFruitShadow to a sliced piece, using the shadow
	 * textures picked by type and subtype.
	 */
	public static void RenderDeadFruitShadow(DeadFruit deadFruit)
	{
	    float fX = deadFruit.m_fX + 32;
	    float fY = deadFruit.m_fY;
	    
	    float fK = fY/800;
	    fY += 32 + fK * 32;
	    float fK2 = 1.2f + (0.5f)*fK;
	    
	    CGTexture tex;
	    if (deadFruit.m_nType == Fruit.eBomb)
	    {
		tex = Fruit.m_ShadowBomb2Textures[0];
		Graphic2D.DrawRegion(tex,
			m_fScreenOffsetX + (fX - (deadFruit.m_fW * fK2)/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY - (deadFruit.m_fH * fK2)/2.0f) * CGEngine.m_fEngineScale,
			0,0,m_fScreenOffsetX + (fX + (deadFruit.m_fW * fK2)/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY + (deadFruit.m_fH * fK2)/2.0f) * CGEngine.m_fEngineScale,
			1,1,
			deadFruit.m_fAngle);
	    }
	    else
	    {
		deadFruit.m_nType = deadFruit.m_nType % Fruit.eLast;
		tex = Fruit.m_ShadowTextures[deadFruit.m_nType][deadFruit.m_nSubType];
		Graphic2D.DrawRegion(tex,
			m_fScreenOffsetX + (fX - (deadFruit.m_fW * fK2)/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY - (deadFruit.m_fH * fK2)/2.0f) * CGEngine.m_fEngineScale,
			0,0,m_fScreenOffsetX + (fX + (deadFruit.m_fW * fK2)/2.0f) * CGEngine.m_fEngineScale,
			m_fScreenOffsetY + (fY + (deadFruit.m_fH * fK2)/2.0f) * CGEngine.m_fEngineScale,
			1,1,
			deadFruit.m_fAngle);
	    }
	}
	
	/**
	 * Types at or above Fruit.eLast have no splatter texture and are skipped before the array
	 * lookup.
	 */
	public static void RenderSplatter1(Splatter splatter)
	{
	    float fX = splatter.m_fX;
	    float fY = splatter.m_fY;
	    
	    if (splatter.m_nType >= Fruit.eLast) return;
	    
	    // Alpha fades in over the first 255 time units, holds at 255 until 1500, then follows
	    // (3000-t)/6. That value is 250 at 1500 and reaches 0 at 3000: t=2100 gives 900/6=150.
	    int a = 0;
	    if (splatter.m_nTime <= 255) a=splatter.m_nTime;
	    else if (splatter.m_nTime < 1500) a=255;
	    else a=(3000-splatter.m_nTime)/6;
	    // The clamp covers a negative m_nTime and any time past 3000, both of which would
	    // otherwise give a negative alpha.
	    if (a < 0) a = 0;
	    if (a > 255) a = 255;
	    CGTexture tex;
	    tex = Splatter.m_Textures[splatter.m_nType];
	    Graphic2D.DrawRegionAlpha(tex,
		    m_fScreenOffsetX + (fX - splatter.m_fW/2.0f) * CGEngine.m_fEngineScale,
		    m_fScreenOffsetY + (fY - splatter.m_fH/2.0f) * CGEngine.m_fEngineScale,
		    0,0,m_fScreenOffsetX + (fX + splatter.m_fW/2.0f) * CGEngine.m_fEngineScale,
		    m_fScreenOffsetY + (fY + splatter.m_fH/2.0f) * CGEngine.m_fEngineScale,
		    1,1,
		    splatter.m_fAngle,
		    a);
	}
	
	public static void RenderSplatter2(Splatter splatter) // отрисовка вспышки
	{
	    // The flash lasts 500 time units and applies only to bombs; each 100-unit step selects a
	    // full-screen white fill whose top colour byte is smaller than the one before.
	    if (splatter.m_nTime >= 500) return;
	    // Integer division truncates toward zero, so times from -99 to -1 also give frame 0; lower
	    // times reach the default case and draw nothing.
	    int nFrame = splatter.m_nTime/100;
	    if (splatter.m_nType == Fruit.eBomb)
	    {
		switch(nFrame)
		{
		case 0:
		    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x90ffffff);
		    break;
		case 1:
		    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x70ffffff);
		    break;
		case 2:
		    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x50ffffff);
		    break;
		case 3:
		    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x30ffffff);
		    break;
		case 4:
		    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x10ffffff);
		    break;
		default: break;
		}
	    }
	}
	
	/**
	 * The elements of vTrail must be FingerTrail points in order, and at least three points are
	 * needed because the code reads indexes nTrailNum-3 through nTrailNum-1. The trail is a
	 * pointed cap at each end with a strip of quads between them.
	 */
	public static void RenderFingerTrail(Vector vTrail,int nTrailNum, boolean bSuper) // рисовать след пальца
	{
	    int nSuper = 0;
	    if (bSuper) nSuper = 1;
	    
	    int i;
	    float X1 = ((FingerTrail)vTrail.elementAt(nTrailNum-1)).m_fX;
	    float Y1 = ((FingerTrail)vTrail.elementAt(nTrailNum-1)).m_fY;
	    float X2 = ((FingerTrail)vTrail.elementAt(nTrailNum-2)).m_fX;
		float Y2 = ((FingerTrail)vTrail.elementAt(nTrailNum-2)).m_fY;
		float X3 = ((FingerTrail)vTrail.elementAt(nTrailNum-3)).m_fX;
		float Y3 = ((FingerTrail)vTrail.elementAt(nTrailNum-3)).m_fY;
		// Swapping the components and negating one turns the chord from point n-3 to point n-1
		// into its perpendicular. VectorF2.vecTmp1 is a shared scratch vector, so each value is
		// used before it is overwritten.
		VectorF2.vecTmp1.y = (X1 - X3);
		VectorF2.vecTmp1.x = (Y3 - Y1);
		VectorF2.vecTmp1.Normalize();
		// Half-width is (1 - m_nTime/200)*12 scaled: 12 at age 0, 6 at age 100 and 0 at age 200.
		// Older points give a negative width, which swaps the two edge points.
		float fScale = (1.0f-(float)(((FingerTrail)vTrail.elementAt(nTrailNum-2)).m_nTime)/200.0f)*12.0f*CGEngine.m_fEngineScale;
		float fX1 = X2 + (float)(VectorF2.vecTmp1.x) * fScale;
		float fY1 = Y2 + (float)(VectorF2.vecTmp1.y) * fScale;
		float fX2 = X2 - (float)(VectorF2.vecTmp1.x) * fScale;
		float fY2 = Y2 - (float)(VectorF2.vecTmp1.y) * fScale;
		// The tip apex is pushed beyond the last point by three times the n-3 to n-1 chord, so the
		// cap extends past the last point.
		X1 += 3.0f*(X1-X3);
		Y1 += 3.0f*(Y1-Y3);
		CGTexture tex = FingerTrail.m_Textures[nSuper][0];
		// The apex takes texture coordinate (1, 0.5) and the two edge points take (0,0) and (0,1),
		// so the texture narrows to a point.
		Graphic2D.RenderTriangleColor(tex,X1,Y1,1,0.5f ,fX1,fY1,0,0 ,fX2,fY2,0,1 ,1,1,1,1,0,0,0);
		
	    // Builds the cap at the start of the trail: the apex is point 0, and the base is the
	    // cross-section at point 1, perpendicular to the chord from point 0 to point 2.
	    X1 = ((FingerTrail)vTrail.elementAt(2)).m_fX;
	    Y1 = ((FingerTrail)vTrail.elementAt(2)).m_fY;
	    X2 = ((FingerTrail)vTrail.elementAt(1)).m_fX;
		Y2 = ((FingerTrail)vTrail.elementAt(1)).m_fY;
		float XL = ((FingerTrail)vTrail.elementAt(0)).m_fX;
		float YL = ((FingerTrail)vTrail.elementAt(0)).m_fY;
		VectorF2.vecTmp1.y = (X1 - XL);
		VectorF2.vecTmp1.x = (YL - Y1);
		VectorF2.vecTmp1.Normalize();
		fScale = (1.0f-(float)((FingerTrail)vTrail.elementAt(1)).m_nTime/200.0f)*12.0f*CGEngine.m_fEngineScale;
		fX1 = X2 + (float)(VectorF2.vecTmp1.x) * fScale;
		fY1 = Y2 + (float)(VectorF2.vecTmp1.y) * fScale;
		fX2 = X2 - (float)(VectorF2.vecTmp1.x) * fScale;
		fY2 = Y2 - (float)(VectorF2.vecTmp1.y) * fScale;
		tex = FingerTrail.m_Textures[nSuper][0];
		Graphic2D.RenderTriangleColor(tex,XL,YL,1,0.5f ,fX1,fY1,0,0 ,fX2,fY2,0,1 ,1,1,1,1,0,0,0);
	       
	    // Fills the body between point 1 and point nTrailNum-2 with one quad per segment. With 5
	    // points, i runs 1 and 2, covering segments 1-2 and 2-3, while the caps cover 0-1 and 3-4.
	    // With 3 points only the two caps are drawn, meeting at point 1.
	    if (nTrailNum > 3)
	    {
		for (i= 1;i< nTrailNum-2;i++)
		{
		    X1 = ((FingerTrail)vTrail.elementAt(i+1)).m_fX;
			Y1 = ((FingerTrail)vTrail.elementAt(i+1)).m_fY;
			X2 = ((FingerTrail)vTrail.elementAt(i)).m_fX;
			Y2 = ((FingerTrail)vTrail.elementAt(i)).m_fY;
			XL = ((FingerTrail)vTrail.elementAt(i-1)).m_fX;
			YL = ((FingerTrail)vTrail.elementAt(i-1)).m_fY;
			VectorF2.vecTmp1.y = (X1 - XL);
			VectorF2.vecTmp1.x = (YL - Y1);
			VectorF2.vecTmp1.Normalize();
			fScale = (1.0f-(float)((FingerTrail)vTrail.elementAt(i)).m_nTime/200.0f)*12.0f*CGEngine.m_fEngineScale;
			fX1 = X2 + (float)(VectorF2.vecTmp1.x) * fScale;
			fY1 = Y2 + (float)(VectorF2.vecTmp1.y) * fScale;
			fX2 = X2 - (float)(VectorF2.vecTmp1.x) * fScale;
			fY2 = Y2 - (float)(VectorF2.vecTmp1.y) * fScale;
			// The variables are reused for the cross-section at i+1, which is safe only because
			// fX1 through fY2 for point i were computed first.
			X1 = ((FingerTrail)vTrail.elementAt(i+2)).m_fX;
			Y1 = ((FingerTrail)vTrail.elementAt(i+2)).m_fY;
			X2 = ((FingerTrail)vTrail.elementAt(i+1)).m_fX;
			Y2 = ((FingerTrail)vTrail.elementAt(i+1)).m_fY;
			XL = ((FingerTrail)vTrail.elementAt(i)).m_fX;
			YL = ((FingerTrail)vTrail.elementAt(i)).m_fY;
			VectorF2.vecTmp1.y = (X1 - XL);
			VectorF2.vecTmp1.x = (YL - Y1);
			VectorF2.vecTmp1.Normalize();
			fScale = (1.0f-(float)((FingerTrail)vTrail.elementAt(i+1)).m_nTime/200.0f)*12.0f*CGEngine.m_fEngineScale;
			float fX3 = X2 + (float)(VectorF2.vecTmp1.x) * fScale;
			float fY3 = Y2 + (float)(VectorF2.vecTmp1.y) * fScale;
			float fX4 = X2 - (float)(VectorF2.vecTmp1.x) * fScale;
			float fY4 = Y2 - (float)(VectorF2.vecTmp1.y) * fScale;
			tex = FingerTrail.m_Textures[nSuper][1];
			// The quad is split into two triangles, with u running 0 to 1 along the segment and v
			// running 0 to 1 across it.
			Graphic2D.RenderTriangleColor(tex,fX1,fY1,0,0 ,fX2,fY2,0,1 ,fX3,fY3,1,0 ,1,1,1,1,0,0,0);
			Graphic2D.RenderTriangleColor(tex,fX2,fY2,0,1 ,fX3,fY3,1,0 ,fX4,fY4,1,1 ,1,1,1,1,0,0,0);
		}
	    }
	}
	
	
	/**
	 * Draws the given texture as an unrotated square fSize engine units wide, centred on the
	 * position.
	 */
	public static void RenderExtraLife(float fPosX, float fPosY, CGTexture tex, float fSize)
	{
	    Graphic2D.DrawRegion(tex,
		    m_fScreenOffsetX + (fPosX - fSize/2.0f) * CGEngine.m_fEngineScale,
		    m_fScreenOffsetY + (fPosY - fSize/2.0f) * CGEngine.m_fEngineScale,
		    0,0,
		    m_fScreenOffsetX + (fPosX + fSize/2.0f) * CGEngine.m_fEngineScale,
		    m_fScreenOffsetY + (fPosY + fSize/2.0f) * CGEngine.m_fEngineScale,
		    1,1,0);
	}
	
	/**
	 * Draws the given texture as an unrotated square centred on the position, using the same
	 * mapping as RenderExtraLife.
	 */
	public static void RenderPowerUpEffect(float fPosX, float fPosY, CGTexture tex, float fSize)
	{
	    Graphic2D.DrawRegion(tex,
		    m_fScreenOffsetX + (fPosX - fSize/2.0f) * CGEngine.m_fEngineScale,
		    m_fScreenOffsetY + (fPosY - fSize/2.0f) * CGEngine.m_fEngineScale,
		    0,0,
		    m_fScreenOffsetX + (fPosX + fSize/2.0f) * CGEngine.m_fEngineScale,
		    m_fScreenOffsetY + (fPosY + fSize/2.0f) * CGEngine.m_fEngineScale,
		    1,1,0);
	}

	// затемнение экрана под эффектом бонуса
	public static void RenderPowerUpBG(float alpha)
	{
	    // The alpha is truncated and placed in the top byte, with zero colour bits below it, so
	    // 128.7 becomes 128 and gives 0x80000000. Values above 255 set bits above that byte.
	    long color = ((long)alpha << 24);
	    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, color);
	}
	
	/**
	 * Hidden objects are skipped. An m_nAnimSize of 1 draws one static image; any other value
	 * takes the animated path, which places the object by its top-left corner and subtracts the
	 * camera position.
	 */
	public static void RenderWorldObject(WorldObject worldObject)
	{
	    if (!worldObject.m_bVisible) return;
	    
	    if (worldObject.m_nAnimSize == 1) {
		// Анимация выключена
		if (CGEngine.m_bEngineChangeAxis) {
		    // With the axis change on, the object's centre is rotated into the other orientation
		    // (x'=480-y, y'=x) before scaling, and the camera is subtracted in whole pixels.
		    float x = worldObject.m_fX + worldObject.m_fW / 2;
		    float y = worldObject.m_fY + worldObject.m_fH / 2;
		    float xx = 480.0f - y;
		    float yy = x;
		    Graphic2D.DrawImage(worldObject.m_Texture[0], (int) (CGEngine.m_fEngineScale*xx) + (int) m_fScreenOffsetX - (int) CGEngine.m_fCameraPosX, (int) (CGEngine.m_fEngineScale*yy) + (int)m_fScreenOffsetY - (int)CGEngine.m_fCameraPosY, 3);
		} else {
		    if (worldObject.m_Texture[0] != null) {
			Graphic2D.DrawRegion(worldObject.m_Texture[0],
			    worldObject.m_fX * CGEngine.m_fEngineScale + m_fScreenOffsetX - (int) CGEngine.m_fCameraPosX,
			    worldObject.m_fY * CGEngine.m_fEngineScale + m_fScreenOffsetY - (int) CGEngine.m_fCameraPosY,
			    0,0,
			    (worldObject.m_fX + worldObject.m_fW) * CGEngine.m_fEngineScale + m_fScreenOffsetX - (int) CGEngine.m_fCameraPosX,
			    (worldObject.m_fY + worldObject.m_fH) * CGEngine.m_fEngineScale + m_fScreenOffsetY - (int) CGEngine.m_fCameraPosY,
			    1,1);
		    }
		}
	    } else {
	    	// Анимация включена
	    float fX = worldObject.m_fX - (int) CGEngine.m_fCameraPosX / CGEngine.m_fEngineScale;
	    // Camera position is truncated to whole units and, once fX and fY are scaled below, comes
	    // off in screen pixels, as in the branch above.
	    float fY = worldObject.m_fY - (int) CGEngine.m_fCameraPosY / CGEngine.m_fEngineScale;
	    
		// By default the whole texture is used, which is what an m_nAnimSize of 0 or below draws.
		float fFX = 0.0f;
		float fFY = 0.0f;
		float fFXX = 1.0f;
		float fFYY = 1.0f;
		
		// Frames are stored row by row on an m_nAnimGridX by m_nAnimGridY sheet. Frame 5 on a 4x2
		// grid gives nX=1 and nY=1, so u runs 0.25 to 0.5 and v runs 0.5 to 1.0.
		if (worldObject.m_nAnimSize > 1) {
		    int nCurrentFrame = worldObject.m_nCurrentFrame;
		    int nX = nCurrentFrame%worldObject.m_nAnimGridX;
		    int nY = nCurrentFrame/worldObject.m_nAnimGridX;
		    fFX = ((float) nX)/((float) worldObject.m_nAnimGridX);
		    fFY = ((float) nY)/((float) worldObject.m_nAnimGridY);
		    fFXX = fFX + 1.0f / ((float) worldObject.m_nAnimGridX);
		    fFYY = fFY + 1.0f / ((float) worldObject.m_nAnimGridY);
		}

		// Flipping swaps the source corners passed to DrawRegion rather than the screen corners:
		// m_nM 1 swaps u, 2 swaps v, and 3 swaps both. These calls pass no rotation angle.
		if (worldObject.m_nM == 1) { // flip x
		    Graphic2D.DrawRegion(worldObject.m_Texture[0],
			    m_fScreenOffsetX + CGEngine.m_fEngineScale * fX,
					    m_fScreenOffsetY + CGEngine.m_fEngineScale * fY,
					    fFXX, fFY,
			    m_fScreenOffsetX + (worldObject.m_fW + fX) * CGEngine.m_fEngineScale,
			    m_fScreenOffsetY + (worldObject.m_fH + fY) * CGEngine.m_fEngineScale,
			    fFX, fFYY);
		}
		else if (worldObject.m_nM == 2) { // flip y
		    Graphic2D.DrawRegion(worldObject.m_Texture[0],
			    m_fScreenOffsetX + CGEngine.m_fEngineScale * fX,
					    m_fScreenOffsetY + CGEngine.m_fEngineScale * fY,
					    fFX, fFYY,
			    m_fScreenOffsetX+ (worldObject.m_fW + fX) * CGEngine.m_fEngineScale,
			    m_fScreenOffsetY+ (worldObject.m_fH + fY) * CGEngine.m_fEngineScale,
			    fFXX, fFY);
		}
		else if (worldObject.m_nM == 3) { // flip xy
		    Graphic2D.DrawRegion(worldObject.m_Texture[0],
			    m_fScreenOffsetX + CGEngine.m_fEngineScale * fX,
					    m_fScreenOffsetY + CGEngine.m_fEngineScale * fY,
					    fFXX, fFYY,
			    m_fScreenOffsetX + (worldObject.m_fW + fX) * CGEngine.m_fEngineScale,
			    m_fScreenOffsetY + (worldObject.m_fH + fY) * CGEngine.m_fEngineScale,
			    fFX, fFY);
		} else { // Don't flip
		    // Any m_nM other than 1, 2 or 3 draws the frame unflipped.
		    Graphic2D.DrawRegion(worldObject.m_Texture[0],
			    m_fScreenOffsetX + CGEngine.m_fEngineScale * fX,
					    m_fScreenOffsetY + CGEngine.m_fEngineScale * fY,
					    fFX, fFY,
			    m_fScreenOffsetX + (worldObject.m_fW + fX) * CGEngine.m_fEngineScale,
			    m_fScreenOffsetY + (worldObject.m_fH + fY) * CGEngine.m_fEngineScale,
			    fFXX, fFYY);
		}
	    }
	}
}
