// Stand-in for Play Games Services v2's PlayGames entry point: hands out the local sign-in, player,
// achievement and saved-game clients.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    /**
     * The activity is ignored here; Play Games binds its clients to it.
     */
    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient(activity);
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient();
    }
}
