/*
 * Holds one period's start and end dates; each defaults to today.
 */
package com.garsalio.period.db.model

import org.joda.time.LocalDate


data class Menstruation(
        var fromDate: LocalDate = LocalDate(),
        var toDate: LocalDate = LocalDate()
) : BaseModel()
