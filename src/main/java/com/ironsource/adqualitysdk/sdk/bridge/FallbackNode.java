/*
 * Runs a primary step list and, if it throws, runs a fallback list with the caught throwable bound
 * in a new scope. Both lists get a child Environment of the caller's environment, so names they
 * bind do not leak out to the caller. The error binding is keyed by the encoded name of errorKey
 * and lives only in the fallback's scope. equals and hashCode cover all three fields, each of
 * which may be null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class FallbackNode extends Step {
    /**
     * Runs first, in its own child Environment; when null, evaluate returns an empty result and
     * the fallback is never tried.
     */
    private ListChain primary;
    private ListChain fallback;
    /**
     * Optional; when null the fallback still runs, but with no error binding.
     */
    private Variable errorKey;

    public FallbackNode(ListChain listChain, ListChain listChain2, Variable variable) {
        this.primary = listChain;
        this.fallback = listChain2;
        this.errorKey = variable;
    }

    /**
     * Any Throwable from the primary is caught, Errors included. If the fallback is null, or the
     * primary is null, the result is an EvalResult holding null.
     */
    @Override
    public final EvalResult evaluate(Environment environment2, EvalContext evalContext) {
        try {
            ListChain listChain = this.primary;
            if (listChain != null) {
                return listChain.evaluate(new Environment(environment2), evalContext);
            }
        } catch (Throwable e) {
            if (this.fallback != null) {
                Map<String, Object> hashMap = new HashMap<>();
                Variable variable = this.errorKey;
                if (variable != null) {
                    hashMap.put(StringCodec.encode(variable.getName()), e);
                }
                return this.fallback.evaluate(new Environment(hashMap, environment2), evalContext);
            }
        }
        return new EvalResult(null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FallbackNode fallbackNode = (FallbackNode) obj;
        ListChain listChain = this.primary;
        if (!(listChain != null ? listChain.equals(fallbackNode.primary) : fallbackNode.primary == null)) {
            return false;
        }
        listChain = this.fallback;
        if (!(listChain != null ? listChain.equals(fallbackNode.fallback) : fallbackNode.fallback == null)) {
            return false;
        }
        Variable variable = this.errorKey;
        Variable variable2 = fallbackNode.errorKey;
        if (variable != null) {
            return variable.equals(variable2);
        }
        return variable2 == null;
    }

    @Override
    public final int hashCode() {
        ListChain listChain = this.primary;
        int i = 0;
        // Combines the fields as ((primary*31)+fallback)*31+errorKey, with 0 for each null field;
        // for example, hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        int hashCode = (listChain != null ? listChain.hashCode() : 0) * 31;
        listChain = this.fallback;
        hashCode = (hashCode + (listChain != null ? listChain.hashCode() : 0)) * 31;
        Variable variable = this.errorKey;
        if (variable != null) {
            i = variable.hashCode();
        }
        return hashCode + i;
    }
}
