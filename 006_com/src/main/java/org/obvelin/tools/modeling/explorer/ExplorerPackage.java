package org.obvelin.tools.modeling.explorer;

import com.obvelin.uml.explorer.ExplorerPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the Explorer model.
 */
public interface ExplorerPackage extends EPackage {
	/**
	 * The package name.
	 */
	String PACKAGE_NAME = "explorer"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 */
	String PACKAGE_NS_URI = "http://www.obvelin.com/explorer"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 */
	String PACKAGE_NS_PREFIX = "explorer"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 */
	ExplorerPackage eINSTANCE = ExplorerPackageImpl.init();

	/** The meta object id for the adaptable class. */
	int ADAPTABLE_CLASS = 6;

	/** The number of structural features of the adaptable class. */
	int ADAPTABLE_FEATURE_COUNT = 0;

	/** The meta object id for the '<em>Node</em>' class. */
	int NODE_CLASS = 0;

	/** The feature ids of the '<em>Node</em>' class. */
	int NODE__URI = 0;

	/**
	 * Feature ids are positions in the class's feature list, counted from URI at 0.
	 * NODE_FEATURE_COUNT is the last id plus one, 7 + 1 = 8.
	 */
	int NODE__NAME = 1;

	int NODE__STATUS = 2;

	int NODE__DATA = 3;

	/**
	 * References share the same numbering as attributes: CHILDREN and PARENT follow DATA.
	 */
	int NODE__CHILDREN = 4;

	int NODE__PARENT = 5;

	/**
	 * Exposed by getNodeOwner and Literals.NODE_OWNER, not under a linked-nodes name.
	 */
	int NODE__LINKED_NODES = 6;

	/**
	 * FLAG closes Node's features. A new Node feature would take id 8 and push every subclass's
	 * own ids up by one.
	 */
	int NODE__FLAG = 7;

	/** The number of structural features of the '<em>Node</em>' class. */
	int NODE_FEATURE_COUNT = 8;

	/** The meta object id for the '<em>Resource Node</em>' class. */
	int RESOURCE_NODE_CLASS = 4;

	/** The feature ids of the '<em>Resource Node</em>' class. */
	int RESOURCE_NODE__URI = 0;

	/**
	 * Resource Node repeats Node's ids 0 to 7 unchanged, so a Node feature id means the same
	 * feature in every subclass.
	 */
	int RESOURCE_NODE__NAME = 1;

	int RESOURCE_NODE__STATUS = 2;

	int RESOURCE_NODE__DATA = 3;

	int RESOURCE_NODE__CHILDREN = 4;

	int RESOURCE_NODE__PARENT = 5;

	int RESOURCE_NODE__LINKED_NODES = 6;

	int RESOURCE_NODE__FLAG = 7;

	/**
	 * The first own feature takes the next free id, NODE_FEATURE_COUNT (8), which makes this
	 * class's count 9.
	 */
	int RESOURCE_NODE__RESOURCE = 8;

	/** The number of structural features of the '<em>Resource Node</em>' class. */
	int RESOURCE_NODE_FEATURE_COUNT = 9;

	/** The meta object id for the '<em>Project Node</em>' class. */
	int PROJECT_NODE_CLASS = 1;

	/** The feature ids of the '<em>Project Node</em>' class. */
	int PROJECT_NODE__URI = 0;

	/**
	 * Project Node uses the same layout as Resource Node: inherited ids 0 to 7 plus RESOURCE at 8.
	 */
	int PROJECT_NODE__NAME = 1;

	int PROJECT_NODE__STATUS = 2;

	int PROJECT_NODE__DATA = 3;

	int PROJECT_NODE__CHILDREN = 4;

	int PROJECT_NODE__PARENT = 5;

	int PROJECT_NODE__LINKED_NODES = 6;

	int PROJECT_NODE__FLAG = 7;

	int PROJECT_NODE__RESOURCE = 8;

	/** The number of structural features of the '<em>Project Node</em>' class. */
	int PROJECT_NODE_FEATURE_COUNT = 9;

	/** The meta object id for the '<em>Folder Node</em>' class. */
	int FOLDER_NODE_CLASS = 2;

	/** The feature ids of the '<em>Folder Node</em>' class. */
	int FOLDER_NODE__URI = 0;

	/**
	 * Folder Node adds no feature of its own, so its count equals NODE_FEATURE_COUNT, 8.
	 */
	int FOLDER_NODE__NAME = 1;

	int FOLDER_NODE__STATUS = 2;

	int FOLDER_NODE__DATA = 3;

	int FOLDER_NODE__CHILDREN = 4;

	int FOLDER_NODE__PARENT = 5;

