package org.obvelin.tools.modeling.explorer;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Project Node</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getProjectNode()
 * @model
 * @generated
 */
public interface ProjectNode extends ResourceNode {
} // ProjectNode
