/*
 * Mutable record of the current selection: its start and end offsets and its text.
 */
package com.talrimex.lugangtong.utils.copytext;

public class SelectionInfo {
    public String text;
    public int start;
    public int end;
}