	int FOLDER_NODE__LINKED_NODES = 6;

	int FOLDER_NODE__FLAG = 7;

	/** The number of structural features of the '<em>Folder Node</em>' class. */
	int FOLDER_NODE_FEATURE_COUNT = 8;

	/** The meta object id for the '<em>Model Node</em>' class. */
	int MODEL_NODE_CLASS = 3;

	/** The feature ids of the '<em>Model Node</em>' class. */
	int MODEL_NODE__URI = 0;

	/**
	 * Model Node likewise adds nothing: ids 0 to 7 and a count of 8.
	 */
	int MODEL_NODE__NAME = 1;

	int MODEL_NODE__STATUS = 2;

	int MODEL_NODE__DATA = 3;

	int MODEL_NODE__CHILDREN = 4;

	int MODEL_NODE__PARENT = 5;

	int MODEL_NODE__LINKED_NODES = 6;

	int MODEL_NODE__FLAG = 7;

	/** The number of structural features of the '<em>Model Node</em>' class. */
	int MODEL_NODE_FEATURE_COUNT = 8;

	/** The meta object id for the '<em>File Node</em>' class. */
	int FILE_NODE_CLASS = 5;

	/** The feature ids of the '<em>File Node</em>' class. */
	int FILE_NODE__URI = 0;

	/**
	 * File Node follows the Resource Node layout, with RESOURCE at 8 and a count of 9.
	 */
	int FILE_NODE__NAME = 1;

	int FILE_NODE__STATUS = 2;

	int FILE_NODE__DATA = 3;

	int FILE_NODE__CHILDREN = 4;

	int FILE_NODE__PARENT = 5;

	int FILE_NODE__LINKED_NODES = 6;

	int FILE_NODE__FLAG = 7;

	/**
	 * RESOURCE has id 8 in each of the three classes that carry it.
	 */
	int FILE_NODE__RESOURCE = 8;

	/** The number of structural features of the '<em>File Node</em>' class. */
	int FILE_NODE_FEATURE_COUNT = 9;

	/** The meta object id for the '{@link org.obvelin.tools.modeling.explorer.Status <em>Status</em>}' enum. */
	int STATUS_ENUM = 7;

	/** The meta object id for the '<em>URI</em>' data type. */
	int URI_TYPE = 8;

	/** The meta object id for the '<em>Status</em>' data type. */
	int STATUS_TYPE = 9;

	/** The meta object id for the '<em>Node Data</em>' data type. */
	int NODE_DATA_TYPE = 10;


	/**
	 * Returns the meta object for class '{@link org.obvelin.tools.modeling.explorer.Node <em>Node</em>}'.
	 */
	EClass getNodeClass();

	/**
	 * Returns the meta object for the attribute '{@link org.obvelin.tools.modeling.explorer.Node#getUri
	 * <em>Uri</em>}'.
	 */
	EAttribute getNodeUri();

	/**
	 * Returns the meta object for the attribute '{@link org.obvelin.tools.modeling.explorer.Node#getName
	 * <em>Name</em>}'.
	 */
	EAttribute getNodeName();

	/**
	 * Returns the meta object for the attribute '{@link org.obvelin.tools.modeling.explorer.Node#getStatus
	 * <em>Status</em>}'.
	 */
	EAttribute getNodeStatus();

	/**
	 * Returns the meta object for the attribute '{@link org.obvelin.tools.modeling.explorer.Node#getData
	 * <em>Data</em>}'.
	 */
	EAttribute getNodeData();

	/**
	 * Returns the meta object for the reference '{@link org.obvelin.tools.modeling.explorer.Node#getChildren
	 * <em>Children</em>}'.
	 */
	EReference getNodeChildren();

	/**
	 * Returns the meta object for the reference '{@link org.obvelin.tools.modeling.explorer.Node#getParent
	 * <em>Parent</em>}'.
	 */
	EReference getNodeParent();

	/**
	 * Returns the meta object for the reference '{@link org.obvelin.tools.modeling.explorer.Node#getLinkedNodes
	 * <em>Linked Nodes</em>}'.
	 */
	EReference getNodeOwner();

	/**
	 * Returns the meta object for the '<em>Flag</em>' attribute of '<em>Node</em>'.
	 */
	EAttribute getNodeFlag();

	/**
	 * Returns the meta object for class '{@link org.obvelin.tools.modeling.explorer.ProjectNode
	 * <em>Project Node</em>}'.
	 */
	EClass getProjectNodeClass();

	/**
	 * Returns the meta object for class '{@link org.obvelin.tools.modeling.explorer.FolderNode
	 * <em>Folder Node</em>}'.
	 */
	EClass getFolderNodeClass();

