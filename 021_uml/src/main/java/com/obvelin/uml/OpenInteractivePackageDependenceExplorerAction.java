package com.obvelin.uml;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

/**
 * 
 * Open interactive diagram.
 * 
 * 
 */
public class OpenInteractivePackageDependenceExplorerAction extends
		OpenPackageDependenceExplorerAction {
	/**
	 * Replaces the options factory used by run; interactive is set before initialize, the viewer
	 * id after it.
	 */
	public ClassDiagramOptions createOptions() {
		ClassDiagramOptions options = UMLDiagramUI.createDefaultDiagramOptions();
		options.setInteractive(true);
		options.initialize();
		options.setViewerId("eDepend");
		return options;
	}
}
