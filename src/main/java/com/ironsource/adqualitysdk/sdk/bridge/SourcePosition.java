/*
 * Immutable pair of a script name and a line number, built only through of and never changed
 * afterwards.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Where a node stands in the script source: the script's name and the line.
 */
public final class SourcePosition {

    private final String name;
    private final int line;

    private SourcePosition(String name, int line) {
        this.name = name;
        this.line = line;
    }

    public static SourcePosition of(String name, int line) {
        return new SourcePosition(name, line);
    }

    /**
     * Returns the line number, not a length.
     */
    public final int size() {
        return line;
    }

    @Override
    public final String toString() {
        return name + ":" + line;
    }
}
