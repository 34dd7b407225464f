package moengage.core;

import android.content.Context;
import android.os.Bundle;

import com.moengage.core.internal.executor.TaskResult;

import executor.BaseTask;
import logger.Logger;

/**
 * Runs a dispatcher job on the task queue; the job is named by its tag and takes its arguments
 * from the bundle.
 */
class TimerTickRunnable extends BaseTask {
    private final String jobTag;
    private final Bundle arguments;

    TimerTickRunnable(Context context, String jobTag, Bundle arguments) {
        super(context);
        this.jobTag = jobTag;
        this.arguments = arguments;
    }

    @Override
    public TaskResult execute() {
        if ("LOGOUT".equals(jobTag)) {
            MoEDispatcher.getInstance(context).handleLogout2(arguments.getBoolean("IS_FORCE_LOGOUT", false));
            taskResult.a(true);
        } else {
            Logger.error("Core_TimerTickRunnable execute() : unknown job " + jobTag);
        }
        return taskResult;
    }

    @Override
    public String getTaskTag() {
        return jobTag;
    }
}
