package com.valmevo.support.view.dialog;

/**
 * Entrance animation an EffectsDialog plays when shown.
 */
public enum Effectstype {
    /** Fades in */
    Fadein,
    /** Drops onto the screen from a larger size */
    Fall,
    /** Slides up from below */
    SlideBottom
}
