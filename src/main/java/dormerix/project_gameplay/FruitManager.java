/*
 * Runs a fruit-slicing round. LoadFromFile reads a level script of packet indices and pause
 * lengths. GenerateNewFruits walks that script shot by shot and spawns fruits from FruitPacket
 * data into the live list m_Vector, which Update ages, scores and prunes. CheckTouch only marks
 * fruits crossed by a slash and records slash times; Update then turns marked fruits into halves,
 * splatters, score and sounds, and CheckCombo reads the recorded times. Removed fruits return to
 * the pool m_TmpVector for NewFruit to reuse. Init must run first because it creates both lists,
 * and FruitPacket.Init must have loaded the packets before spawning starts.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.core.VectorF2;
import dormerix.particles.CGDynamicObj;
import dormerix.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class FruitManager
{
	public static final int FRENZY_DURATION = 13000;

	/**
	 * m_nGenerateCount indexes the level script (arrPackets/arrTimes), and m_nGenerateTime is the
	 * countdown in ms to the next shot or packet.
	 */
	static int 
		m_nGenerateCount = 0,
		m_nGenerateCountInternal,					//counts shots within the current packet; up to packet.numShots
		m_nGenerateTime,
		m_nSlashWaveIndex = 0, 
		m_nStartFruitIndex = 0;

	static int totalCount = 0, arrPackets[], arrTimes[]; 
	public static float m_Progress;
	static Vector m_Vector, m_TmpVector; 
	public static boolean gameStart = true;

	/**
	 * Times of the last ten non-bomb slashes, newest at index 0; CheckTouch shifts entries toward
	 * the end and CheckCombo compares them.
	 */
	static int
		m_arrLastDestroyedTime[] = new int[10];

	static float
		slashAngle = 0;

	static boolean
		m_bCkeckComboFlag = false,
		frenzyAvailable; 

	public static int 
		frenzyTime;

	static int
		frenzyTimeInternal;

	/**
	 * Preloads the pool with 20 fruits so early spawns need no allocation. The first packet is
	 * held back 3000 ms, and frenzy spawning starts 1400 ms into a frenzy.
	 */
	public static void Init()
	{
		m_TmpVector = new Vector();

		for (int i=0; i<20; i++)
		{
			Fruit p = new Fruit();
			m_TmpVector.addElement(p);
		}

		m_Vector = new Vector();
		m_nGenerateTime = 3000;
		m_nGenerateCount = 0;
		m_nGenerateCountInternal = 0;
		m_Progress = 0;
		gameStart = true;
		frenzyAvailable = true;
		frenzyTime = 0;
		frenzyTimeInternal = 1400;
	}
	
	/**
	 * Expects a first line giving the packet count, then two lines per packet: an index into
	 * FruitPacket.vPackets and the pause in ms after that packet finishes. If the file can be
	 * opened neither way, the method returns and the previous script stays in place.
	 */
	public static void LoadFromFile(String szFileNameTXT)
	{
		Vector buffer = new Vector();
		int i;
		String temp = null;
		
		try
		{
			InputStream is = FileManager.OpenFile(szFileNameTXT);
			
			if (is == null)
			{
				is = FileManager.OpenURLFile(szFileNameTXT);
			}
			
			if (is == null)
			{
				return;
			}
			
			StringBuffer rawbuf = new StringBuffer();
			
			while (true)
			{
				int ch = is.read();
				if (ch == -1) break;
				rawbuf.append((char) ch);
			}
			is.close();
			
			StringBuffer buf = new StringBuffer();
			
			int nLength = rawbuf.length();
			for (i=0; i<nLength; i++)
			{
				char c = rawbuf.charAt(i);
				if (c == 0xD || c == 0xA)
				{
					temp = buf.toString();
					buffer.addElement(temp);
					buf.delete(0, rawbuf.length());
					
					// Consumes the character after a break, so a CR LF pair ends one line rather
					// than also producing an empty one.
					i++;
				}
				else
				{
					buf.append(c);
				}
			}
			
			if (buf.length() > 0)
			{
				temp = buf.toString();
				buffer.addElement(temp);
				buf.delete(0, rawbuf.length());
			}
		}
		catch (IOException e)
		{
			System.out.println("Error1 scenario reading");
			e.printStackTrace();
			return;
		}
		
		temp = (String)(buffer.elementAt(0));
		buffer.removeElementAt(0);
		totalCount = Integer.parseInt(temp);

		arrPackets = new int[totalCount];
		arrTimes = new int[totalCount];
	
		for (i=0; i<totalCount; i++)
		{
			String temp1 = (String)(buffer.elementAt(0));	
			buffer.removeElementAt(0);
			arrPackets[i] = Integer.parseInt(temp1);

			String temp2 = (String)(buffer.elementAt(0));
			buffer.removeElementAt(0);
			arrTimes[i] = Integer.parseInt(temp2);
		}
	}
	
	/**
	 * Walks the list from the end, so removeElementAt(i) never shifts an element that is still to
	 * be visited.
	 */
	public static void Update(int nDeltaTimeInMs)
	{
		int 
			nS = m_Vector.size();
		
		for (int i=nS-1; i>=0; i--)
		{
			Fruit
				p = (Fruit)m_Vector.elementAt(i);

			if (p.m_bDestroyed)
			{
				if (p.m_nType == Fruit.eBomb)
				{
					// The pool only takes fruits back while it holds fewer than 10; any extra
					// fruit is simply dropped.
					if (m_TmpVector.size() < 10) m_TmpVector.addElement(p);
					m_Vector.removeElementAt(i);

					if (!PowerUpManager.IsActive(PowerUpManager.eImmune))
					{
						Splatter s = SplatterManager.NewSplatter();
						s.Start(p.m_fX, p.m_fY, p.m_nType);
						SplatterManager.m_Vector.addElement(s);
						CGDynamicObj.AddToCurrentDynamics("splatter_bomb.do", p.m_fX, p.m_fY, 0);

						CGSoundSystem.Play(CGSoundSystemEnums.eFuguSplash, false);

						// An unprotected bomb splatters every fruit still on screen, then empties
						// the list.
						for (int j=0; j<m_Vector.size(); j++)
						{
							Fruit
								p2 = (Fruit)m_Vector.elementAt(j);

							Splatter s2 = SplatterManager.NewSplatter();
							s2.Start(p2.m_fX, p2.m_fY, p2.m_nType);

							SplatterManager.m_Vector.addElement(s2);

							if (p2.m_nType == Fruit.eBomb)
							{
								CGDynamicObj.AddToCurrentDynamics("splatter_bomb.do", p2.m_fX, p2.m_fY, 0);
							}
							else
							{
								CGDynamicObj.AddToCurrentDynamics("splatter_"+CGEngine.m_nCurrentGalaxy+"_"+p2.m_nType+".do", p2.m_fX, p2.m_fY, 0);
							}
						}

						m_Vector.clear();

						CGLevelStats.m_Lifes--;

						if (CGLevelStats.m_Lifes <= 0) 
						{
							CGEngine.EventLost(true);
						}

						// The loop must stop here: m_Vector was just cleared, so the remaining
						// indices no longer exist.
						break;
					}
					else
					{
						CGAchievements.CheckFruitsKilledPower(PowerUpManager.eImmune, 1);

						DeadFruit df = DeadFruitManager.NewFruit();
						df.Start(p.m_nType, 1, p.m_fX, p.m_fY, p.m_fAngle, p.m_fDXPerSec, 0);

						DeadFruitManager.m_Vector.addElement(df);

						CGDynamicObj.AddToCurrentDynamics("splatter_bomb_inactive.do", p.m_fX, p.m_fY, 0);

						PlaySlashSound(m_nSlashWaveIndex);

						m_nSlashWaveIndex++;
						m_nSlashWaveIndex %= 8;
					}
				}
				else
				{
					PlaySlashSound(m_nSlashWaveIndex);

					m_nSlashWaveIndex++;
					m_nSlashWaveIndex %= 8;

					// Sideways speed for the two halves, which move apart with dx and -dx; for
					// example, if nextInt() returns 4, then (4 % 7 + 3) / 20 = 0.35.
					float
						dx = ((RandSync.nextInt() % 7) + 3) / 20.0f;

					DeadFruit
						df = DeadFruitManager.NewFruit();

					// slashAngle is the angle of the latest slash, set by CheckTouch.
					df.Start(p.m_nType, 1, p.m_fX, p.m_fY, slashAngle, dx, 0);

					DeadFruitManager.m_Vector.addElement(df);

					df = DeadFruitManager.NewFruit();

					df.Start(p.m_nType, 2, p.m_fX, p.m_fY, slashAngle, -dx, 0);

					DeadFruitManager.m_Vector.addElement(df);

					Splatter s = SplatterManager.NewSplatter();
					s.Start(p.m_fX, p.m_fY, p.m_nType);

					SplatterManager.m_Vector.addElement(s);

					if (m_TmpVector.size() < 10) m_TmpVector.addElement(p);
					m_Vector.removeElementAt(i);

					CGDynamicObj.AddToCurrentDynamics("splatter_"+CGEngine.m_nCurrentGalaxy+"_"+p.m_nType+".do", p.m_fX, p.m_fY, 0);
					CGLevelStats.AddScore(25);

					if (PowerUpManager.IsActive(PowerUpManager.eBonus))
					{
						int tmp = (int)(PowerUpManager.arrVar[PowerUpManager.eBonus]);
						CGLevelStats.AddScore(tmp);
						// The popup asset name carries the total; a bonus of 10 gives
						// "score_35.do".
						CGDynamicObj.AddToCurrentDynamics("score_"+(25+tmp)+".do", p.m_fX, p.m_fY, 0);
					}
					else
					{
						CGDynamicObj.AddToCurrentDynamics("score_25.do", p.m_fX, p.m_fY, 0);
					}

					CGAchievements.CheckFruitsKilled(p.m_nType, CGEngine.m_nCurrentGalaxy);
					if (PowerUpManager.IsActive(PowerUpManager.eFreeze))
					{
						CGAchievements.CheckFruitsKilledPower(PowerUpManager.eFreeze, 1);
					}

					if (PowerUpManager.IsActive(PowerUpManager.eSlow))
					{
						CGAchievements.CheckFruitsKilledPower(PowerUpManager.eSlow, 1);
					}
				}
			}
			else
			if (p.m_bDropped)
			{
				if (m_TmpVector.size() < 10) m_TmpVector.addElement(p);
				m_Vector.removeElementAt(i);

				// A dropped fruit costs a life only if it is not a bomb and no frenzy is running.
				// At exactly one life the loss is raised; at zero or below nothing happens.
				if(p.m_nType != Fruit.eBomb && frenzyTime <= 0)
				{
					if(CGLevelStats.m_Lifes == 1)
					{
						CGLevelStats.m_Lifes--;
						CGEngine.EventLost(true);
					}
					else
					if (CGLevelStats.m_Lifes > 1) 
					{
						CGLevelStats.m_Lifes--;
						if(RandSync.nextInt(2) == 0)
							CGSoundSystem.Play(CGSoundSystemEnums.eUuuaaa, false);
						else
							CGSoundSystem.Play(CGSoundSystemEnums.eUuuaaa2, false);
					}
				}
			}
			else
			{
				p.Update(nDeltaTimeInMs);
			}			
		}

		// The score needed is 1000 * 2^(galaxy + 1): 2000 in galaxy 0, 4000 in galaxy 1.
		if (CGLevelStats.m_nScore >= 1000d*Math.pow(2d,CGEngine.m_nCurrentGalaxy+1d) && frenzyAvailable)
			PowerUpManager.FrenzyStart();

		// Spawning stops once lives run out, including after the bomb branch above.
		if (CGLevelStats.m_Lifes > 0)
			GenerateNewFruits(nDeltaTimeInMs);
	}
	
	private static void GenerateNewFruits(int nDeltaTimeInMs)
	{
		if(gameStart)
		{
			gameStart = false;
			CGDynamicObj.AddToCurrentDynamics("lvl_start.do", 400.0f, 240.0f, 0);
		}
		
		// Zeroing the delta pauses every spawn timer, both the frenzy timers and the packet timer,
		// while Freeze is active.
		if (PowerUpManager.IsActive(PowerUpManager.eFreeze))
		{
			nDeltaTimeInMs = 0;
		}

		// During a frenzy the level script is paused, and single random fruits come every 200 ms
		// from slot 7.
		if(frenzyTime > 0)
		{
			frenzyTime -= nDeltaTimeInMs;
			frenzyTimeInternal -= nDeltaTimeInMs;

			// With FRENZY_DURATION at 13000, spawning stops once frenzyTime falls to 1600 ms or
			// less, leaving the last part of the frenzy free of new fruits.
			if(frenzyTimeInternal <= 0 && frenzyTime > FRENZY_DURATION-11400)
			{
				frenzyTimeInternal = 200;

				int
					nType = RandSync.nextInt(5);

				Fruit p = NewFruit();

				p.Start(nType, 7, 0, 0);

				m_Vector.addElement(p);
			}
		}
		else
		{
			m_nGenerateTime -= nDeltaTimeInMs;

			if (m_nGenerateTime <= 0 && m_nGenerateCount < totalCount)
			{
				// arrPackets holds the index of the packet in FruitPacket.vPackets; each packet
				// holds numShots shots of 7 slots, stored flat at shot*7 + slot.
				FruitPacket currentPacket = (FruitPacket)FruitPacket.vPackets.elementAt(arrPackets[m_nGenerateCount]);
				
				if(m_nGenerateCountInternal < currentPacket.numShots)
				{
					// The packet's own per-shot delay becomes the wait before its next shot.
					m_nGenerateTime = currentPacket.arrTimes[m_nGenerateCountInternal];

					for (int i=0; i<7; i++)
					{
						int
							nType,
							X1, X2, Y1, Y2, X, Y;

						// '-' leaves the slot empty, 'F' picks a fruit type 0..4, 'R' picks 0..5,
						// and 'B' picks a bomb. Any other character is read as a digit, so '3'
						// minus 48 gives type 3.
						if(currentPacket.arrShots[m_nGenerateCountInternal*7 + i] == '-')
							nType = -1;
						else 
						if(currentPacket.arrShots[m_nGenerateCountInternal*7 + i] == 'F')	// any fruit
							nType = RandSync.nextInt(5);
						else 
						if(currentPacket.arrShots[m_nGenerateCountInternal*7 + i] == 'R')	// any fruit or bomb
							nType = RandSync.nextInt(6);
						else 
						if(currentPacket.arrShots[m_nGenerateCountInternal*7 + i] == 'B')	// bomb
							nType = Fruit.eBomb;
						else
							nType = currentPacket.arrShots[m_nGenerateCountInternal*7 + i] - 48;

						X1 = currentPacket.arrX1[m_nGenerateCountInternal*7 + i];
						X2 = currentPacket.arrX2[m_nGenerateCountInternal*7 + i];
						Y1 = currentPacket.arrY1[m_nGenerateCountInternal*7 + i];
						Y2 = currentPacket.arrY2[m_nGenerateCountInternal*7 + i];

						// The position is drawn from the inclusive range: X1 = 100 and X2 = 120
						// give nextInt(21), so 100..120. When X2 is not above X1, X1 is used as
						// is.
						X = X1;
						if(X2 > X1)
							X += RandSync.nextInt(X2 - X1 + 1);

						Y = Y1;
						if(Y2 > Y1)
							Y += RandSync.nextInt(Y2 - Y1 + 1);

						if (nType > -1)
						{
							Fruit p = NewFruit();
							p.Start(nType, i, X, Y);

							m_Vector.addElement(p);
						}
					}

					// Each shot plays the next of five launch sounds in turn.
					if(m_nStartFruitIndex == 0)
						CGSoundSystem.Play(CGSoundSystemEnums.eHit1, false);
					if(m_nStartFruitIndex == 1)
						CGSoundSystem.Play(CGSoundSystemEnums.eHit2, false);
					if(m_nStartFruitIndex == 2)
						CGSoundSystem.Play(CGSoundSystemEnums.eHit3, false);
					if(m_nStartFruitIndex == 3)
						CGSoundSystem.Play(CGSoundSystemEnums.eHit4, false);
					if(m_nStartFruitIndex == 4)
						CGSoundSystem.Play(CGSoundSystemEnums.eHit5, false);

					m_nStartFruitIndex++;
					m_nStartFruitIndex %= 5;
					
					m_nGenerateCountInternal++;
					// After a packet's last shot, the script's pause for that packet replaces the
					// shot delay. Progress becomes the fraction of packets done, e.g. 3 of 12
					// gives 0.25.
					if (m_nGenerateCountInternal == currentPacket.numShots)
					{
						m_nGenerateCountInternal = 0;
						m_nGenerateTime = arrTimes[m_nGenerateCount];
						m_nGenerateCount++;
						
						m_Progress = (float)m_nGenerateCount/(float)totalCount;
					}
					return;
				}
			}
			else 
				if (m_nGenerateTime <= 0 && m_nGenerateCount == arrPackets.length)
				{
					m_nGenerateTime = 10000;
					CGEngine.EventWin();
				}
		}
	}

	public static void RenderShadow()
	{
		int nS = m_Vector.size();

		for (int i=0; i<nS; i++)
		{
			((Fruit)m_Vector.elementAt(i)).RenderShadow();
		}
	}

	public static void Render()
	{
		int nS = m_Vector.size();

		for (int i=0; i<nS; i++)
		{
			((Fruit)m_Vector.elementAt(i)).Render();
		}
	}

	/**
	 * Takes the oldest pooled fruit, or allocates one when the pool is empty; the caller must
	 * Start it.
	 */
	static Fruit NewFruit()
	{
		Fruit p;

		if (m_TmpVector.size() > 0)
		{
			p = (Fruit)m_TmpVector.elementAt(0);
			m_TmpVector.removeElementAt(0);
		}
		else
		{
			p = new Fruit();
		}

		return p;
	}

	/**
	 * Checks if slash intersects any not destroyed fruit.
	 *
	 *@param  fromX  x coord of start.
	 *@param  fromY  y coord of start.
	 *@param  toX    x coord of end.
	 *@param  toY    y coord of end.
	 */
	public static void CheckTouch(int fromX, int fromY, int toX, int toY)
	{
		// Hits are only marked here; Update does the scoring on its next pass. Bombs are marked
		// too, but they do not enter the combo history.
		if (!CGEngine.m_bGameOver)
		{
			int nS = m_Vector.size();
			
			for (int i=0; i<nS; i++)
			{
				Fruit p = (Fruit)m_Vector.elementAt(i);
				
				if (!p.m_bDestroyed && !p.m_bDropped)
				{
					if (p.CheckTouch(fromX, fromY, toX, toY))
					{
						if (p.m_nType != Fruit.eBomb)
						{
							for (int j=8; j>=0; j--)
							{
								m_arrLastDestroyedTime[j+1] = m_arrLastDestroyedTime[j];
							}
							m_arrLastDestroyedTime[0] = CGLevelStats.m_nTimeStatsInMs;
							
							m_bCkeckComboFlag = true;
						}
						
						VectorF2 v = new VectorF2();
						v.x = toX - fromX;
						v.y = toY - fromY;
						// Converts the slash direction from degrees to radians and negates it.
						// Every fruit hit by this slash shares this value.
						slashAngle = -(float)VectorF2.AngleFromVector(v)/180.0f*3.141f;
						
						p.m_bDestroyed = true;
					}
				}
			}
		}
	}
	
	/**  
	* Looks for combo.
	*
	*@return number of fruits in combo
	*/  
	static int CheckCombo()
	{
		int
			nTimeLimit = 350,									// Max interval between slashed fruits for one combo
			nP = 0;
			
		// The flag is set only by a non-bomb hit, so without a new slash the history is never
		// evaluated twice.
		if (!m_bCkeckComboFlag)
		{
			return 0;
		}
		
		// The combo is judged only after 350 ms pass with no newer slash, so a combo still growing
		// returns 0. Each earlier slash within the limit joins it and stretches the limit to its
		// gap plus 350. For times 1000, 900, 700 and 200: gap 100 gives 2 with limit 450, gap 300
		// gives 3 with limit 650, and gap 800 is too far, so the result is 3.
		if ((m_arrLastDestroyedTime[0] != 0) && (CGLevelStats.m_nTimeStatsInMs-m_arrLastDestroyedTime[0] >= nTimeLimit))
		{
			for (int i=1; i<10; i++)
			{
				int
					dT = m_arrLastDestroyedTime[0] - m_arrLastDestroyedTime[i]; 
					
				if (dT < nTimeLimit)
				{
					nP = i+1;
					nTimeLimit = dT + 350;
				}
			}
			
			m_bCkeckComboFlag = false;
		
			return nP;
		}
		
		return 0;
	}
	
	/**
	 * Indices 0..7 map to the eight slash sounds; any other index plays nothing.
	 */
	private static void PlaySlashSound(int nSlashWaveIndex)
	{
		if(nSlashWaveIndex == 0)
			CGSoundSystem.Play(CGSoundSystemEnums.eSlash1, false);
		else if(nSlashWaveIndex == 1)
			CGSoundSystem.Play(CGSoundSystemEnums.eSlash2, false);
		else if(nSlashWaveIndex == 2)
			CGSoundSystem.Play(CGSoundSystemEnums.eSlash3, false);
		else if(nSlashWaveIndex == 3)
			CGSoundSystem.Play(CGSoundSystemEnums.eSlash4, false);
		else if(nSlashWaveIndex == 4)
			CGSoundSystem.Play(CGSoundSystemEnums.eSlash5, false);
		else if(nSlashWaveIndex == 5)
			CGSoundSystem.Play(CGSoundSystemEnums.eSlash6, false);
		else if(nSlashWaveIndex == 6)
			CGSoundSystem.Play(CGSoundSystemEnums.eSlash7, false);
		else if(nSlashWaveIndex == 7)
			CGSoundSystem.Play(CGSoundSystemEnums.eSlash8, false);
	}
}
