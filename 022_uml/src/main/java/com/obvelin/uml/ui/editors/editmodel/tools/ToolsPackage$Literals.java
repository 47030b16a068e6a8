/*
 * Caches tools meta objects, including the chain wires reference, as constants read from
 * ToolsPackage.INSTANCE, so using any of its fields first initializes ToolsPackage.
 */
package com.obvelin.uml.ui.editors.editmodel.tools;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

public interface ToolsPackage$Literals {
	EClass INTERFACE_CONNECTION_WIRES = ToolsPackage.INSTANCE.getInterfaceConnectionWiresClass();
	
	EReference CHAIN_WIRES_REFERENCE = ToolsPackage.INSTANCE.getChainWiresReference();
	
	EClass CHAIN_WIRES_CLASS = ToolsPackage.INSTANCE.getChainWiresClass();
}
