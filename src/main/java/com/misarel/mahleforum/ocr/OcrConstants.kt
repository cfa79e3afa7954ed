/*
 * Shared OCR constants: numeric codes for scan target, scan mode and flash level, plus EXTRA_ key
 * strings, option keys and field-type tags.
 */
package com.misarel.mahleforum.ocr

/**
 * Contains all ocr constants
 *
 */
object OcrConstants {
    /**
     * Scan targets 1 and 2 use values distinct from the scan modes 3 to 5, so one int cannot be
     * read as both kinds.
     */
    const val SCAN_VIN = 1
    const val SCAN_ODO = 2
    const val SCAN_MODE_OCR = 3
    const val SCAN_MODE_BARCODE = 4
    const val SCAN_MODE_MANUAL = 5
    const val EXTRA_SCAN_CONTENT = "EXTRA_SCAN_CONTENT"
    const val EXTRA_IS_MILES = "EXTRA_IS_MILES"
    const val EXTRA_VIN = "extra_vin"
    const val EXTRA_ODO = "extra_odo"
    const val EXTRA_EDITED = "EXTRA_EDITED"
    const val EXTRA_VIN_LENGTH = "EXTRA_VIN_LENGTH"
    const val EXTRA_SHOW_MANUAL = "EXTRA_SHOW_MANUAL"
    const val EXTRA_VIN_FRAME_NUMBER: String = "EXTRA_VIN_FRAME_NUMBER"
    const val EXTRA_VIN_DETAIL: String = "EXTRA_VIN_DETAIL"

    const val KEY_CONSTANTS_HD6: String="HD6"
    const val KEY_CONSTANTS_MD6: String="MD6"
    const val KEY_CONSTANTS_AD6: String="AD6"
    const val KEY_CONSTANTS_MD: String="MD"
    const val KEY_CONSTANTS_ND6: String="ND6"
    const val KEY_CONSTANTS_M: String="M"
    const val KEY_CONSTANTS_MD62: String="MD62"


    const val EXTRA_IS_ODO= "EXTRA_IS_ODO"
    const val EXTRA_IS_ODO_METER= "EXTRA_IS_ODO_METER"
    const val EXTRA_WORK_STREAM_ID= "EXTRA_WORK_STREAM_ID"
    const val EXTRA_FIELD_NAME= "EXTRA_FIELD_NAME"
    const val EXTRA_EXCLUDE_VIN_READING="EXTRA_EXCLUDE_VIN_READING"
    const val EXTRA_EXCLUDE_ODO_READING="EXTRA_EXCLUDE_ODO_READING"

    const val AutoFocus = "AutoFocus"
    const val UseFlash = "UseFlash"
    /**
     * TextBlockObject holds the text "String", not its own name as the neighbouring keys do.
     */
    const val TextBlockObject = "String"

    /**
     * Flash levels rise from 0 for off to 3 for brightest, so a higher number means more light.
     */
    const val FLASH_MODE_OFF = 0
    const val FLASH_MODE_LOW = 1
    const val FLASH_MODE_MEDIUM = 2
    const val FLASH_MODE_BRIGHT = 3


    const val ODO = "odo"
    const val VIN = "vin"
    const val REGEX = "regex"
    const val EXTRA_FIELD_TYPE = "EXTRA_FIELD_TYPE"
    /**
     * INVALID is -1, outside every numeric code above, which all lie between 0 and 5.
     */
    const val INVALID = -1
}
