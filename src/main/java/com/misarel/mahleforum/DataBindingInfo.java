/*
 * Declares an empty public class that holds no state and no behaviour.
 */
package com.misarel.mahleforum;

public class DataBindingInfo {
}
