/*
 * Keeps the completion flags for all 48 achievements and the progress counters behind the counted
 * ones, and saves them to the Achievements store. Gameplay code calls the Check and Complete
 * methods, which test a condition and pass the id to completeAchievement. That method sets the
 * flag, queues a popup the first time, and awards eCompleteAll once every other flag is set. Load
 * has to run before Save, which writes nothing until a load has been attempted.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGAchievements {
    /**
     * Ids index arrAchievementsCompleted, from 0 to eMaxAchievements - 1. The ranges 12-26
     * (fruits), 27-30 (use power), 34-42 (combo) and 43-46 (power kills) are contiguous, and
     * callers map into them by adding an offset.
     */
    public static final int e3StarsForAll = 6;
    public static final int eCollectGold0 = 31;
    public static final int eCollectGold1 = 32;
    public static final int eCollectGold2 = 33;
    public static final int eCollectLives = 8;
    public static final int eCombo10 = 42;
    public static final int eCombo2 = 34;
    public static final int eCombo3 = 35;
    public static final int eCombo4 = 36;
    public static final int eCombo5 = 37;
    public static final int eCombo6 = 38;
    public static final int eCombo7 = 39;
    public static final int eCombo8 = 40;
    public static final int eCombo9 = 41;
    public static final int eCompleteAll = 47;
    public static final int eDestroyFruitsA0 = 12;
    public static final int eDestroyFruitsA1 = 13;
    public static final int eDestroyFruitsA2 = 14;
    public static final int eDestroyFruitsA3 = 15;
    public static final int eDestroyFruitsA4 = 16;
    public static final int eDestroyFruitsB0 = 17;
    public static final int eDestroyFruitsB1 = 18;
    public static final int eDestroyFruitsB2 = 19;
    public static final int eDestroyFruitsB3 = 20;
    public static final int eDestroyFruitsB4 = 21;
    public static final int eDestroyFruitsC0 = 22;
    public static final int eDestroyFruitsC1 = 23;
    public static final int eDestroyFruitsC2 = 24;
    public static final int eDestroyFruitsC3 = 25;
    public static final int eDestroyFruitsC4 = 26;
    public static final int eDestroyWhilePower0 = 43;
    public static final int eDestroyWhilePower1 = 44;
    public static final int eDestroyWhilePower2 = 45;
    public static final int eDestroyWhilePower3 = 46;
    public static final int eFinishFirstLevel = 0;
    public static final int eFinishWith3Lives = 5;
    public static final int eFinishWithoutPowers = 7;
    public static final int eMaxAchievements = 48;
    public static final int eMaxPower0 = 1;
    public static final int eMaxPower1 = 2;
    public static final int eMaxPower2 = 3;
    public static final int eMaxPower3 = 4;
    public static final int eStage1Completed = 9;
    public static final int eStage2Completed = 10;
    public static final int eStage3Completed = 11;
    public static final int eUsePower0 = 27;
    public static final int eUsePower1 = 28;
    public static final int eUsePower2 = 29;
    public static final int eUsePower3 = 30;
    public static int livesCollected = 0;
    protected static boolean[] arrAchievementsCompleted = new boolean[eMaxAchievements];
    /**
     * Kill counts per fruit achievement, at index galaxy * 5 + type, so 12 + index is the matching
     * id; fruitsKilledPower is indexed by power id, matching id 43 + power id.
     */
    public static int[] fruitsKilled = new int[15];
    public static int[] fruitsKilledPower = new int[4];
    /**
     * Set after any Load attempt, even a failed one; Save does nothing while this is false.
     */
    protected static boolean m_bLoaded = false;

    public static void Reset() {
        int i;
        for (i = 0; i < eMaxAchievements; i++) {
            arrAchievementsCompleted[i] = false;
        }
        for (i = 0; i < fruitsKilled.length; i++) {
            fruitsKilled[i] = 0;
        }
        livesCollected = 0;
        for (i = 0; i < fruitsKilledPower.length; i++) {
            fruitsKilledPower[i] = 0;
        }
    }

    public static void completeAchievement(int nIndex) {
        // The popup is queued only on the first completion, but CheckAllCompleted runs every time.
        // Completing eCompleteAll recurses once and stops, because its flag is already set by
        // then.
        if (!arrAchievementsCompleted[nIndex]) {
            arrAchievementsCompleted[nIndex] = true;
            AchievementPopup.NewAchievement(nIndex);
        }
        CheckAllCompleted();
    }

    public static boolean isAchievementCompleted(int nIndex) {
        return arrAchievementsCompleted[nIndex];
    }

    public static void Load() {
        BGStore store = BGStore.openStoreToRead("Achievements");
        // With no store, the in-memory values are kept and saving is allowed.
        if (store == null) {
            System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
            m_bLoaded = true;
            return;
        }
        try {
            DataInputStream inputStream = store.getInStream();
            int i;
            // The record layout must match Save: 48 booleans, then 15 ints for fruits, one int for
            // lives and 4 ints for power kills.
            if (inputStream != null && inputStream.available() > 0) {
                for (i = 0; i < eMaxAchievements; i++) {
                    arrAchievementsCompleted[i] = inputStream.readBoolean();
                }
            }
            for (i = 0; i < fruitsKilled.length; i++) {
                fruitsKilled[i] = inputStream.readInt();
            }
            livesCollected = inputStream.readInt();
            for (i = 0; i < fruitsKilledPower.length; i++) {
                fruitsKilledPower[i] = inputStream.readInt();
            }
            store.close();
            m_bLoaded = true;
        } catch (Exception e) {
            Log.DEBUG_LOG(4, "Reading Achievements from RS failed!");
            try { store.close(); } catch (IOException ce) {}
            Reset();
            m_bLoaded = true;
        }
    }

    public static void Save() {
        if (!m_bLoaded) {
            System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        BGStore store = BGStore.openStoreToWrite("Achievements");
        if (store == null) {
            return;
        }
        try {
            DataOutputStream outputStream = store.getOutStream();
            int i;
            // Writes in the same order Load reads.
            for (i = 0; i < eMaxAchievements; i++) {
                outputStream.writeBoolean(arrAchievementsCompleted[i]);
            }
            for (i = 0; i < fruitsKilled.length; i++) {
                outputStream.writeInt(fruitsKilled[i]);
            }
            outputStream.writeInt(livesCollected);
            for (i = 0; i < fruitsKilledPower.length; i++) {
                outputStream.writeInt(fruitsKilledPower[i]);
            }
            store.close();
        } catch (IOException ioe) {
            Log.DEBUG_LOG(4, "Serialization of Achievements failed!");
            ioe.printStackTrace();
            try { store.close(); } catch (IOException ce) {}
        }
    }

    public static void CheckAllCompleted() {
        if (!isAchievementCompleted(eCompleteAll)) {
            // Only ids 0 to 46 are checked; eCompleteAll is the last id and is skipped.
            for (int i = 0; i < eCompleteAll; i++) {
                if (!isAchievementCompleted(i)) {
                    return;
                }
            }
            completeAchievement(eCompleteAll);
        }
    }

    public static String GetCounter(int eNum) {
        String s = "";
        if (eNum >= eDestroyFruitsA0 && eNum <= eDestroyFruitsC4) {
            // Example: eNum 14 shows fruitsKilled[2], such as 37/1000. Any id outside the counted
            // ranges, other than eCollectLives, returns an empty string.
            return new StringBuilder(String.valueOf(fruitsKilled[eNum - eDestroyFruitsA0])).append("/1000").toString();
        }
        if (eNum >= eDestroyWhilePower0 && eNum <= eDestroyWhilePower3) {
            return new StringBuilder(String.valueOf(fruitsKilledPower[eNum - eDestroyWhilePower0])).append("/100").toString();
        }
        if (eNum == eCollectLives) {
            return new StringBuilder(String.valueOf(livesCollected)).append("/100").toString();
        }
        return s;
    }

    public static void CheckFruitsKilledPower(int powerID, int num) {
        // powerID 0-3 maps to ids 43-46. num kills are added, and the total is capped at 100 when
        // the achievement completes.
        if (!isAchievementCompleted(powerID + eDestroyWhilePower0)) {
            fruitsKilledPower[powerID] = fruitsKilledPower[powerID] + num;
            if (fruitsKilledPower[powerID] >= 100) {
                fruitsKilledPower[powerID] = 100;
                completeAchievement(powerID + eDestroyWhilePower0);
            }
        }
    }

    public static void CheckDoCombo(int combo) {
        // combo 2 to 10 maps to ids 34 to 42, so combo 5 gives 37, eCombo5.
        int i = combo - 2;
        if (!isAchievementCompleted(i + eCombo2)) {
            completeAchievement(i + eCombo2);
        }
    }

    public static void CheckGoldCollected0() {
        // The three gold achievements need 30000, 100000 and 250000 points.
        if (!isAchievementCompleted(eCollectGold0) && CGUserCareer.GetPoints() >= 30000) {
            completeAchievement(eCollectGold0);
        }
    }

    public static void CheckGoldCollected1() {
        if (!isAchievementCompleted(eCollectGold1) && CGUserCareer.GetPoints() >= 100000) {
            completeAchievement(eCollectGold1);
        }
    }

    public static void CheckGoldCollected2() {
        if (!isAchievementCompleted(eCollectGold2) && CGUserCareer.GetPoints() >= 250000) {
            completeAchievement(eCollectGold2);
        }
    }

    public static void CompleteFinishFirstLevel() {
        if (!isAchievementCompleted(eFinishFirstLevel)) {
            completeAchievement(eFinishFirstLevel);
        }
    }

    public static void CheckLivesCollected() {
        // Each call counts one life; the 100th completes the achievement, and the count stays at
        // 100.
        if (!isAchievementCompleted(eCollectLives)) {
            livesCollected++;
            if (livesCollected >= 100) {
                livesCollected = 100;
                completeAchievement(eCollectLives);
            }
        }
    }

    public static void CheckUsePower(int eType) {
        // eType 0-3 maps to ids 27-30.
        if (!isAchievementCompleted(eType + eUsePower0)) {
            completeAchievement(eType + eUsePower0);
        }
    }

    public static void CompleteFinishWithoutPowers() {
        if (!isAchievementCompleted(eFinishWithoutPowers)) {
            completeAchievement(eFinishWithoutPowers);
        }
    }

    public static void CompleteFinishWith3Lives() {
        if (!isAchievementCompleted(eFinishWith3Lives)) {
            completeAchievement(eFinishWith3Lives);
        }
    }

    public static void CheckFruitsKilled(int eType, int eGalaxy) {
        // Galaxy 1 with type 3 gives index 8 and id 20, eDestroyFruitsB3; the 1000th kill
        // completes it.
        int i = (eGalaxy * 5) + eType;
        if (!isAchievementCompleted(i + eDestroyFruitsA0)) {
            fruitsKilled[i] = fruitsKilled[i] + 1;
            if (fruitsKilled[i] >= 1000) {
                fruitsKilled[i] = 1000;
                completeAchievement(i + eDestroyFruitsA0);
            }
        }
    }

    public static void CheckMaxPower0Completed() {
        // Only a power level of exactly 5 counts.
        if (!isAchievementCompleted(eMaxPower0) && CGUserCareer.arrPowerUpLevel[0] == 5) {
            completeAchievement(eMaxPower0);
        }
    }

    public static void CheckMaxPower1Completed() {
        if (!isAchievementCompleted(eMaxPower1) && CGUserCareer.arrPowerUpLevel[1] == 5) {
            completeAchievement(eMaxPower1);
        }
    }

    public static void CheckMaxPower2Completed() {
        if (!isAchievementCompleted(eMaxPower2) && CGUserCareer.arrPowerUpLevel[2] == 5) {
            completeAchievement(eMaxPower2);
        }
    }

    public static void CheckMaxPower3Completed() {
        if (!isAchievementCompleted(eMaxPower3) && CGUserCareer.arrPowerUpLevel[3] == 5) {
            completeAchievement(eMaxPower3);
        }
    }

    public static void CheckAllLevels3Stars() {
        if (!isAchievementCompleted(e3StarsForAll)) {
            // Returns at the first level below 3 stars, so all eMaxLevels levels need 3 or more.
            for (int i = 0; i < CGUserCareer.eMaxLevels; i++) {
                if (CGUserCareer.arrLevelStats[i].m_nStars < 3) {
                    return;
                }
            }
            completeAchievement(e3StarsForAll);
        }
    }

    public static void CheckGalaxy1Completed() {
        // Environments 0, 1 and 2 map to ids 9, 10 and 11.
        if (!isAchievementCompleted(eStage1Completed) && CGUserCareer.IsEnvironmentCompleted(0)) {
            completeAchievement(eStage1Completed);
        }
    }

    public static void CheckGalaxy2Completed() {
        if (!isAchievementCompleted(eStage2Completed) && CGUserCareer.IsEnvironmentCompleted(1)) {
            completeAchievement(eStage2Completed);
        }
    }

    public static void CheckGalaxy3Completed() {
        if (!isAchievementCompleted(eStage3Completed) && CGUserCareer.IsEnvironmentCompleted(2)) {
            completeAchievement(eStage3Completed);
        }
    }
}
