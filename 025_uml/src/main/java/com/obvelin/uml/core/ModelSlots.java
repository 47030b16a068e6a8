/*
 * Exposes three ModelSlot values through fixed first, second and third accessors.
 */
package com.obvelin.uml.core;

public interface ModelSlots {
	ModelSlot getFirst();

	ModelSlot getSecond();

	ModelSlot getThird();
}
