/*
 * Holds the player's whole career as static state: level results, powerup upgrade levels, points,
 * tutorial flags, unlocked survival modes and boosts, plus the nick and device platform. Reset
 * must run before most queries, because it creates the per-level stats objects and the boost array
 * that start out null. Load then overwrites that state from the "UserCareer" store, and Save
 * writes it back in the same field order. LoadGlobalParams separately fills the powerup time and
 * price tables, special powerup prices and ball point values from a data file.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.core.VectorF2;
import dormerix.system.BGStore;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CGUserCareer
{
	//player nick and device platform
		protected static String m_szNick;
		protected static String m_szDevicePlatform;
		
    /**
     * Currency balance; AddPoints and TakePoints change it, and it is saved and loaded with the
     * career.
     */
    protected static int m_nPoints;

    public static final int eNumBoost = 5;
    /**
     * Stays null until Reset creates it with eNumBoost entries, so isAnyBoostUnlocked, Load, Save
     * and UnlockAllBoosts all need Reset to run first.
     */
    public static boolean[] m_arrBoostAvailable;
    
    // slow down / time warp parameters
    public static int m_nPowerupSlowDownTime;
    public static float m_fPowerupSlowDownFactor;
    public static int m_nPowerupTimeWarpTime;
    public static float m_fPowerupTimeWarpFactor;
    

    // tutorial flags
    public static boolean[] tutorial_FirstTimeModes = { true, true, true };
    public static boolean tutorial_Control = true;
    public static boolean tutorial_Control2 = true;
    
    public static final int eMaxSurvivalLevels = 3;
    public static final int eNumStarsToUnlockEnv2 = 20;
    public static final int eNumStarsToUnlockEnv3 = 65;
    

    public static int newPowerUpIDInfo = -1;
    public static int newBlockIDInfo = -1;
	public static int[] arrPowerUpLevel = new int[4];
    protected static int m_nSurvivalTime = 0;
    protected static int m_nSurvivalScore = 0;
    protected static int m_nStars = 0;
    public static int[][] m_arrBestForSurvival;
    public static int[][] m_arrBestForTimed;
    
    public static final int[] arrSurvivalStars = {
    		2,2,3,3,4,4,5,6,7
    };
    	
    
    /**
     * Treats an environment as completed once its last level has at least one star: indices 8, 17
     * and 26 for galaxies 0, 1 and 2. Any galaxy value other than 0 or 1 falls to the index 26
     * check, and the stats entry must already exist.
     */
    public static boolean IsEnvironmentCompleted(int galaxy)
    {
    	boolean bCompleted = true;
    	//check if last level in this environment has at least one star
    	if(galaxy == 0)
    	{
    		//check if lvl 8 is completed
    		if(arrLevelStats[8].m_nStars < 1)
    		{
    			bCompleted = false;
    		}
    	}
    	else if(galaxy == 1)
    	{
    		//check if lvl 17 is completed
    		if(arrLevelStats[17].m_nStars < 1)
    		{
    			bCompleted = false;
    		}
    	}
    	else
    	{
    		//check if lvl 26 is completed
    		if(arrLevelStats[26].m_nStars < 1)
    		{
    			bCompleted = false;
    		}
    	}
    	
    	return bCompleted;
    } 
    
    /**
     * Compares the adventure level with the same thresholds of 8, 17 and 26. For example, an
     * adventure level of 17 makes galaxies 0 and 1 available but not 2. A galaxy outside 0..2 is
     * never available.
     */
    public static boolean IsEnvironmentAvailable(int galaxy)
    {
    	boolean bPlayable = false;
    
    	if(galaxy==0)
    	{
    		if(GetAdventureLevel() >= 8)
    		{
    			bPlayable = true;
    		}
    	}
    	else if(galaxy==1)
    	{
    		if(GetAdventureLevel() >= 17)
    		{
    			bPlayable = true;
    		}
    	}
    	else if(galaxy==2)
    	{
    		if(GetAdventureLevel() >= 26)
    		{
    			bPlayable = true;
    		}
    	}
    	
    	return bPlayable;
    }
    
    //upgrade prices for powerups
    public static int[][] m_arrPowerupPrice = 
    {
    	{0, 2, 3, 5, 8},
        {0, 2, 3, 5, 8},
        {0, 2, 3, 5, 8},
        {0, 2, 3, 5, 8},
        {0, 2, 3, 5, 8},
        {0, 2, 3, 5, 8},
        {0, 2, 3, 5, 8},
        {0, 2, 3, 5, 8},
        {0, 2, 3, 5, 8},
        {0, 2, 3, 5, 8},
    };
    
    /**
     * One flag per entry, written and read as eleven booleans by Save and Load; Reset sets them
     * all back to true.
     */
    public static boolean[] PowerUpTutorialInfo = {true,true,true,true,true,true,true,true,true,true,true};
    public static boolean[] BlockTutorialInfo = {true,true,true,true,true,true,true,true,true,true,true};
    
    //time and params for upgrade
    public static int[][] m_arrPowerupTime = 
    {
    	{5, 7, 9, 11, 13},
        {5, 7, 9, 11, 13},
        {8, 10, 12, 14, 16},
        {5, 7, 9, 11, 13},
        {8, 10, 12, 14, 16},
        {5, 7, 9, 11, 13},
        {5, 7, 9, 11, 13},
        {5, 7, 9, 11, 13},
        {5, 7, 9, 11, 13},
        {5, 7, 9, 11, 13},
    };
    
    
    //scores, times and stars for levels
    
    public static CGUserLevelStats[] arrLevelStats = new CGUserLevelStats[27];
    public static int m_nAdventureLevel = 0;
    
    public static int GetLevelTime(int nLevelIndex)
    {
        if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
            return arrLevelStats[nLevelIndex].m_nTime;
        else return 0;
    }
    /**
     * Keeps only a smaller time: a stored 40 with nT 35 becomes 35, while nT 45 is ignored.
     * Indices outside 0..eMaxLevels-1 are silently ignored.
     */
    public static void SetLevelTime(int nLevelIndex, int nT)
    {
        if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
            if (nT < arrLevelStats[nLevelIndex].m_nTime)
            	arrLevelStats[nLevelIndex].m_nTime = nT;
    }
    public static int GetLevelDefaultTime(int nLevelIndex)
    {
        if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
            return arrLevelStats[nLevelIndex].m_nDefaultTime;
        else return 0;
    }
    public static int GetLevelScore(int nLevelIndex)
    {
        if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
            return arrLevelStats[nLevelIndex].m_nScore;
        else return 0;
    }
    /**
     * Keeps only a higher score, so replaying a level never lowers the recorded best.
     */
    public static void SetLevelScore(int nLevelIndex, int nS)
    {
        if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
            if (nS > arrLevelStats[nLevelIndex].m_nScore)
            	arrLevelStats[nLevelIndex].m_nScore = nS;
    }
    public static int GetLevelDefaultScore(int nLevelIndex)
    {
        if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
            return arrLevelStats[nLevelIndex].m_nDefaultScore;
        else return 0;
    }
    /**
     * Returns the stored star count for the level, or 0 for an index out of range.
     */
    public static int GetLevelStars(int nLevelIndex, int nS)
    {
        if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
            return arrLevelStats[nLevelIndex].m_nStars;
        else return 0;
    }
    /**
     * Writes nV only while the level still has zero stars, so the first recorded value sticks.
     */
    public static void SetLevelStars(int nLevelIndex, int nS, int nV)
    {
        if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
            if (arrLevelStats[nLevelIndex].m_nStars == 0)
            	arrLevelStats[nLevelIndex].m_nStars = nV;
    }
    
    
    //general
    public static int GetTotalNumberOfStars()
    {
    	int s = 0;
    	for(int i=0; i<eMaxLevels; i++)
    	{
    		s += arrLevelStats[i].m_nStars;
    	}
    	
    	return s;
    }
    
    public final static int eMaxLevels = 27;
    public static int m_arrLevelBestScore [] = new int[eMaxLevels];
    


    /**
     * A level of 4 is the maximum and yields the sentinel 1000000, a locked powerup (level -1)
     * yields 0, and otherwise the price of the next column is returned. Example with the default
     * table: level 2 returns m_arrPowerupPrice[i][3] = 5.
     */
    public static int GetNextUpgradePrice(int nPowerupIndex)
    {
    	//returns the upgrade cost
    	
    	if (m_nPowerupLevel[nPowerupIndex] >= 4)
    		return 1000000;
    	else if (m_nPowerupLevel[nPowerupIndex] < 0)
    		return 0;
    	return m_arrPowerupPrice[nPowerupIndex][m_nPowerupLevel[nPowerupIndex]+1];
    }
    
    
    /**
     * Reads the parameter for the level already reached; unlike the "next" variant, level 4 is
     * still a valid column here. Example: powerup 2 at level 2 gives m_arrPowerupTime[2][2] = 12.
     * A locked powerup returns -1.
     */
    public static int GetCurrentUpgradeParam(int nPowerupIndex)
    {
    	//get the param for the current upgrade level
    	if (m_nPowerupLevel[nPowerupIndex] > 4)
    		return 1000000;
    	else if (m_nPowerupLevel[nPowerupIndex] < 0)
    		return -1;
    	return m_arrPowerupTime[nPowerupIndex][m_nPowerupLevel[nPowerupIndex]];
    }
    
    
    /**
     * Looks one column ahead. Level 3 on powerup 0 gives m_arrPowerupTime[0][4] = 13, level 4
     * gives 1000000, and a locked powerup gives -1.
     */
    public static int GetNextUpgradeParam(int nPowerupIndex)
    {
    	//returns the param for the next upgrade level
    	if (m_nPowerupLevel[nPowerupIndex] >= 4)
    		return 1000000;
    	else if (m_nPowerupLevel[nPowerupIndex] < 0)
    		return -1;
    	return m_arrPowerupTime[nPowerupIndex][m_nPowerupLevel[nPowerupIndex]+1];
    }
    
    
    /**
     * Count of owned special powerups per type; SubSpecialPowerupNr stops it at zero.
     */
    protected static int[] m_nSpecialPowerups = new int[3];
    /**
     * Upgrade level per powerup: -1 means locked and 0..4 are upgrade levels, matching the five
     * columns of the price and time tables.
     */
    protected static int[] m_nPowerupLevel = new int[10];
    public static int[] m_arrSpecialPowerupsPrice = new int[3];
    
    // points for ball events

    public static int m_nExplosionBallPoints = 10; //Points for Explosion
    public static int m_nComboBallPoints = 30;
    public static int m_nChainBallPoints = 20;
    public static int m_nLostBallPoints = -50;
    
    // which survival games are unlocked
    public static boolean[] m_bSurvivalLevel = new boolean[eMaxSurvivalLevels];
    
    
    /**
     * Re-creates the arrays and defaults declared above. arrLevelStats entries stay null here; the
     * best-score tables get non-zero values that Reset zeroes or Load replaces.
     */
    static
    {
        m_arrBestForSurvival = new int[][]
        {
        	{1, 2},
            {3, 4},
            {5, 6},
    	};
        
        m_arrBestForTimed = new int[][]
        {
            {1, 2},
            {3, 4},
            {5, 6},
    	};
        
        arrLevelStats = new CGUserLevelStats[eMaxLevels];
        
        m_nAdventureLevel = 0;
        m_nSpecialPowerups = new int[3];
        m_nPowerupLevel = new int[10];
        m_arrSpecialPowerupsPrice = new int[3];

        m_nAdventureLevel = 0;
        m_nExplosionBallPoints = 10; //Points for Explosion
        m_nComboBallPoints = 30;
        m_nChainBallPoints = 20;
        m_nLostBallPoints = -50;
        m_bSurvivalLevel = new boolean[eMaxSurvivalLevels];
        
         m_bTutorial = false;
    }
    
    //Tells if any Boost is available
    public static boolean isAnyBoostUnlocked()
    {
    	// Stops at the first available boost; returns false when none of the eNumBoost entries are
    	// set.
    	boolean response = false;
    	for(int i=0;i<eNumBoost;i++)
    	{
    		if(m_arrBoostAvailable[i]){
    			response = true;
    			break;
    		}
    	}
    	return response;
    	
    }
    
    
        /**
         * Puts every piece of career state back to a new-player baseline. Load also calls it after
         * a failed read, so any partially loaded data is discarded.
         */
        public static void Reset()
    {	
    	newBlockIDInfo = -1;
    	newPowerUpIDInfo = -1;
    	
    	if(tutorial_FirstTimeModes != null)
    	{
    		//brand new tutorial
    		for(int i=0; i<tutorial_FirstTimeModes.length; i++)
    		{
    			tutorial_FirstTimeModes[i] = true;
    		}
    	}
    	
    	tutorial_Control = true;
    	tutorial_Control2 = true;
    	
        m_nPoints = 0;
        m_nSpecialPowerups[0] = m_nSpecialPowerups[1] = m_nSpecialPowerups[2] = 0;
        // Fills the stats array once here, and the loop further down replaces each entry again.
        if (arrLevelStats != null)
            for (int i = 0; i < arrLevelStats.length; i++)
            	arrLevelStats[i] = new CGUserLevelStats();
        
        if(PowerUpTutorialInfo != null)
        {
        	for(int i=0;i<PowerUpTutorialInfo.length;i++)
        		PowerUpTutorialInfo[i] = true;
        }
        if(BlockTutorialInfo != null)
        {
        	for(int i=0;i<BlockTutorialInfo.length;i++)
        		BlockTutorialInfo[i] = true;
        }
        
        
        // Marks all ten powerups as locked (-1), so GetNextUpgradePrice returns 0 and the param
        // getters return -1 until they are unlocked.
        for (int i = 0; i < 10; i++)
            m_nPowerupLevel[i] = -1;
        
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 2; j++)
                m_arrBestForSurvival[i][j] = 0;
        
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 2; j++)
                m_arrBestForTimed[i][j] = 0;
        
        m_nAdventureLevel = 0;
        m_szNick = "";
        m_szDevicePlatform = "";
        
        if (arrLevelStats == null)
        	arrLevelStats = new CGUserLevelStats[eMaxLevels];
        
        // def is never changed inside the loop, so every level gets the same default score and
        // time: the truncated y and x of a freshly constructed VectorF2.
        VectorF2 def;
        def = new VectorF2();
        
        for (int i = 0; i < eMaxLevels; i++)
        {
        	arrLevelStats[i] = new CGUserLevelStats();
        	int w = i / 15;
        	int l = i % 15;
        	
        	arrLevelStats[i].m_nDefaultScore = (int)def.y;
        	arrLevelStats[i].m_nDefaultTime = (int)def.x;
        	System.out.println("LEVEL "+i+": Score="+(int)def.y+"  Time="+(int)def.x);
        	} 
        
        // Only the first survival level starts unlocked.
        for (int i = 0; i < eMaxSurvivalLevels; i++)
            if (i==0)
                m_bSurvivalLevel[i] = true;
            else
                m_bSurvivalLevel[i] = false;
        
        
        m_arrLevelBestScore = new int[eMaxLevels];
    	for (int i = 0; i < eMaxLevels; i++)
        {
    		m_arrLevelBestScore[i] = 0;
        }

    	// Recreated here rather than only cleared, because the field is null until the first
    	// Reset.
    	m_arrBoostAvailable = new boolean[eNumBoost];
    	for(int i = 0; i<eNumBoost;i++){
    		m_arrBoostAvailable[i] = false;
    	}
    	
    	// Each entry of arrPowerUpLevel starts at 1, unlike m_nPowerupLevel, which starts locked
    	// at -1.
    	for (int i=0; i<arrPowerUpLevel.length; i++)
    	{
    		arrPowerUpLevel[i] = 1;
    	}
        
    }
    

    /**
     * Restores the career from the "UserCareer" store. A missing store or an empty stream leaves
     * the current state untouched. The read order must match Save field for field: IDs, tutorial
     * flags, adventure level, points, powerup counts and levels, 27 level triples, best tables,
     * strings, survival flags, best scores, boosts and powerup levels.
     */
    public static void Load()
    {
    	BGStore storeRS = BGStore.openStoreToRead("UserCareer");
        if (storeRS == null)
        	return;
        
        try 
        {
        	DataInputStream dataIS = storeRS.getInStream();
        	
        	
        	if(dataIS != null)
        	{
        		// Skips reading an empty store, such as one written before any save, instead of
        		// failing on the first readInt.
        		if (dataIS.available() > 0)
                {
                	newBlockIDInfo = dataIS.readInt();
                	newPowerUpIDInfo = dataIS.readInt();
                	
                	if(PowerUpTutorialInfo != null)
                    {
                    	for(int i=0;i<PowerUpTutorialInfo.length;i++)
                    		PowerUpTutorialInfo[i] = dataIS.readBoolean();
                    }
                    if(BlockTutorialInfo != null)
                    {
                    	for(int i=0;i<BlockTutorialInfo.length;i++)
                    		BlockTutorialInfo[i] = dataIS.readBoolean();
                    }
                    
                    if(tutorial_FirstTimeModes != null)
                    {
                    	for(int i=0;i<tutorial_FirstTimeModes.length;i++)
                    		tutorial_FirstTimeModes[i] = dataIS.readBoolean();
                    }
                    tutorial_Control = dataIS.readBoolean();
                	tutorial_Control2 = dataIS.readBoolean();
                	
                	m_nAdventureLevel = dataIS.readInt();
                	m_nPoints = dataIS.readInt();
                	
                	for (int i = 0; i < 3; i++)
                		m_nSpecialPowerups[i] = dataIS.readInt();
                	for (int i = 0; i < 10; i++)
                		m_nPowerupLevel[i] = dataIS.readInt();
                	// Writes into existing stats objects, so Reset must have run first; otherwise
                	// the resulting exception is caught below and Reset runs anyway.
                	for (int i = 0; i < eMaxLevels; i++)
                	{
                		arrLevelStats[i].m_nScore = dataIS.readInt();
                		arrLevelStats[i].m_nTime = dataIS.readInt();
                		arrLevelStats[i].m_nStars = dataIS.readInt();
                	}
                	
                    for (int i = 0; i < 3; i++)
                    {
                        for (int j = 0; j < 2; j++)
                        {
                            m_arrBestForSurvival[i][j] = dataIS.readInt();
                        }
                    }
            
                    for (int i = 0; i < 3; i++)
                    {
                        for (int j = 0; j < 2; j++)
                            m_arrBestForTimed[i][j] = dataIS.readInt();
                    }
                    
                    m_szNick = dataIS.readUTF();
                    m_szDevicePlatform = dataIS.readUTF();
                    
                    for(int i = 0; i<eMaxSurvivalLevels; i++)
                    	m_bSurvivalLevel[i] = dataIS.readBoolean();
                    
                    m_arrLevelBestScore = new int[eMaxLevels];
                    for(int i=0;i<eMaxLevels;i++)
                    	m_arrLevelBestScore[i] = dataIS.readInt();
                    
                    // Uses the current boost array length (eNumBoost after Reset) as the count of
                    // booleans to read, so it must equal the count Save wrote.
                    for(int i = 0; i<m_arrBoostAvailable.length; i++)
                    	m_arrBoostAvailable[i] = dataIS.readBoolean();

                    for (int i=0; i < arrPowerUpLevel.length; i++)
                    {
	                    arrPowerUpLevel[i] = dataIS.readInt();
                    }

                }        		
        	}
            
            storeRS.close();
            
        } catch (Exception e) 
        {
        	Log.DEBUG_LOG(4, "Reading UserCareer from RS failed!");
        	try { storeRS.close(); } catch (IOException ce) {}
        	Reset();
        }
    }

    
        /**
         * Write order must mirror Load field for field. Only IOException is caught, and on failure
         * the store is closed as well.
         */
        public static void Save()
    {
    	// Refuses to write before Reset has built the stats objects, which keeps an unfilled
    	// career from overwriting a saved one.
    	if (arrLevelStats == null || arrLevelStats[0] == null || m_arrLevelBestScore == null)
    	{
    		return;
    	}
    	
        //open record store
        BGStore storeRS = BGStore.openStoreToWrite("UserCareer");
        if (storeRS == null) {
        	return;
        }

        try 
        {
            DataOutputStream dataOS = storeRS.getOutStream();
            
            dataOS.writeInt(newBlockIDInfo);
        	dataOS.writeInt(newPowerUpIDInfo);
        	 if(PowerUpTutorialInfo != null)
             {
             	for(int i=0;i<PowerUpTutorialInfo.length;i++)
             		dataOS.writeBoolean(PowerUpTutorialInfo[i]);
             }
             if(BlockTutorialInfo != null)
             {
             	for(int i=0;i<BlockTutorialInfo.length;i++)
             		dataOS.writeBoolean(BlockTutorialInfo[i]);
             }
             
             if(tutorial_FirstTimeModes != null)
             {
             	for(int i=0;i<tutorial_FirstTimeModes.length;i++)
             		dataOS.writeBoolean(tutorial_FirstTimeModes[i]);
             }
             dataOS.writeBoolean(tutorial_Control);
             dataOS.writeBoolean(tutorial_Control2);
             
        	 
        	 dataOS.writeInt(m_nAdventureLevel);
             dataOS.writeInt(m_nPoints);
            
             for (int i = 0; i < 3; i++)
                 dataOS.writeInt(m_nSpecialPowerups[i]);
             for (int i = 0; i < 10; i++)
                 dataOS.writeInt(m_nPowerupLevel[i]);
             // Each level stores three ints in the order score, time, stars, matching the triple
             // read in Load.
             for (int i = 0; i < eMaxLevels; i++)
             {
                 dataOS.writeInt(arrLevelStats[i].m_nScore);
                 dataOS.writeInt(arrLevelStats[i].m_nTime);
                 dataOS.writeInt(arrLevelStats[i].m_nStars);
             }
            
        
             for (int i = 0; i < 3; i++)
             {
                 for (int j = 0; j < 2; j++)
                 {
                     dataOS.writeInt(m_arrBestForSurvival[i][j]);
                 }
             }
        
             for (int i = 0; i < 3; i++)
             {
                 for (int j = 0; j < 2; j++)
                 {
                     dataOS.writeInt(m_arrBestForTimed[i][j]);
                 }
             }
             
             dataOS.writeUTF(m_szNick);
             dataOS.writeUTF(m_szDevicePlatform);
             
             for(int i = 0; i<eMaxSurvivalLevels; i++)
            	 dataOS.writeBoolean(m_bSurvivalLevel[i]);
            
             for(int i=0;i<eMaxLevels;i++)
             {
            	 dataOS.writeInt(m_arrLevelBestScore[i]);
             }
             
             for(int i = 0; i<m_arrBoostAvailable.length; i++)
            	 dataOS.writeBoolean(m_arrBoostAvailable[i]);

             for (int i=0; i < arrPowerUpLevel.length; i++)
             {
	             dataOS.writeInt(arrPowerUpLevel[i]);
             }

             storeRS.close();
        
        } catch (IOException ioe) {
        	Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
            ioe.printStackTrace();
            try { storeRS.close(); } catch (IOException ce) {}
        }
    }
    
    
    /**
     * Seeds a level's score and time only while its score is still 0. nLevelIndex is 1-based, so 1
     * writes arrLevelStats[0] and eMaxLevels writes the last entry.
     */
    public static void Actualize(int nLevelIndex, int nInitScore, int m_nInitTime)
    {
        if (nLevelIndex >= 1 && nLevelIndex <= eMaxLevels && arrLevelStats[nLevelIndex-1].m_nScore == 0 && arrLevelStats[nLevelIndex-1].m_nScore == 0)
        {
        	arrLevelStats[nLevelIndex-1].m_nScore = nInitScore;
        	arrLevelStats[nLevelIndex-1].m_nTime = m_nInitTime;
        }
    }
    
    
    public static int GetPoints()
    {
    	return m_nPoints;
    }
    
    
    /**
     * Subtracts without a lower bound, so callers should check GetPoints before spending.
     */
    public static void TakePoints(int n)
    {
    	m_nPoints -= n;
    }
    
    
    /**
     * Adds first and then runs the three gold checks, so the achievement checks see the new
     * balance.
     */
    public static void AddPoints(int n)
    {
    	m_nPoints += n;
    	
        //check gold collection achievements
    	CGAchievements.CheckGoldCollected0();
		CGAchievements.CheckGoldCollected1();
		CGAchievements.CheckGoldCollected2();
    }
    
    
    public static void SetAdventureLevel(int l)
    {
    	m_nAdventureLevel = l;
    }
    
    
    public static int GetAdventureLevel()
    {
    	return m_nAdventureLevel;
    }
    
    
    public static int GetSpecialPowerupNr(int nPowerupIndex)
    {
        return m_nSpecialPowerups[nPowerupIndex];
    }
    
    
    public static void AddSpecialPowerupNr(int nPowerupIndex, int nNr)
    {
        m_nSpecialPowerups[nPowerupIndex] += nNr;
    }
    
    
    /**
     * Never lets the count go below zero; a call on an empty type does nothing.
     */
    public static void SubSpecialPowerupNr(int nPowerupIndex)
    {
        if (m_nSpecialPowerups[nPowerupIndex]>0)
            m_nSpecialPowerups[nPowerupIndex]--;
    }
    
    
    public static int GetPowerupLevel(int nPowerupIndex)
    {
        return m_nPowerupLevel[nPowerupIndex];
    }
    
    
    /**
     * Caps at 4, the last table column. A locked powerup at -1 rises to 0, the same effect as
     * UnlockPowerup.
     */
    public static void AddPowerupLevel(int nPowerupIndex)
    {
        if (m_nPowerupLevel[nPowerupIndex] < 4)
            m_nPowerupLevel[nPowerupIndex]++;
    }
    

     /**
      * Only lifts a locked powerup to level 0; already unlocked ones keep their upgrade level.
      */
     public static void UnlockPowerup(int nIndex)
     {
        if (m_nPowerupLevel[nIndex] < 0) m_nPowerupLevel[nIndex] = 0;
     }
     
     
     /**
      * Sets every level to exactly 0, which also brings any upgraded powerup back down to 0.
      */
     public static void UnlockAllPowerups()
     {
        for (int i = 0; i < m_nPowerupLevel.length; i++)
        {
            m_nPowerupLevel[i]=0;
        }
     }
     
     
    public static boolean IsPowerupUnlocked(int nIndex)
    {
        return m_nPowerupLevel[nIndex]>= 0;
    }
    
    // User name and device platform
    
     public static void SetNick(String name)
     {
    	 m_szNick = name;
     }
    
    
     public static String GetNick()
     {
    	 return m_szNick;
     }
    
    
    
     public static void SetDevicePlatform(String devPlatform)
     {
    	 m_szDevicePlatform = devPlatform;
     }
    
    
    
     public static String GetDevicePlatform()
     {
    	 return m_szDevicePlatform;
     }
    

     /**
      * Reads tuning values from "/Powerups.aaa", trying FileManager.OpenFile first and then
      * OpenURLFile; if both return null, the built-in defaults stay. The values come in as
      * time/price pairs for each of 10 powerups by 5 levels, then special prices interleaved with
      * slow-down and time-warp values, then four ball point values. A failure partway leaves the
      * fields read so far updated and the rest unchanged.
      */
     public static void LoadGlobalParams()
     {
    	 try
    	 {
    		InputStream in = FileManager.OpenFile("/Powerups.aaa");
    		if(in == null)
    		{
    			//fall back to the URL file
    			in = FileManager.OpenURLFile("/Powerups.aaa");
    			if(in == null)
    				return;
    		}
	    	DataInputStream dis = new DataInputStream(in);
	    	 for (int i = 0; i < 10; i++)
	         {
	             for (int j = 0; j < 5; j++)
	             {
	                 m_arrPowerupTime[i][j] = dis.readInt();
	                 m_arrPowerupPrice[i][j] = dis.readInt();
	             }
	         }
	         m_arrSpecialPowerupsPrice[0] = dis.readInt();
	         m_arrSpecialPowerupsPrice[1] = dis.readInt();
	         m_nPowerupSlowDownTime = dis.readInt();
	         m_fPowerupSlowDownFactor = dis.readFloat();
	         m_arrSpecialPowerupsPrice[2] = dis.readInt();
	         m_nPowerupTimeWarpTime = dis.readInt();
	         m_fPowerupTimeWarpFactor = dis.readFloat();
	         
	         m_nExplosionBallPoints = dis.readInt(); //Points for Explosion
	         m_nComboBallPoints = dis.readInt();
	         m_nChainBallPoints = dis.readInt();
	         m_nLostBallPoints = dis.readInt();
	         dis.close();
    	 }
    	 catch (Exception e)
    	 {
    	 	System.out.println("Error reading GlobalParams.sts");
    		e.printStackTrace();
    	 }
     }
     
     
    /**
     * 100 is above every threshold IsEnvironmentAvailable checks (8, 17, 26), so all galaxies
     * become playable.
     */
    public static void UnlockAllLevels()
    {
        m_nAdventureLevel = 100;
    }
    
    
    public static void UnlockAllSurvivals()
    {
        for (int i = 0; i < eMaxSurvivalLevels; i++)
        {
            m_bSurvivalLevel[i] = true;
        }
    }
    
    /**
     * Needs the boost array created by Reset; it iterates over its actual length.
     */
    public static void UnlockAllBoosts()
    {
        for (int i = 0; i < m_arrBoostAvailable.length; i++)
        {
            m_arrBoostAvailable[i] = true;
        }
    }
    
	/**
	 * Set to false by the static initializer; nothing in Reset, Load or Save changes or stores it.
	 */
	public static boolean m_bTutorial;
}
