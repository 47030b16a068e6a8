package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EClass;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.FolderNode;

/**
 * Concrete node for folders, with the Node features supplied through NodeBase.
 */
public class FolderNodeImpl extends NodeBase implements FolderNode {
	@Override
	public EClass eStaticClass() {
		return ExplorerPackage.Literals.FOLDER_NODE_CLASS;
	}

}
