/*
 * Declares an empty public class with no fields or methods.
 */
package com.misarel.mahleforum.view.adapter;

public class PaginationAdapter {
}
