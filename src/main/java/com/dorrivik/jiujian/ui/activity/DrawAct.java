/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrivik.jiujian.ui.activity;

public class DrawAct {
}
