/*
 * A linked chain of config nodes, keyed by the wrapped node's name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A config node with the chain of its parents: a function the node lacks comes from the nearest
 * parent that has it.
 */
public final class NodeState {

    private final NodeInfo info;
    private final NodeState parent;

    public NodeState(NodeInfo info, NodeState parent) {
        this.info = info;
        this.parent = parent;
    }

    public final String getKey() {
        return info.getName();
    }

    /**
     * The lookup recurses up the parent chain, and a name missing everywhere yields null. A name
     * mapped to null in a child also falls through to the parent.
     */
    public final Condition find(String name) {
        Condition function = info.getFunctions().get(name);
        if (function == null && parent != null) {
            return parent.find(name);
        }
        return function;
    }
}
