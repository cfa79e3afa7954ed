/*
 * Holds a public name string and an int bulb, read and written directly.
 */
package com.misarel.mahleforum.model.response;

public class BulbStatusUpdataParams {
    public String name;

    public int bulb;
}
