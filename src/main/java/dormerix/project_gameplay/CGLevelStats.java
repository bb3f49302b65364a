package dormerix.project_gameplay;

/**
 * Score, lives and play time of the level being played. Load2 resets them at each level start.
 */
public class CGLevelStats
{
	public static int m_Lifes;
	public static int m_nScore;
	/**
	 * The score as the HUD shows it, kept in step with m_nScore by AddScore.
	 */
	public static String m_ScoreString;
	public static int m_nTimeStatsInMs;

	public static void AddScore(int n)
	{
		m_nScore += n;
		m_ScoreString = "" + m_nScore;
	}

	public static void Reset()
	{
		m_Lifes = 3;
		m_nScore = 0;
		m_ScoreString = "0";
		m_nTimeStatsInMs = 0;
	}
}
