package org.obvelin.tools.modeling.explorer;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Folder Node</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getFolderNode()
 * @model
 * @generated
 */
public interface FolderNode extends Node {
} // FolderNode
