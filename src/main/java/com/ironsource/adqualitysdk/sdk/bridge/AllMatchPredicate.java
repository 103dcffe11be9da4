/*
 * Wraps a Query's matcher as a Predicate for MethodBridge.findAllMatches. It captures the query,
 * environment, evaluation context and extra arguments once, then passes each tested subject with
 * those captured values to the query's matcher.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class AllMatchPredicate implements Predicate {
    private Query source;
    private Environment request;
    private EvalContext session;
    private List arguments;

    AllMatchPredicate(Query query, Environment request,EvalContext session,List arguments) {
        this.source = query;
        this.request = request;
        this.session = session;
        this.arguments = arguments;
    }

    @Override
    public final boolean matches(Subject subject) {
        return this.source.getMatcher().matches(subject, this.request, this.session, this.arguments);
    }
}
