package job

import model.JobWork

/**
 * Told when the work of a scheduled job is done, so the job can be finished.
 */
fun interface JobCompletion {
    fun jobComplete(work: JobWork)
}
