/*
 * Stand-in for Google Play services' com.google.android.gms.tasks.Task (play-services-tasks is not served
 * here). CameraView 2.7.2 runs its camera engine on these tasks; only the members it calls are written.
 * A task completes once, with a result, an exception or as canceled; listeners run on the given executor
 * (the main thread when none is given), at once when the task is already complete.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class Task<TResult> {

    static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    static final Executor IMMEDIATE = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private final Object lock = new Object();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;
    private final List<Object[]> listeners = new ArrayList<>();

    Task() {
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                // A failed task throws a plain RuntimeException that wraps its exception. Play
                // services throws RuntimeExecutionException, a RuntimeException subclass, so code
                // that catches that type will not catch this one.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(MAIN_THREAD, listener);
    }

    public Task<TResult> addOnCompleteListener(Executor executor, final OnCompleteListener<TResult> listener) {
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        whenComplete(MAIN_THREAD, new Runnable() {
            @Override
            public void run() {
                if (isSuccessful()) {
                    listener.onSuccess(result);
                }
            }
        });
        return this;
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor,
            final Continuation<TResult, Task<TContinuationResult>> continuation) {
        final Task<TContinuationResult> next = new Task<>();
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                try {
                    next.follow(continuation.then(Task.this));
                } catch (Exception e) {
                    next.trySet(false, null, e);
                }
            }
        });
        return next;
    }

    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            final SuccessContinuation<TResult, TContinuationResult> continuation) {
        final Task<TContinuationResult> next = new Task<>();
        whenComplete(MAIN_THREAD, new Runnable() {
            @Override
            public void run() {
                if (!isSuccessful()) {
                    next.trySet(canceled, null, exception);
                    return;
                }
                try {
                    next.follow(continuation.then(result));
                } catch (Exception e) {
                    next.trySet(false, null, e);
                }
            }
        });
        return next;
    }

    /** 完成时与另一个任务相同 */
    private void follow(final Task<TResult> other) {
        if (other == null) {
            trySet(false, null, new NullPointerException("Continuation returned null"));
            return;
        }
        other.whenComplete(IMMEDIATE, new Runnable() {
            @Override
            public void run() {
                trySet(other.canceled, other.result, other.exception);
            }
        });
    }

    boolean trySet(boolean canceled, TResult result, Exception exception) {
        List<Object[]> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.canceled = canceled;
            this.result = result;
            this.exception = exception;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            lock.notifyAll();
        }
        for (Object[] listener : toRun) {
            ((Executor) listener[0]).execute((Runnable) listener[1]);
        }
        return true;
    }

    void whenComplete(Executor executor, Runnable runnable) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(new Object[]{executor, runnable});
                return;
            }
        }
        executor.execute(runnable);
    }

    /** 等待完成（Tasks.await） */
    void waitForCompletion() throws InterruptedException {
        synchronized (lock) {
            while (!complete) {
                lock.wait();
            }
        }
    }
}
