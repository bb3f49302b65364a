/*
 * Plain holder of a level's score, time, stars and defaults.
 */
package dormerix.project_gameplay;

public class CGUserLevelStats
{
    public int m_nScore;
    public int m_nTime;
    public int m_nStars;
    public int m_nDefaultScore;
    public int m_nDefaultTime;
}
