/* Stand-in for the push SDK's task result: whether the task did its work. */
package com.moengage.core.internal.executor;

public class TaskResult {
    private boolean success;

    public void a(boolean isSuccess) {
        this.success = isSuccess;
    }

    public boolean isSuccess() {
        return success;
    }
}
