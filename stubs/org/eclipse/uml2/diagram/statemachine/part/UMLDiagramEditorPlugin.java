/*
 * Stand-in for org.eclipse.uml2.diagram.statemachine.part.UMLDiagramEditorPlugin of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.statemachine.part;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.uml2.diagram.common.part.DiagramPlugin;

/**
 * The plug-in of the statemachine diagram.
 */
public class UMLDiagramEditorPlugin extends DiagramPlugin {

	public static final String ID = "org.eclipse.uml2.diagram.statemachine"; //$NON-NLS-1$

	private static UMLDiagramEditorPlugin instance;

	public UMLDiagramEditorPlugin() {
		super(ID);
		instance = this;
	}

	/**
	 * The plug-in started as a bundle or, outside one, a plug-in made on first use.
	 */
	public static synchronized UMLDiagramEditorPlugin getInstance() {
		if (instance == null) {
			new UMLDiagramEditorPlugin();
		}
		return instance;
	}

	public AdapterFactory getItemProvidersAdapterFactory() {
		return adapterFactory();
	}
}
