/*
 * MapImageView touch modes; ANIMATE_ZOOM makes its onTouch ignore all input.
 */
package com.syrerix.pokedict.widget;

enum TouchState {
    ANIMATE_ZOOM, DRAG, NONE;
}
