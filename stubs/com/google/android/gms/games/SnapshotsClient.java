// Stand-in for Play Games Services v2's SnapshotsClient: saved games have no store here.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SnapshotsClient {
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        // Always fails, where Play Games stores the save.
        return Tasks.forException(new UnsupportedOperationException("saved games are not available"));
    }
}
