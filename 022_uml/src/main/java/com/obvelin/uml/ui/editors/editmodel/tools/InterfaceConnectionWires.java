/*
 * A marker type for interface connection wires that adds no members beyond what ChainWires
 * declares.
 */
package com.obvelin.uml.ui.editors.editmodel.tools;

public interface InterfaceConnectionWires extends ChainWires {
}
