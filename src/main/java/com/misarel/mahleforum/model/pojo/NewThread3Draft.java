/*
 * Declares an empty class with no fields, constructors or methods beyond those of Object.
 */
package com.misarel.mahleforum.model.pojo;

public class NewThread3Draft {
}
