package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EClass;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.impl.NodeImpl;
import org.obvelin.tools.modeling.explorer.FolderNode;

/**
 * Concrete node for folders, with the Node features supplied through NodeImpl.
 */
public class FolderNodeImpl extends NodeImpl implements FolderNode {
	@Override
	public EClass eStaticClass() {
		return ExplorerPackage.Literals.FOLDER_NODE;
	}

}
