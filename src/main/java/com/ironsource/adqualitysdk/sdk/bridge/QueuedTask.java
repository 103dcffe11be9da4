package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Runs its condition with itself pushed at the front of the argument list, then pops it.
 */
final class QueuedTask extends Task {
    private Condition handler;
    private Environment request;

    private EvalContext session;
    private List queue;

    QueuedTask(List list, Condition condition, Environment request, EvalContext session) {
        this.queue = list;
        this.handler = condition;
        this.request = request;
        this.session = session;
    }

    @Override
    public final void run() {
        // Index 0 holds the running task while the handler runs. If evaluate throws, the entry is
        // never removed and the list keeps this task.
        this.queue.add(0, this);
        this.handler.evaluate(this.request, this.session, this.queue);
        this.queue.remove(0);
    }
}
