/*
 * Concrete file node that inherits the Resource feature and its handling from ResourceNodeImpl and
 * reports FILE_NODE as its EMF class.
 */
package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EClass;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.FileNode;

public class FileNodeImpl extends ResourceNodeImpl implements FileNode {
	@Override
	public EClass eStaticClass() {
		return ExplorerPackage.Literals.FILE_NODE;
	}

}
