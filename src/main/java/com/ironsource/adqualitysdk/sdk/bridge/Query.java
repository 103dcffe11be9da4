/*
 * Pairs a MatchFilter with a search scope. filter joins that scope with a caller's predicate into
 * a FilterConfig that has no visit listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * A search a script builds: the filter the found values must pass, and the class-name prefixes the
 * search may descend into with the most results it returns.
 */
public final class Query {

    /**
     * A plain holder whose paths and limit Query.filter reads directly.
     */
    public static final class Pair {
        final List<String> paths;
        final int limit;

        public Pair(List<String> paths, int limit) {
            this.paths = paths;
            this.limit = limit;
        }
    }

    private final MatchFilter matcher;
    private final Pair scope;

    public Query(MatchFilter matcher, Pair scope) {
        this.matcher = matcher;
        this.scope = scope;
    }

    public final MatchFilter getMatcher() {
        return matcher;
    }

    public final FilterConfig filter(Predicate predicate) {
        // A new FilterConfig is built on each call, so one Query can serve several predicates.
        return new FilterConfig.Builder().buildWithoutListener(predicate, scope.paths, scope.limit);
    }
}
