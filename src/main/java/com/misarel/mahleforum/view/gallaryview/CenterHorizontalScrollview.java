/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.misarel.mahleforum.view.gallaryview;

public class CenterHorizontalScrollview {
}
