/*
 * Pairs a scheduled job's parameters with its completion callback and a reschedule flag.
 */
package model;

import android.app.job.JobParameters;

import job.JobCompletion;

public class JobWork {
	public final JobParameters parameters;
	public final JobCompletion completion;
	public final boolean reschedule;

	public JobWork(JobParameters parameters, JobCompletion completion) {
		// The two-argument form sets reschedule to false.
		this(parameters, completion, false);
	}

	public JobWork(JobParameters parameters, JobCompletion completion, boolean reschedule) {
		this.parameters = parameters;
		this.completion = completion;
		this.reschedule = reschedule;
	}
}
