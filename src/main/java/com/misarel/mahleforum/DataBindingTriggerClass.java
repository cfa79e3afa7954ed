/*
 * Declares an empty public class with no fields or methods.
 */
package com.misarel.mahleforum;

public class DataBindingTriggerClass {
}
