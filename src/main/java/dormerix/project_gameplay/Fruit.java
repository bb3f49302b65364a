/*
 * Models one thrown game object, either one of five food kinds or a bomb, flying on a ballistic
 * arc, and holds the static textures and sizes shared by all kinds. Init must run before Start,
 * because Start reads m_fSizeX and m_fSizeY. Start picks a launch point, a sideways drift and a
 * randomized upward speed. Each Update then advances time under the freeze and slow power-ups,
 * recomputes height from the launch formula and flags a drop once the object falls past y 580; a
 * bomb also pushes nearby non-bomb objects held in FruitManager.m_Vector. CheckTouch tests a
 * segment against the box edges, and drawing goes through CGEngineRenderer.
 */
package dormerix.project_gameplay;

import dormerix.core.MathExt;
import dormerix.core.RandSync;
import dormerix.core.VectorF2;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

public class Fruit
{
    /**
     * Type ids index the rows of m_Textures, m_ShadowTextures, m_fSizeX and m_fSizeY, and eLast
     * (6) is the count that sizes those arrays; bomb images go into their own arrays, not row
     * eBomb.
     */
    public static final int eAvocado = 0;
    public static final int eCrab = 1;
    public static final int eGlon = 2;
    public static final int eImbir = 3;
    public static final int eKawior = 4;
    public static final int eBomb = 5;
    public static final int eLast = 6;

    public static float[] m_fSizeX;
    public static float[] m_fSizeY;
    /**
     * The three derived constants are computed once at class load, so min velocity is 1000, max is
     * 1005 and gravity is 900; changing the scale later does not update them.
     */
    public static float eJumpPhisycScale = 0.5f;
    public static float eJumpMinVelocity = 2000 * eJumpPhisycScale;
    public static float eJumpMaxVelocity = 2010 * eJumpPhisycScale;
    public static float eJumpDefaultG = 1800 * eJumpPhisycScale;
    /**
     * Every texture array stays null until Init runs.
     */
    public static CGTexture[][] m_Textures = null;
    public static CGTexture[][] m_ShadowTextures = null;
    public static CGTexture[] m_BombTextures = null;
    public static CGTexture[] m_Bomb2Textures = null;
    public static CGTexture[] m_ShadowBombTextures = null;
    public static CGTexture[] m_ShadowBomb2Textures = null;

    //Render desc
    public int m_nType = eAvocado;
    /**
     * m_fX and m_fY are the box centre, and CheckTouch spans half of m_fW and m_fH on each side of
     * it.
     */
    public float m_fX;
    public float m_fY;
    public float m_fW;
    public float m_fH;
    public float m_fAngle;
    /**
     * Both flags are cleared by Start; only Update sets m_bDropped.
     */
    public boolean m_bDestroyed = false;
    public boolean m_bDropped = false;

    //Fizyk
    public int m_nJumpTime = -1;
    /**
     * m_fJumpX and m_fJumpY hold the launch point, and m_fJumpY is the baseline that every height
     * in Update is measured from.
     */
    public float m_fJumpX;
    public float m_fJumpY;
    /**
     * True from Start until the first frame on which y grows, meaning the object has passed its
     * peak.
     */
    public boolean m_bFlyUp = false;
    public float m_fStartJumpVelocity = 0;
    /**
     * Update multiplies this by the frame's milliseconds, so it is a per-millisecond horizontal
     * step.
     */
    public float m_fDXPerSec = 0;

