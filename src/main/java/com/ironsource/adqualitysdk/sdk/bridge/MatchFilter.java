/*
 * A field predicate with two optional parts. A Matcher tests the Subject's type first, and only if
 * that passes is a script Condition evaluated with the subject placed before the caller's
 * arguments. Builder fills one MatchFilter in place. Each where call replaces the matcher instead
 * of combining with it, and build returns that same instance, so Builder calls made after build
 * still change it. With neither part set, every subject matches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class MatchFilter {
    private Condition condition;
    private Matcher matcher;

    /**
     * A failed type check returns false before the condition runs. Example: args [a, b] reach the
     * condition as [subject, a, b].
     */
    public final boolean matches(Subject subject, Environment environment2, EvalContext evalContext, List<Object> args) {
        Matcher matcher = this.matcher;
        if (matcher != null && !matcher.matches(subject)) {
            return false;
        }
        if (this.condition != null) {
            // Copies args before inserting, so the caller's list is left unchanged.
            ArrayList arrayList = new ArrayList(args);
            arrayList.add(0, subject);
            return this.condition.evaluate(environment2, evalContext, arrayList).asBoolean();
        }
        return true;
    }

    abstract static class Matcher {
        private Class type;

        Matcher(Class type) {
            this.type = type;
        }

        final Class getType2() {
            return this.type;
        }

        abstract boolean matches(Subject subject);
    }

    static final class InstanceMatcher extends Matcher {
        InstanceMatcher(Class type2) {
            super(type2);
        }

        @Override
        final boolean matches(Subject subject) {
            // Tests the runtime value held by the subject, so instances of subclasses match and a
            // null value never matches.
            return getType2().isInstance(subject.getValue());
        }
    }

    static final class ExactMatcher extends Matcher {
        ExactMatcher(Class type2) {
            super(type2);
        }

        @Override
        public final boolean matches(Subject subject) {
            // Compares the field's declared type exactly, so a field declared as a subtype does
            // not match.
            return getType2().equals(subject.getField().getType());
        }
    }

    static final class AssignableMatcher extends Matcher {
        AssignableMatcher(Class type2) {
            super(type2);
        }

        @Override
        public final boolean matches(Subject subject) {
            // Matches when the field's declared type is the given type or a subtype of it, judged
            // on the declaration rather than the value.
            return getType2().isAssignableFrom(subject.getField().getType());
        }
    }

    public static final class Builder {
        private MatchFilter built = new MatchFilter();

        public final Builder whereAssignableTo(Class type2) {
            this.built.matcher = new AssignableMatcher(type2);
            return this;
        }

        public final Builder whereExactly(Class type2) {
            this.built.matcher = new ExactMatcher(type2);
            return this;
        }

        public final Builder whereInstanceOf(Class type2) {
            this.built.matcher = new InstanceMatcher(type2);
            return this;
        }

        public final Builder withCondition(Condition condition2) {
            this.built.condition = condition2;
            return this;
        }

        public final MatchFilter build() {
            return this.built;
        }
    }
}
