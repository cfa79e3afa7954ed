/*
 * Gives eleven bindable property names fixed integer ids from 0 to 10. The mapper's id-to-name
 * table below repeats these same pairs.
 */
package com.misarel.mahleforum;

public class BR {
  public static final int _all = 0;

  public static final int assignee = 1;

  public static final int message = 2;

  public static final int ocrFlashInterface = 3;

  public static final int ocrMainUserInterface = 4;

  public static final int ocrViewModel = 5;

  public static final int odoDecimal = 6;

  public static final int odoInteger = 7;

  public static final int odoReadingListUserInterface = 8;

  public static final int odoUserInterface = 9;

  public static final int vinUserInterface = 10;
}
