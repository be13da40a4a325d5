/*
 * Base of a fluent builder chain: each setter stores a value and returns this cast to N, so calls
 * chain on the subclass type.
 */
package com.android.project.net.request;

public abstract class ConfigBuilder<F, N extends ConfigBuilder> {

    private int priority;
    private F target;

    public N withTarget(F target) {
        this.target = target;
        // Unchecked cast, which is correct only when the subclass passes its own type as N.
        return (N) this;
    }

    public N withPriority(int priority) {
        this.priority = priority;
        return (N) this;
    }

}
