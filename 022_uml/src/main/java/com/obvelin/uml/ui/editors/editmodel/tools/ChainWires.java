package com.obvelin.uml.ui.editors.editmodel.tools;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.emf.common.util.EList;

/**
 * A wire made of a chain of wires, shown as one connection.
 */
public interface ChainWires extends WireEditModel {
	/**
	 * The '<em><b>Wires</b></em>' reference list of the chain, first wire to last.
	 */
	EList getChainedWires();
}
