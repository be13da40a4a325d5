/*
 * Base of the fluent result builders, holding a target and an error; each with method returns this
 * as N so chains keep the subclass type.
 */
package com.android.project.net.request;

public abstract class ResultBuilder<F, N extends ResultBuilder> {

    private F target;
    private Exception error;

    public N withTarget(F target) {
        this.target = target;
        return (N) this;
    }

    public N withError(Exception error) {
        this.error = error;
        return (N) this;
    }

}
