package com.android.project.net.request;

public abstract class ResultBuilder<F, N extends ResultBuilder> {

    private F result;
    private Exception error;

    public N withResult(F result) {
        this.result = result;
        return (N) this;
    }

    public N withError(Exception error) {
        this.error = error;
        return (N) this;
    }

}
