/*
 * The EMF factory contract for the tools model, with a shared INSTANCE obtained from
 * ToolsFactoryImpl and a method yielding InterfaceConnectionWires objects.
 */
package com.obvelin.uml.ui.editors.editmodel.tools;

import com.obvelin.uml.diagram.ToolsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ToolsFactory extends EFactory {
	ToolsFactory INSTANCE = ToolsFactoryImpl.getInstance();

	InterfaceConnectionWires createInterfaceConnectionWires();

	ToolsPackage getToolsPackage();

}
