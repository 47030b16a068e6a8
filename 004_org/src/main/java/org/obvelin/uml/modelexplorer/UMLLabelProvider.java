package org.obvelin.uml.modelexplorer;

import com.obvelin.uml.obf.bsp;

/**
 * Adds nothing of its own; all behaviour is inherited from bsp.
 */
public class UMLLabelProvider extends bsp {
}
