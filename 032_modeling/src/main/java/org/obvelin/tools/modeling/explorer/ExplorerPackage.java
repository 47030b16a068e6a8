package org.obvelin.tools.modeling.explorer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see org.obvelin.tools.modeling.explorer.ExplorerFactory
 * @model kind="package"
 * @generated
 */
public interface ExplorerPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "explorer";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.obvelin.com/explorer";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "explorer";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ExplorerPackage eINSTANCE = ExplorerPackageImpl.init();

	/**
	 * The meta object id for the '{@link java.lang.Object <em>IADAPTABLE</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.lang.Object
	 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getIAdaptable()
	 * @generated
	 */
	int IADAPTABLE = 6;

	/**
	 * The number of structural features of the '<em>IADAPTABLE</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IADAPTABLE_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '{@link org.obvelin.tools.modeling.explorer.impl.NodeImpl <em>Node</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.obvelin.tools.modeling.explorer.impl.NodeImpl
	 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getNode()
	 * @generated
	 */
	int NODE = 0;

	/**
	 * The feature id for the '<em><b>Uri</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NODE__URI = 0;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NODE__DESCRIPTION = 1;

	/**
	 * The feature id for the '<em><b>Status</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NODE__STATUS = 2;

	/**
	 * The feature id for the '<em><b>Agent</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NODE__AGENT = 3;

	/**
	 * The feature id for the '<em><b>Children</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NODE__CHILDREN = 4;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NODE__PARENT = 5;

	/**
	 * The feature id for the '<em><b>Static Nodes</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NODE__STATIC_NODES = 6;

	/**
	 * The feature id for the '<em><b>Underlying Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NODE__UNDERLYING_RESOURCE = 7;

	/**
	 * The number of structural features of the '<em>Node</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NODE_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link org.obvelin.tools.modeling.explorer.impl.ResourceNodeImpl <em>Resource Node</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.obvelin.tools.modeling.explorer.impl.ResourceNodeImpl
	 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getResourceNode()
	 * @generated
	 */
	int RESOURCE_NODE = 4;

	/**
	 * The feature id for the '<em><b>Status</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RESOURCE_NODE__STATUS = NODE__STATUS;

	/**
	 * The feature id for the '<em><b>Agent</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RESOURCE_NODE__AGENT = NODE__AGENT;

	/**
	 * The feature id for the '<em><b>Children</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RESOURCE_NODE__CHILDREN = NODE__CHILDREN;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RESOURCE_NODE__PARENT = NODE__PARENT;

	/**
	 * The feature id for the '<em><b>Static Nodes</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RESOURCE_NODE__STATIC_NODES = NODE__STATIC_NODES;

	/**
	 * The feature id for the '<em><b>Underlying Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RESOURCE_NODE__UNDERLYING_RESOURCE = NODE__UNDERLYING_RESOURCE;

	/**
	 * The feature id for the '<em><b>Uri</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RESOURCE_NODE__URI = NODE__URI;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RESOURCE_NODE__DESCRIPTION = NODE__DESCRIPTION;

	/**
	 * The feature id for the '<em><b>Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RESOURCE_NODE__RESOURCE = NODE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Resource Node</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RESOURCE_NODE_FEATURE_COUNT = NODE_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link org.obvelin.tools.modeling.explorer.impl.ProjectNodeImpl <em>Project Node</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.obvelin.tools.modeling.explorer.impl.ProjectNodeImpl
	 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getProjectNode()
	 * @generated
	 */
	int PROJECT_NODE = 1;

	/**
	 * The feature id for the '<em><b>Status</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROJECT_NODE__STATUS = RESOURCE_NODE__STATUS;

	/**
	 * The feature id for the '<em><b>Agent</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROJECT_NODE__AGENT = RESOURCE_NODE__AGENT;

	/**
	 * The feature id for the '<em><b>Children</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROJECT_NODE__CHILDREN = RESOURCE_NODE__CHILDREN;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROJECT_NODE__PARENT = RESOURCE_NODE__PARENT;

	/**
	 * The feature id for the '<em><b>Static Nodes</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROJECT_NODE__STATIC_NODES = RESOURCE_NODE__STATIC_NODES;

	/**
	 * The feature id for the '<em><b>Underlying Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROJECT_NODE__UNDERLYING_RESOURCE = RESOURCE_NODE__UNDERLYING_RESOURCE;

	/**
	 * The feature id for the '<em><b>Uri</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROJECT_NODE__URI = RESOURCE_NODE__URI;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROJECT_NODE__DESCRIPTION = RESOURCE_NODE__DESCRIPTION;

	/**
	 * The feature id for the '<em><b>Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROJECT_NODE__RESOURCE = RESOURCE_NODE__RESOURCE;

	/**
	 * The number of structural features of the '<em>Project Node</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROJECT_NODE_FEATURE_COUNT = RESOURCE_NODE_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link org.obvelin.tools.modeling.explorer.impl.FolderNodeImpl <em>Folder Node</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.obvelin.tools.modeling.explorer.impl.FolderNodeImpl
	 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getFolderNode()
	 * @generated
	 */
	int FOLDER_NODE = 2;

	/**
	 * The feature id for the '<em><b>Uri</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FOLDER_NODE__URI = NODE__URI;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FOLDER_NODE__DESCRIPTION = NODE__DESCRIPTION;

	/**
	 * The feature id for the '<em><b>Status</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FOLDER_NODE__STATUS = NODE__STATUS;

	/**
	 * The feature id for the '<em><b>Agent</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FOLDER_NODE__AGENT = NODE__AGENT;

	/**
	 * The feature id for the '<em><b>Children</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FOLDER_NODE__CHILDREN = NODE__CHILDREN;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FOLDER_NODE__PARENT = NODE__PARENT;

	/**
	 * The feature id for the '<em><b>Static Nodes</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FOLDER_NODE__STATIC_NODES = NODE__STATIC_NODES;

	/**
	 * The feature id for the '<em><b>Underlying Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FOLDER_NODE__UNDERLYING_RESOURCE = NODE__UNDERLYING_RESOURCE;

	/**
	 * The number of structural features of the '<em>Folder Node</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FOLDER_NODE_FEATURE_COUNT = NODE_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link org.obvelin.tools.modeling.explorer.impl.ModelNodeImpl <em>Model Node</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.obvelin.tools.modeling.explorer.impl.ModelNodeImpl
	 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getModelNode()
	 * @generated
	 */
	int MODEL_NODE = 3;

	/**
	 * The feature id for the '<em><b>Status</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL_NODE__STATUS = NODE__STATUS;

	/**
	 * The feature id for the '<em><b>Agent</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL_NODE__AGENT = NODE__AGENT;

	/**
	 * The feature id for the '<em><b>Children</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL_NODE__CHILDREN = NODE__CHILDREN;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL_NODE__PARENT = NODE__PARENT;

	/**
	 * The feature id for the '<em><b>Static Nodes</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL_NODE__STATIC_NODES = NODE__STATIC_NODES;

	/**
	 * The feature id for the '<em><b>Underlying Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL_NODE__UNDERLYING_RESOURCE = NODE__UNDERLYING_RESOURCE;

	/**
	 * The feature id for the '<em><b>Uri</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL_NODE__URI = NODE__URI;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL_NODE__DESCRIPTION = NODE__DESCRIPTION;

	/**
	 * The number of structural features of the '<em>Model Node</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL_NODE_FEATURE_COUNT = NODE_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link org.obvelin.tools.modeling.explorer.impl.FileNodeImpl <em>File Node</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.obvelin.tools.modeling.explorer.impl.FileNodeImpl
	 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getFileNode()
	 * @generated
	 */
	int FILE_NODE = 5;

	/**
	 * The feature id for the '<em><b>Status</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILE_NODE__STATUS = RESOURCE_NODE__STATUS;

	/**
	 * The feature id for the '<em><b>Agent</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILE_NODE__AGENT = RESOURCE_NODE__AGENT;

	/**
	 * The feature id for the '<em><b>Children</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILE_NODE__CHILDREN = RESOURCE_NODE__CHILDREN;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILE_NODE__PARENT = RESOURCE_NODE__PARENT;

	/**
	 * The feature id for the '<em><b>Static Nodes</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILE_NODE__STATIC_NODES = RESOURCE_NODE__STATIC_NODES;

	/**
	 * The feature id for the '<em><b>Underlying Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILE_NODE__UNDERLYING_RESOURCE = RESOURCE_NODE__UNDERLYING_RESOURCE;

	/**
	 * The feature id for the '<em><b>Uri</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILE_NODE__URI = RESOURCE_NODE__URI;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILE_NODE__DESCRIPTION = RESOURCE_NODE__DESCRIPTION;

	/**
	 * The feature id for the '<em><b>Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILE_NODE__RESOURCE = RESOURCE_NODE__RESOURCE;

	/**
	 * The number of structural features of the '<em>File Node</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILE_NODE_FEATURE_COUNT = RESOURCE_NODE_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link org.obvelin.tools.modeling.explorer.Status <em>Status</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.obvelin.tools.modeling.explorer.Status
	 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getStatus()
	 * @generated
	 */
	int STATUS = 7;

	/**
	 * The meta object id for the '<em>Resource</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.core.resources.IResource
	 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getResource()
	 * @generated
	 */
	int RESOURCE = 8;

	/**
	 * The meta object id for the '<em>URI</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.common.util.URI
	 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getURI()
	 * @generated
	 */
	int URI = 9;

	/**
	 * The meta object id for the '<em>Agent</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.obvelin.tools.modeling.project.INodeAgent
	 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getAgent()
	 * @generated
	 */
	int AGENT = 10;


	/**
	 * Returns the meta object for class '{@link org.obvelin.tools.modeling.explorer.Node <em>Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Node</em>'.
	 * @see org.obvelin.tools.modeling.explorer.Node
	 * @generated
	 */
	EClass getNode();

	/**
	 * Returns the meta object for the attribute '{@link org.obvelin.tools.modeling.explorer.Node#getUri <em>Uri</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Uri</em>'.
	 * @see org.obvelin.tools.modeling.explorer.Node#getUri()
	 * @see #getNode()
	 * @generated
	 */
	EAttribute getNode_Uri();

	/**
	 * Returns the meta object for the attribute '{@link org.obvelin.tools.modeling.explorer.Node#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see org.obvelin.tools.modeling.explorer.Node#getDescription()
	 * @see #getNode()
	 * @generated
	 */
	EAttribute getNode_Description();

	/**
	 * Returns the meta object for the attribute '{@link org.obvelin.tools.modeling.explorer.Node#getStatus <em>Status</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Status</em>'.
	 * @see org.obvelin.tools.modeling.explorer.Node#getStatus()
	 * @see #getNode()
	 * @generated
	 */
	EAttribute getNode_Status();

	/**
	 * Returns the meta object for the attribute '{@link org.obvelin.tools.modeling.explorer.Node#getAgent <em>Agent</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Agent</em>'.
	 * @see org.obvelin.tools.modeling.explorer.Node#getAgent()
	 * @see #getNode()
	 * @generated
	 */
	EAttribute getNode_Agent();

	/**
	 * Returns the meta object for the reference list '{@link org.obvelin.tools.modeling.explorer.Node#getChildren <em>Children</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Children</em>'.
	 * @see org.obvelin.tools.modeling.explorer.Node#getChildren()
	 * @see #getNode()
	 * @generated
	 */
	EReference getNode_Children();

	/**
	 * Returns the meta object for the reference '{@link org.obvelin.tools.modeling.explorer.Node#getParent <em>Parent</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Parent</em>'.
	 * @see org.obvelin.tools.modeling.explorer.Node#getParent()
	 * @see #getNode()
	 * @generated
	 */
	EReference getNode_Parent();

	/**
	 * Returns the meta object for the reference list '{@link org.obvelin.tools.modeling.explorer.Node#getStaticNodes <em>Static Nodes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Static Nodes</em>'.
	 * @see org.obvelin.tools.modeling.explorer.Node#getStaticNodes()
	 * @see #getNode()
	 * @generated
	 */
	EReference getNode_StaticNodes();

	/**
	 * Returns the meta object for the attribute '{@link org.obvelin.tools.modeling.explorer.Node#getUnderlyingResource <em>Underlying Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Underlying Resource</em>'.
	 * @see org.obvelin.tools.modeling.explorer.Node#getUnderlyingResource()
	 * @see #getNode()
	 * @generated
	 */
	EAttribute getNode_UnderlyingResource();

	/**
	 * Returns the meta object for class '{@link org.obvelin.tools.modeling.explorer.ProjectNode <em>Project Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Project Node</em>'.
	 * @see org.obvelin.tools.modeling.explorer.ProjectNode
	 * @generated
	 */
	EClass getProjectNode();

	/**
	 * Returns the meta object for class '{@link org.obvelin.tools.modeling.explorer.FolderNode <em>Folder Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Folder Node</em>'.
	 * @see org.obvelin.tools.modeling.explorer.FolderNode
	 * @generated
	 */
	EClass getFolderNode();

	/**
	 * Returns the meta object for class '{@link org.obvelin.tools.modeling.explorer.ModelNode <em>Model Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Model Node</em>'.
	 * @see org.obvelin.tools.modeling.explorer.ModelNode
	 * @generated
	 */
	EClass getModelNode();

	/**
	 * Returns the meta object for class '{@link org.obvelin.tools.modeling.explorer.ResourceNode <em>Resource Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Resource Node</em>'.
	 * @see org.obvelin.tools.modeling.explorer.ResourceNode
	 * @generated
	 */
	EClass getResourceNode();

	/**
	 * Returns the meta object for the attribute '{@link org.obvelin.tools.modeling.explorer.ResourceNode#getResource <em>Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Resource</em>'.
	 * @see org.obvelin.tools.modeling.explorer.ResourceNode#getResource()
	 * @see #getResourceNode()
	 * @generated
	 */
	EAttribute getResourceNode_Resource();

	/**
	 * Returns the meta object for class '{@link org.obvelin.tools.modeling.explorer.FileNode <em>File Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>File Node</em>'.
	 * @see org.obvelin.tools.modeling.explorer.FileNode
	 * @generated
	 */
	EClass getFileNode();

	/**
	 * Returns the meta object for class '{@link java.lang.Object <em>IADAPTABLE</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>IADAPTABLE</em>'.
	 * @see java.lang.Object
	 * @generated
	 */
	EClass getIAdaptable();

	/**
	 * Returns the meta object for enum '{@link org.obvelin.tools.modeling.explorer.Status <em>Status</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Status</em>'.
	 * @see org.obvelin.tools.modeling.explorer.Status
	 * @generated
	 */
	EEnum getStatus();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.core.resources.IResource <em>Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>Resource</em>'.
	 * @see org.eclipse.core.resources.IResource
	 * @model instanceClass="org.eclipse.core.resources.IResource"
	 * @generated
	 */
	EDataType getResource();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.emf.common.util.URI <em>URI</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>URI</em>'.
	 * @see org.eclipse.emf.common.util.URI
	 * @model instanceClass="org.eclipse.emf.common.util.URI"
	 * @generated
	 */
	EDataType getURI();

	/**
	 * Returns the meta object for data type '{@link org.obvelin.tools.modeling.project.INodeAgent <em>Agent</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>Agent</em>'.
	 * @see org.obvelin.tools.modeling.project.INodeAgent
	 * @model instanceClass="org.obvelin.tools.modeling.project.INodeAgent"
	 * @generated
	 */
	EDataType getAgent();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ExplorerFactory getExplorerFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public interface Literals {
		/**
		 * The meta object literal for the '{@link org.obvelin.tools.modeling.explorer.impl.NodeImpl <em>Node</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.obvelin.tools.modeling.explorer.impl.NodeImpl
		 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getNode()
		 * @generated
		 */
		EClass NODE = eINSTANCE.getNode();

		/**
		 * The meta object literal for the '<em><b>Uri</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute NODE__URI = eINSTANCE.getNode_Uri();

		/**
		 * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute NODE__DESCRIPTION = eINSTANCE.getNode_Description();

		/**
		 * The meta object literal for the '<em><b>Status</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute NODE__STATUS = eINSTANCE.getNode_Status();

		/**
		 * The meta object literal for the '<em><b>Agent</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute NODE__AGENT = eINSTANCE.getNode_Agent();

		/**
		 * The meta object literal for the '<em><b>Children</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference NODE__CHILDREN = eINSTANCE.getNode_Children();

		/**
		 * The meta object literal for the '<em><b>Parent</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference NODE__PARENT = eINSTANCE.getNode_Parent();

		/**
		 * The meta object literal for the '<em><b>Static Nodes</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference NODE__STATIC_NODES = eINSTANCE.getNode_StaticNodes();

		/**
		 * The meta object literal for the '<em><b>Underlying Resource</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute NODE__UNDERLYING_RESOURCE = eINSTANCE.getNode_UnderlyingResource();

		/**
		 * The meta object literal for the '{@link org.obvelin.tools.modeling.explorer.impl.ProjectNodeImpl <em>Project Node</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.obvelin.tools.modeling.explorer.impl.ProjectNodeImpl
		 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getProjectNode()
		 * @generated
		 */
		EClass PROJECT_NODE = eINSTANCE.getProjectNode();

		/**
		 * The meta object literal for the '{@link org.obvelin.tools.modeling.explorer.impl.FolderNodeImpl <em>Folder Node</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.obvelin.tools.modeling.explorer.impl.FolderNodeImpl
		 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getFolderNode()
		 * @generated
		 */
		EClass FOLDER_NODE = eINSTANCE.getFolderNode();

		/**
		 * The meta object literal for the '{@link org.obvelin.tools.modeling.explorer.impl.ModelNodeImpl <em>Model Node</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.obvelin.tools.modeling.explorer.impl.ModelNodeImpl
		 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getModelNode()
		 * @generated
		 */
		EClass MODEL_NODE = eINSTANCE.getModelNode();

		/**
		 * The meta object literal for the '{@link org.obvelin.tools.modeling.explorer.impl.ResourceNodeImpl <em>Resource Node</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.obvelin.tools.modeling.explorer.impl.ResourceNodeImpl
		 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getResourceNode()
		 * @generated
		 */
		EClass RESOURCE_NODE = eINSTANCE.getResourceNode();

		/**
		 * The meta object literal for the '<em><b>Resource</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RESOURCE_NODE__RESOURCE = eINSTANCE.getResourceNode_Resource();

		/**
		 * The meta object literal for the '{@link org.obvelin.tools.modeling.explorer.impl.FileNodeImpl <em>File Node</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.obvelin.tools.modeling.explorer.impl.FileNodeImpl
		 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getFileNode()
		 * @generated
		 */
		EClass FILE_NODE = eINSTANCE.getFileNode();

		/**
		 * The meta object literal for the '{@link java.lang.Object <em>IADAPTABLE</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see java.lang.Object
		 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getIAdaptable()
		 * @generated
		 */
		EClass IADAPTABLE = eINSTANCE.getIAdaptable();

		/**
		 * The meta object literal for the '{@link org.obvelin.tools.modeling.explorer.Status <em>Status</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.obvelin.tools.modeling.explorer.Status
		 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getStatus()
		 * @generated
		 */
		EEnum STATUS = eINSTANCE.getStatus();

		/**
		 * The meta object literal for the '<em>Resource</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.eclipse.core.resources.IResource
		 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getResource()
		 * @generated
		 */
		EDataType RESOURCE = eINSTANCE.getResource();

		/**
		 * The meta object literal for the '<em>URI</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.eclipse.emf.common.util.URI
		 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getURI()
		 * @generated
		 */
		EDataType URI = eINSTANCE.getURI();

		/**
		 * The meta object literal for the '<em>Agent</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.obvelin.tools.modeling.project.INodeAgent
		 * @see org.obvelin.tools.modeling.explorer.impl.ExplorerPackageImpl#getAgent()
		 * @generated
		 */
		EDataType AGENT = eINSTANCE.getAgent();

	}

} //ExplorerPackage
