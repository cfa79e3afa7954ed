/*
 * Declares an empty public adapter class with no fields or methods.
 */
package com.misarel.mahleforum.view.adapter;

public class ThreadViewPagerRecyclerAdapter {
}
