package com.garsalio.period

import android.app.Application
import app.util.AppInitializer

/**
 * Readies the app for every entry point: activities, the alarm receiver, the job service and the backup agent.
 */
class PeriodApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs before any component starts. A later call from MainActivity gets the same container
        // and skips the tracker.
        AppInitializer.initialize(this)
    }
}
