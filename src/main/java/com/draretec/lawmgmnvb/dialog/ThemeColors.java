package com.draretec.lawmgmnvb.dialog;

public class ThemeColors {
    /**
     * ARGB with full alpha; used for sure buttons and highlighted notice text.
     */
    public static final int ACCENT = 0xFFFF6A00;
}
