// Stand-in for Play Games Services v2's AchievementsClient: progress is kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class AchievementsClient {
    /** Steps done per achievement; -1 once unlocked. */
    static final Map<String, Integer> progress = new HashMap<>();

    public void unlock(String id) {
        progress.put(id, -1);
    }

    /**
     * Steps add up with no total, so this never unlocks, unlike Play Games.
     */
    public void increment(String id, int numSteps) {
        Integer steps = progress.get(id);
        if (steps == null || steps >= 0) {
            progress.put(id, (steps == null ? 0 : steps) + numSteps);
        }
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }
}
