/*
 * Gives BaseTransientBottomBar a concrete subclass, so a fully custom content view and its
 * animation callback can be shown like a snackbar.
 */
package com.misarel.mahleforum.utility

import android.view.View
import android.view.ViewGroup

import com.google.android.material.snackbar.BaseTransientBottomBar

class CustomSnackbar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: BaseTransientBottomBar.ContentViewCallback
) :
    BaseTransientBottomBar<CustomSnackbar?>(
        parent,
        content,
        contentViewCallback
    )
