/*
 * Same adapter shape, built by MethodBridge.findFirstMatch. Each subject the registry tests is
 * passed, together with the captured query state and arguments, to the query's matcher, and that
 * matcher's answer is returned unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class FirstMatchPredicate implements Predicate {
    private Query source;
    private Environment request;
    private EvalContext session;
    private List arguments;

    FirstMatchPredicate(Query query, Environment request, EvalContext session, List arguments) {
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
