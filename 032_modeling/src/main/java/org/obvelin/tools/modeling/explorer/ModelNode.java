package org.obvelin.tools.modeling.explorer;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Model Node</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getModelNode()
 * @model
 * @generated
 */
public interface ModelNode extends Node {
} // ModelNode
