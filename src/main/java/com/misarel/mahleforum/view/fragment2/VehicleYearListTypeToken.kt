/*
 * Gson type token that keeps List<String> so generic lists deserialize typed.
 */
package com.misarel.mahleforum.view.fragment2

import com.google.gson.reflect.TypeToken

class VehicleYearListTypeToken:TypeToken<List<String>>() {
}
