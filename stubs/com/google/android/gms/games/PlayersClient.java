// Stand-in for Play Games Services v2's PlayersClient: the device's player, with an id made once and
// kept in the app's preferences.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class PlayersClient {
    private final Activity activity;

    PlayersClient(Activity activity) {
        this.activity = activity;
    }

    public Task<Player> getCurrentPlayer() {
        SharedPreferences prefs = activity.getSharedPreferences("play_games_stand_in", 0);
        String id = prefs.getString("playerId", null);
        if (id == null) {
            // Clearing app data makes a new id; Play Games ties it to the account.
            id = "g" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("playerId", id).apply();
        }
        return Tasks.forResult(new Player(id));
    }
}
