package dormerix.project_gameplay;

public class CGLevelStats
{
    public static int m_Lifes;
    public static int m_nScore;
    public static String m_ScoreString;
    public static int m_nTimeStatsInMs;
    public static void AddScore(int n) {}
    public static void Reset() {}
}
