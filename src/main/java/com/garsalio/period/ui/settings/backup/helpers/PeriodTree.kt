/*
 * Groups cycle settings with the lists of periods, infos and notes into one versioned object for
 * the backup helpers. Lengths default to CycleCalculator's defaults, and automatic calculation is
 * on with a length of 9.
 */
package com.garsalio.period.ui.settings.backup.helpers

import com.garsalio.period.db.model.Menstruation
import com.garsalio.period.db.model.Note
import com.garsalio.period.db.model.info.Info
import app.cycle.CycleCalculator

data class PeriodTree(
        var version: Int = 1,
        var cycleLength: Int = CycleCalculator.defaultCycleLength(),
        var menstruationLength: Int = CycleCalculator.defaultMenstruationLength(),
        var automaticCalculation: Boolean = true,
        var automaticCalculationLength: Int = 9,
        var automaticIgnoreIrregular: Boolean = true,
        var menstruations: List<Menstruation> = emptyList(),
        var infos: List<Info> = emptyList(),
        var notes: List<Note> = emptyList()
)
