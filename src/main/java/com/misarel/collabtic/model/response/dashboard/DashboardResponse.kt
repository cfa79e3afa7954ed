/*
 * Gson model of a dashboard reply: a status string plus its data.
 */
package com.misarel.collabtic.model.response.dashboard

import com.google.gson.annotations.SerializedName

data class DashboardResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val dashboardData: DashboardData
)
