package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Where a node stands in the script source: the script's name and the line.
 */
public final class EvalContext2 {

    private final String name;
    private final int line;

    private EvalContext2(String name, int line) {
        this.name = name;
        this.line = line;
    }

    public static EvalContext2 of(String name, int line) {
        return new EvalContext2(name, line);
    }

    public final int size() {
        return line;
    }

    @Override
    public final String toString() {
        return name + ":" + line;
    }
}
