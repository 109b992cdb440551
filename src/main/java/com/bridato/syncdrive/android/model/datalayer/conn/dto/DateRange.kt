package com.bridato.syncdrive.android.model.datalayer.conn.dto

import java.io.Serializable

data class DateRange(val startDate: Long, val endDate: Long) : Serializable
