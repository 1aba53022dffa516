/*
 * PielView reads both public fields directly each time it draws.
 */
package com.galtevel.spinwin.library;

/** One slice of the spin wheel: its label and its colour. */
public class LuckyItem {
    public String text;
    public int color;
}
