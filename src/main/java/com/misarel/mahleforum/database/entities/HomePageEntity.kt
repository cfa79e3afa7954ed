/*
 * Room entity for one cached home page row in HOMEPAGE_DATA, holding the content type and type
 * used for lookups, a total, and the landing page and widget payloads.
 */
package com.misarel.mahleforum.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.misarel.mahleforum.model.response.home.HomeWidgetsData
import com.misarel.mahleforum.model.response.home.LandingPage

@Entity(tableName = "HOMEPAGE_DATA")
class HomePageEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Int? = null,
    @ColumnInfo(name = "total")
    var total: Int? = null,
    @ColumnInfo(name = "content_type_id")
    var contentTypeId: String? = null,
    @ColumnInfo(name = "type")
    var type: String? = null,

    @ColumnInfo(name = "landing_page_data")
    var landingPage: LandingPage? = null,
    @ColumnInfo(name = "home_widget_data")
    var homeWidgetsData: List<HomeWidgetsData>? = null
)
