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
	 * Replaces the options factory used by run: project options, interactive, described as eDepend.
	 */
	public ClassDiagramOptions createPackageOptions() {
		ClassDiagramOptions options = UMLDiagramUI.createProjectOptions();
		options.setInteractive(true);
		options.setDescription("eDepend");
		return options;
	}
}