	/**
	 * Returns the meta object for class '{@link org.obvelin.tools.modeling.explorer.ModelNode
	 * <em>Model Node</em>}'.
	 */
	EClass getModelNodeClass();

	/** Returns the meta object for class 'File Node' */
	EClass getFileNodeClass();

	/** Returns the meta object for the attribute '<em>File Type</em>'. */
	EAttribute getFileNodeType();

	/**
	 * Returns the meta object for class '<em>Status</em>'.
	 */
	EClass getStatusClass();

	/**
	 * Returns the meta object for class '<em>Node Resource</em>'.
	 */
	EClass getNodeResourceClass();

	/**
	 * Returns the meta object for enum '{@link org.obvelin.tools.modeling.explorer.Status <em>Status</em>}'.
	 */
	EEnum getStatusEnum();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.emf.common.util.URI <em>URI</em>}'.
	 */
	EDataType getUriType();

	/**
	 * Returns the meta object for data type '<em>Status</em>'.
	 */
	EDataType getStatusType();

	/**
	 * Returns the meta object for data type '{@link com.obvelin.uml.obf.ExplorerItem <em>Node Data</em>}'.
	 */
	EDataType getNodeDataType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return the factory that creates the instances of the model.
	 */
	ExplorerFactory getExplorerFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each
	 * feature, each enum and each data type.
	 */
	public interface Literals {

		/** The meta object literal for the '<em>Node</em>' class. */
		EClass NODE_CLASS = eINSTANCE.getNodeClass();

		/** The meta object literal for the '<em><b>Uri</b></em>' attribute feature. */
		EAttribute NODE_URI = eINSTANCE.getNodeUri();

		/** The meta object literal for the '<em><b>Name</b></em>' attribute feature. */
		EAttribute NODE_NAME = eINSTANCE.getNodeName();

		/** The meta object literal for the '<em><b>Status</b></em>' attribute feature. */
		EAttribute NODE_STATUS = eINSTANCE.getNodeStatus();

		/** The meta object literal for the '<em><b>Data</b></em>' attribute feature. */
		EAttribute NODE_DATA = eINSTANCE.getNodeData();

		/** The meta object literal for the '<em><b>Children</b></em>' reference feature. */
		EReference NODE_CHILDREN = eINSTANCE.getNodeChildren();

		/** The meta object literal for the '<em><b>Parent</b></em>' reference feature. */
		EReference NODE_PARENT = eINSTANCE.getNodeParent();

		/** The meta object literal for the '<em><b>Linked Nodes</b></em>' reference feature. */
		EReference NODE_OWNER = eINSTANCE.getNodeOwner();

		/** The meta object literal for the '<em><b>Flag</b></em>' attribute feature. */
		EAttribute NODE_FLAG = eINSTANCE.getNodeFlag();

		/** The meta object literal for the '<em>Project Node</em>' class. */
		EClass PROJECT_NODE_CLASS = eINSTANCE.getProjectNodeClass();

		/** The meta object literal for the '<em>Folder Node</em>' class. */
		EClass FOLDER_NODE_CLASS = eINSTANCE.getFolderNodeClass();

		/** The meta object literal for the '<em>Model Node</em>' class. */
		EClass MODEL_NODE_CLASS = eINSTANCE.getModelNodeClass();

		/** The meta object literal for the '<em>File Node</em>' class. */ 
		EClass FILE_NODE_CLASS = eINSTANCE.getFileNodeClass();

		/** The meta object literal for the '<em><b>File Type</b></em>' attribute feature. */ 
		EAttribute FILE_NODE_TYPE = eINSTANCE.getFileNodeType();

		/** The meta object literal for the '<em>Status</em>' class. */
		EClass STATUS_CLASS = eINSTANCE.getStatusClass();

		/** The meta object literal for the '<em>Node Resource</em>' class. */
		EClass NODE_RESOURCE_CLASS = eINSTANCE.getNodeResourceClass();

		/** The meta object literal for the '{@link org.obvelin.tools.modeling.explorer.Status <em>Status</em>}' enum. */
		EEnum STATUS_ENUM = eINSTANCE.getStatusEnum();

		/** The meta object literal for the '<em>URI</em>' data type. */
		EDataType URI_TYPE = eINSTANCE.getUriType();

		/** The meta object literal for the '<em>Status</em>' data type. */
		EDataType STATUS_TYPE = eINSTANCE.getStatusType();

		/** The meta object literal for the '<em>Node Data</em>' data type. */
		EDataType NODE_DATA_TYPE = eINSTANCE.getNodeDataType();

	}

}
