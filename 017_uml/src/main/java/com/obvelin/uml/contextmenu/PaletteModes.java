/*
 * Declares three palette mode constants, numbered 0, 1 and 2.
 */
package com.obvelin.uml.contextmenu;

public interface PaletteModes {

	int MODE_FIRST = 0;

	int MODE_SECOND = 1;

	int MODE_THIRD = 2;
}
