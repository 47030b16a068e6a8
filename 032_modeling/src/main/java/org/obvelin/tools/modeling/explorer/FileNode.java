package org.obvelin.tools.modeling.explorer;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>File Node</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getFileNode()
 * @model
 * @generated
 */
public interface FileNode extends ResourceNode {
} // FileNode