    public static void Init()
    {
        // The galaxy index is shifted by one to pick the folder, so galaxy 0 loads its food from
        // /gameplay/food/1/.
        int nGalaxy = CGEngine.m_nCurrentGalaxy + 1;
        //Food
        //avocado
        m_Textures = new CGTexture[Fruit.eLast][3];
        // Each food kind gets three image variants, indexed 0 to 2.
        m_Textures[Fruit.eAvocado][0] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/awokado_0.png");
        m_Textures[Fruit.eAvocado][1] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/awokado_1.png");
        m_Textures[Fruit.eAvocado][2] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/awokado_2.png");
        //crab
        m_Textures[Fruit.eCrab][0] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/crab_0.png");
        m_Textures[Fruit.eCrab][1] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/crab_1.png");
        m_Textures[Fruit.eCrab][2] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/crab_2.png");
        //glon
        m_Textures[Fruit.eGlon][0] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/glon_0.png");
        m_Textures[Fruit.eGlon][1] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/glon_1.png");
        m_Textures[Fruit.eGlon][2] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/glon_2.png");
        //imbir
        m_Textures[Fruit.eImbir][0] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/imbir_0.png");
        m_Textures[Fruit.eImbir][1] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/imbir_1.png");
        m_Textures[Fruit.eImbir][2] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/imbir_2.png");
        //kawior
        m_Textures[Fruit.eKawior][0] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/kawior_0.png");
        m_Textures[Fruit.eKawior][1] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/kawior_1.png");
        m_Textures[Fruit.eKawior][2] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/kawior_2.png");
        //bomb
        m_BombTextures = new CGTexture[2];
        m_BombTextures[0] = TextureManager.AddTexture("/gameplay/bomb/f1.png");
        m_BombTextures[1] = TextureManager.AddTexture("/gameplay/bomb/f3.png");
        //bomb2
        m_Bomb2Textures = new CGTexture[1];
        m_Bomb2Textures[0] = TextureManager.AddTexture("/gameplay/bomb/fuguboom1.png");

        //Shadows
        //Food
        //avocado
        m_ShadowTextures = new CGTexture[Fruit.eLast][3];
        m_ShadowTextures[Fruit.eAvocado][0] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/awokado_0.png");
        m_ShadowTextures[Fruit.eAvocado][1] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/awokado_1.png");
        m_ShadowTextures[Fruit.eAvocado][2] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/awokado_2.png");
        //crab
        m_ShadowTextures[Fruit.eCrab][0] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/crab_0.png");
        m_ShadowTextures[Fruit.eCrab][1] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/crab_1.png");
        m_ShadowTextures[Fruit.eCrab][2] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/crab_2.png");
        //glon
        m_ShadowTextures[Fruit.eGlon][0] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/glon_0.png");
        m_ShadowTextures[Fruit.eGlon][1] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/glon_1.png");
        m_ShadowTextures[Fruit.eGlon][2] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/glon_2.png");
        //imbir
        m_ShadowTextures[Fruit.eImbir][0] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/imbir_0.png");
        m_ShadowTextures[Fruit.eImbir][1] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/imbir_1.png");
        m_ShadowTextures[Fruit.eImbir][2] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/imbir_2.png");
        //kawior
        m_ShadowTextures[Fruit.eKawior][0] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/kawior_0.png");
        m_ShadowTextures[Fruit.eKawior][1] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/kawior_1.png");
        m_ShadowTextures[Fruit.eKawior][2] = TextureManager.AddTexture("/gameplay/food/" + nGalaxy + "/s/kawior_2.png");

        //bomb
        m_ShadowBombTextures = new CGTexture[2];
        m_ShadowBombTextures[0] = TextureManager.AddTexture("/gameplay/bomb/s/f1.png");
        m_ShadowBombTextures[1] = TextureManager.AddTexture("/gameplay/bomb/s/f3.png");
        //bomb2
        m_ShadowBomb2Textures = new CGTexture[1];
        m_ShadowBomb2Textures[0] = TextureManager.AddTexture("/gameplay/bomb/s/fuguboom1.png");

        // Every type, bomb included, ends up 256 * 0.4 = 102.4 pixels square, and the bomb's width
        // doubles as its push radius in Update.
        float fResizeScale = 0.4f;

        //Size X,Y
        m_fSizeX = new float[eLast];
        m_fSizeY = new float[eLast];
        m_fSizeX[0] = 256 * fResizeScale;
        m_fSizeY[0] = 256 * fResizeScale;
        m_fSizeX[1] = 256 * fResizeScale;
        m_fSizeY[1] = 256 * fResizeScale;
        m_fSizeX[2] = 256 * fResizeScale;
        m_fSizeY[2] = 256 * fResizeScale;
        m_fSizeX[3] = 256 * fResizeScale;
        m_fSizeY[3] = 256 * fResizeScale;
        m_fSizeX[4] = 256 * fResizeScale;
        m_fSizeY[4] = 256 * fResizeScale;
        m_fSizeX[5] = 256 * fResizeScale;
        m_fSizeY[5] = 256 * fResizeScale;
    }

