package com.misarel.mahleforum.view.activity

/**
 * File-level constant, readable from any file without a class prefix.
 */
const val CAMERA_REQUEST_RESULT = 1
