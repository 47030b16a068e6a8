/*
 * Interface that declares no members, only extending ElementSelectionListener.
 */
package com.obvelin.uml.diagram;

public interface DiagramHolder extends ElementSelectionListener {
}
