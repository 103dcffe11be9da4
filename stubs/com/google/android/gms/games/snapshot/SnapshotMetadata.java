// Stand-in for Play Games Services v2's SnapshotMetadata.
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadata {
}
