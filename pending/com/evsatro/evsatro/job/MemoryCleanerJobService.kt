/*
 * Schedules a storage-space check with the platform JobScheduler and, when the job runs, may post
 * a cleaner notification. On API 24 and later the job fires on changes to the external image and
 * video MediaStore URIs. A content-trigger job runs once, so onStartJob schedules it again with
 * force after each run. Older devices use a periodic job instead. checkStorageAndNotify keeps the
 * last notification time in prefs, which limits notifications to one a week and only for a
 * signed-in user.
 */
package com.evsatro.evsatro.job

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import com.AppConfig
import com.evsatro.evsatro.notifications.CleanerNotifications
import com.evsatro.evsatro.work.AppComponents
import com.evsatro.cloudikecleaner.core.CleanerServiceClient

class MemoryCleanerJobService : JobService() {
    companion object {
        @JvmStatic
        fun scheduleCleanerJob(force: Boolean) {
            val jobId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                JobIds.CLEANER_CHECK_STORAGE_SPACE_CONTENT_TRIGGER
            } else {
                JobIds.CLEANER_CHECK_STORAGE_SPACE_PERIODIC
            }
                .getJobId()

            if (isJobPending(jobId) && !force) return

            val context = AppComponents.getContext()

            val componentName = ComponentName(context, MemoryCleanerJobService::class.java)

            val jobInfoBuilder = JobInfo.Builder(jobId, componentName)

            // Content triggers need API 24; older devices poll periodically instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addContentTriggers(jobInfoBuilder)
            } else {
                setPeriodicInterval(jobInfoBuilder)
            }

            val jobInfo = jobInfoBuilder.build()
            val scheduler = AppComponents.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.schedule(jobInfo)
        }

        fun isJobPending(jobId: Int): Boolean {
            val scheduler = AppComponents.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

            return scheduler.allPendingJobs?.any { it.id == jobId } ?: false
        }

        private fun addContentTriggers(builder: JobInfo.Builder) {
            // With flags 0, only changes reported for these exact URIs trigger the job, not
            // changes for their descendants.
            builder.addTriggerContentUri(JobInfo.TriggerContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0))
            builder.addTriggerContentUri(JobInfo.TriggerContentUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 0))
        }

        private fun setPeriodicInterval(builder: JobInfo.Builder) {
            // 5 minutes is 5 * 60 * 1000 = 300000 ms.
            val intervalMillis = 5 * 60 * 1000L

            builder.setPeriodic(intervalMillis)
        }
    }

    override fun onStartJob(params: JobParameters): Boolean {
        when (params.jobId) {
            JobIds.CLEANER_CHECK_STORAGE_SPACE_PERIODIC.getJobId() -> {
                checkStorageAndNotify()
            }
            JobIds.CLEANER_CHECK_STORAGE_SPACE_CONTENT_TRIGGER.getJobId() -> {
                checkStorageAndNotify()
                scheduleCleanerJob(force = true)
            }
        }
        // Returning false tells the system the work finished synchronously, so jobFinished is
        // never called.
        return false
    }

    /**
     * Returning true asks the system to reschedule a job that was stopped before it finished.
     */
    override fun onStopJob(params: JobParameters): Boolean = true

    private fun checkStorageAndNotify() {
        if (!AppConfig.CLEANER_ENABLED) return

        val prefs = AppComponents.getPrefs()

        val lastCheckTime = prefs.getLastCleanerNotificationTime()
        val currentTime = System.currentTimeMillis()
        val isActive = prefs.getCurrentUser() != null

        // Notify at most once a week.
        if (!isActive || (currentTime - lastCheckTime) < 7 * 24 * 60 * 60 * 1000L) return

        if (CleanerServiceClient.isStorageSpaceLow()) {
            CleanerNotifications.showCleanerNotification()
            // The time is stored only when a notification is shown, so while storage stays
            // sufficient every run after the week has passed checks storage again.
            prefs.setLastCleanerNotificationTime(currentTime)
        }
    }
}