    public void Update(int nDeltaTimeInMs)
    {
        // Freeze zeroes the delta, so time, drift and spin stop while the bomb push below still
        // runs.
        if (PowerUpManager.IsActive(PowerUpManager.eFreeze)) nDeltaTimeInMs = 0;
        // Jump time advances at 0.84 of real time, so a 16 ms frame adds 13.44.
        float temp = 0.84f * (float) (nDeltaTimeInMs);
        float temp2 = (float) (nDeltaTimeInMs) * m_fDXPerSec;
        if (PowerUpManager.IsActive(PowerUpManager.eSlow))
        {
            // Slow scales time and drift by one minus its value, so a value of 0.5 halves both;
            // spin is not slowed.
            float temp3 = (1.0f - PowerUpManager.GetVar(PowerUpManager.eSlow));
            temp *= temp3;
            temp2 *= temp3;
        }

        // Because m_nJumpTime is an int, the compound assignment truncates, so 0 + 13.44 stores 13
        // and each frame loses its fraction.
        m_nJumpTime += temp;
        float sec = ((float)m_nJumpTime) / 1000f;
        float fg = eJumpDefaultG;
        // Screen y grows downward, so height above the launch point is v*t - g*t*t/2. With v 1000
        // and t 0.5 that is 500 - 112.5 = 387.5, and a launch at y 580 sits at 192.5.
        float cy = m_fJumpY - (((m_fStartJumpVelocity * sec) - (fg * sec * sec / 2)));
        m_fX += temp2;
        // Once past the peak the flag stays false until the next Start.
        if (cy > m_fY)
        {
            m_bFlyUp = false;
        }
        m_fY = cy;
        m_fAngle += 6.0f * nDeltaTimeInMs / 1000.0f;
        float heightToDestroy = 580;
        // Requiring the fall phase keeps objects launched from y 580, or from above the screen at
        // -100, from being flagged while still rising.
        if (!m_bFlyUp && m_fY > heightToDestroy )
        {
            m_bDropped = true;
        }

        //bomb pushes nearby food away
        if( m_nType == Fruit.eBomb )
        {
            // The bomb meets itself in the list but is skipped by the type check. The static
            // vecTmp1 is reused scratch space, so it must not be relied on between calls.
            for( int i=0; i < FruitManager.m_Vector.size(); i++ )
            {
                VectorF2.vecTmp1.x =  m_fX - ((Fruit)FruitManager.m_Vector.elementAt(i)).m_fX;
                VectorF2.vecTmp1.y =  m_fY - ((Fruit)FruitManager.m_Vector.elementAt(i)).m_fY;
                if( VectorF2.vecTmp1.Length() < m_fSizeX[Fruit.eBomb] &&
                    ((Fruit)FruitManager.m_Vector.elementAt(i)).m_nType != Fruit.eBomb )
                {
                    // Push strength falls linearly with distance, so an object 51.2 px away gives
                    // (102.4 - 51.2) / 102.4 * 5 = 2.5 px. The bomb and the other object each move
                    // that far in opposite directions along the line between them.
                    float temp4  = m_fSizeX[Fruit.eBomb]  - (float)VectorF2.vecTmp1.Length();
                          temp4 /= m_fSizeX[Fruit.eBomb];
                          temp4 *= 5.0f;
                    VectorF2.vecTmp1.Normalize();
                    m_fX += (float)( temp4 * VectorF2.vecTmp1.x );
                    m_fY += (float)( temp4 * VectorF2.vecTmp1.y );

                    ((Fruit)FruitManager.m_Vector.elementAt(i)).m_fX -= (float)( temp4 * VectorF2.vecTmp1.x );
                    ((Fruit)FruitManager.m_Vector.elementAt(i)).m_fY -= (float)( temp4 * VectorF2.vecTmp1.y );

                }
            }
        }

    }

