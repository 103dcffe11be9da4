// Stand-in for Play Games Services v2's SnapshotMetadataChange: a cover image and a description.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/**
 * Lacks Play Games' played-time and progress setters and all getters.
 */
public class SnapshotMetadataChange {
    public static final class Builder {
        private Bitmap cover;
        private String description;

        public Builder setCoverImage(Bitmap cover) {
            this.cover = cover;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(cover, description);
        }
    }

    private final Bitmap cover;
    private final String description;

    private SnapshotMetadataChange(Bitmap cover, String description) {
        this.cover = cover;
        this.description = description;
    }
}
