/*
 * Declares no members of its own; it extends ElementSelectionListener under another type name.
 */
package com.obvelin.uml.diagram;

public interface SelectableItem extends ElementSelectionListener {
}
