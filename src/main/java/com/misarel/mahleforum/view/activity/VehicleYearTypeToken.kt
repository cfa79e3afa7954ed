package com.misarel.mahleforum.view.activity

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for the vehicle year list.
 */
class VehicleYearTypeToken : TypeToken<List<String>>()
