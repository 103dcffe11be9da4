// Stand-in for Play Games Services v2's SnapshotContents (a saved game's data).
package com.google.android.gms.games.snapshot;

public interface SnapshotContents {
    boolean writeBytes(byte[] content);
}
