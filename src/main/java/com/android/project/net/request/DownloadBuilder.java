/*
 * Fluent holder for one progress report: bytes so far, total bytes, fraction and speed, plus the
 * Integer target kept by ResultBuilder.
 */
package com.android.project.net.request;

public abstract class DownloadBuilder<N extends DownloadBuilder> extends ResultBuilder<Integer, N> {

    private long current;
    private long total;
    private float progress;
    private long speed;

    @Override
    public N withTarget(Integer target) {
        return super.withTarget(target);
    }

    public long getCurrent() {
        return current;
    }

    public N withCurrent(long current) {
        this.current = current;
        // Returning this cast to N lets a chain of with calls keep the concrete subclass type.
        return (N) this;
    }

    public long getTotal() {
        return total;
    }

    public N withTotal(long total) {
        this.total = total;
        return (N) this;
    }

    public float getProgress() {
        return progress;
    }

    public N withProgress(float progress) {
        this.progress = progress;
        return (N) this;
    }

    public long getSpeed() {
        return speed;
    }

    public N withSpeed(long speed) {
        this.speed = speed;
        return (N) this;
    }
}