    public void Start(int nType,int nStartPos, int nX,int nDistance)
    {
        // Positions 0 to 6 are fixed edge points, 7 is a random x above the screen, and any other
        // value launches from 400, 240.
        switch (nStartPos)
        {
            case 0:
                //lewa gora
                m_fJumpX = -100;
                m_fJumpY = 220;
                break;
            case 1:
                //lewa dol
                m_fJumpX = -100;
                m_fJumpY = 400;
                break;
            case 2:
                //srodek lewa
                m_fJumpX = 150;
                m_fJumpY = 580;
                break;
            case 3:
                //srodek
                m_fJumpX = 400;
                m_fJumpY = 580;
                break;
            case 4:
                //srodek prawa
                m_fJumpX = 650;
                m_fJumpY = 580;
                break;
            case 5:
                //prawa dol
                m_fJumpX = 900;
                m_fJumpY = 400;
                break;
            case 6:
                //prawa gora
                m_fJumpX = 900;
                m_fJumpY = 220;
                break;
            case 7:
                //na gorze losowo
                m_fJumpX = (float)(RandSync.nextInt(701)) + 50;
                m_fJumpY = -100;
                break;
            default:
                m_fJumpX = 400;
                m_fJumpY = 240;
                break;
        }

        // For example nX 100 gives 0.5 px per ms, about 500 px per second before the 0.84 factor
        // does not apply (drift uses the raw delta).
        m_fDXPerSec = nX * 0.005f;

        // Launch speed grows with the square root of nDistance, so nDistance 100 gives a factor of
        // 1.0 and nDistance 400 gives 2.0.
        float fV = (float)Math.sqrt(nDistance) * 0.1f;
        // Resetting time to zero makes the first Update start from the launch point.
        m_nJumpTime = 0;
        // The random range is int(1005 - 1000) = 5, so the base speed lies just above 1000 before
        // fV scales it. At 1000 the peak height is 1000² / 1800, about 555 px.
        m_fStartJumpVelocity = fV * (Fruit.eJumpMinVelocity + RandSync.nextInt((int)(Fruit.eJumpMaxVelocity - Fruit.eJumpMinVelocity) ) );

        m_bFlyUp = true;
        m_bDestroyed = false;
        m_bDropped = false;
        m_nType = nType;
        // nType indexes the size tables, so it must be 0 to 5, and Init must already have run.
        m_fW = Fruit.m_fSizeX[m_nType];
        m_fH = Fruit.m_fSizeY[m_nType];
        m_fY = m_fJumpY;
        m_fX = m_fJumpX;
        m_fAngle = 0.0f;
    }

    public void Render()
    {
        CGEngineRenderer.RenderFruit(this);
    }

    public void RenderShadow()
    {
        CGEngineRenderer.RenderFruitShadow(this);
    }

    //tests each edge of the bounding box against the given segment
    public boolean CheckTouch(int nX1, int nY1, int nX2, int nY2)
    {
        // Edges are tried top, right, bottom, then left, and the first one whose CheckSections
        // result lies in [0, 1] returns true at once.
        double X1, Y1, X2, Y2, X3, Y3, X4, Y4;
        X1 = (m_fX - m_fW / 2.0f);
        Y1 = m_fY - m_fH / 2.0f;
        X2 = (m_fX + m_fW / 2.0f);
        Y2 = m_fY - m_fH / 2.0f;
        X3 = nX1;
        Y3 = nY1;
        X4 = nX2;
        Y4 = nY2;

        // The segment's two points stay in X3..Y4 for all four tests; only the edge endpoints are
        // reassigned.
        double r = MathExt.CheckSections(X1, Y1, X2, Y2, X3, Y3, X4, Y4);

        if (r >= 0 && r <= 1 ) return true;

        X1 = (m_fX + m_fW / 2.0f);
        Y1 = m_fY - m_fH / 2.0f;
        X2 = (m_fX + m_fW / 2.0f);
        Y2 = m_fY + m_fH / 2.0f;
        r = MathExt.CheckSections(X1, Y1, X2, Y2, X3, Y3, X4, Y4);
        if (r >= 0 && r <= 1 ) return true;

        X1 = (m_fX - m_fW / 2.0f);
        Y1 = m_fY + m_fH / 2.0f;
        X2 = (m_fX + m_fW / 2.0f);
        Y2 = m_fY + m_fH / 2.0f;
        r = MathExt.CheckSections(X1, Y1, X2, Y2, X3, Y3, X4, Y4);
        if (r >= 0 && r <= 1) return true;

        X1 = (m_fX - m_fW / 2.0f);
        Y1 = m_fY - m_fH / 2.0f;
        X2 = (m_fX - m_fW / 2.0f);
        Y2 = m_fY + m_fH / 2.0f;
        r = MathExt.CheckSections(X1, Y1, X2, Y2, X3, Y3, X4, Y4);
        if (r >= 0 && r <= 1) return true;

        return false;
    }
}
