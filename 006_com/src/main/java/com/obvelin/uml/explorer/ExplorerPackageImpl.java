/*
 * Builds the EMF metamodel for explorer nodes. init either reuses a package already registered
 * under the namespace URI or makes a new one. It then runs createPackageContents, which allocates
 * classifiers and features by id, and initializePackageContents, which sets names, supertypes,
 * types and multiplicities, and finally freezes the package. The two content methods must run in
 * that order, since initialization reads the classifier fields and feature lists that creation
 * fills. Feature accessors look features up by position, so their indices must match the order in
 * which features are created.
 */
package com.obvelin.uml.explorer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.obvelin.tools.modeling.explorer.ExplorerFactory;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.FileNode;
import org.obvelin.tools.modeling.explorer.FolderNode;
import org.obvelin.tools.modeling.explorer.ModelNode;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.ProjectNode;
import org.obvelin.tools.modeling.explorer.ResourceNode;
import org.obvelin.tools.modeling.explorer.Status;

public class ExplorerPackageImpl extends EPackageImpl implements ExplorerPackage {

	/**
	 * Each classifier field stays null until createPackageContents runs, so the getters below
	 * return null before init.
	 */
	private EClass nodeClass = null;

	private EClass projectNodeClass = null;

	private EClass folderNodeClass = null;

	private EClass modelNodeClass = null;

	private EClass resourceNodeClass = null;

	private EClass fileNodeClass = null;

	private EClass iAdaptableClass = null;

	private EEnum statusEnum = null;

	private EDataType resourceDataType = null;

	private EDataType uriDataType = null;

	private EDataType agentDataType = null;

	/**
	 * Private, so instances come only from init.
	 */
	private ExplorerPackageImpl() {
		super("http://www.obvelin.com/explorer", ExplorerFactory.INSTANCE);
	}

	/**
	 * Static, so every call to init after the first skips building and returns the registry's
	 * entry for the namespace URI.
	 */
	private static boolean initialized = false;

	public static ExplorerPackage init() {

		if (initialized)
			return (ExplorerPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.obvelin.com/explorer");
		initialized = true;
		// Reuse an already registered instance if there is one
		ExplorerPackageImpl theExplorerPackage = (ExplorerPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.obvelin.com/explorer") instanceof ExplorerPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.obvelin.com/explorer") : new ExplorerPackageImpl());

		// Must come before initializePackageContents, which reads the classifiers and features
		// created here.
		theExplorerPackage.createPackageContents();

		theExplorerPackage.initializePackageContents();

		// Marks the package as complete once its contents are set up.
		theExplorerPackage.freeze();

		return theExplorerPackage;
	}

	public EClass getNodeClass() {
		return nodeClass;
	}

	public EAttribute getNodeUri() {
		// Index 0 of nodeClass's feature list. Indices 0 to 7 follow the creation order in
		// createPackageContents, so reordering those calls breaks these casts.
		return (EAttribute) nodeClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNodeName() {
		return (EAttribute) nodeClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNodeStatus() {
		return (EAttribute) nodeClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNodeData() {
		return (EAttribute) nodeClass.getEStructuralFeatures().get(3);
	}

	public EReference getNodeChildren() {
		return (EReference) nodeClass.getEStructuralFeatures().get(4);
	}

	public EReference getNodeParent() {
		return (EReference) nodeClass.getEStructuralFeatures().get(5);
	}

	public EReference getNodeOwner() {
		return (EReference) nodeClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getNodeFlag() {
		return (EAttribute) nodeClass.getEStructuralFeatures().get(7);
	}

	public EClass getProjectNodeClass() {
		return projectNodeClass;
	}

	public EClass getFolderNodeClass() {
		return folderNodeClass;
	}

	public EClass getModelNodeClass() {
		return modelNodeClass;
	}

	public EClass getFileNodeClass() {
		// Returns the classifier created with id 4, which initializePackageContents sets up as
		// ResourceNode.
		return resourceNodeClass;
	}

	public EAttribute getFileNodeType() {
		// The only feature owned by the id-4 classifier, created with feature id 8.
		return (EAttribute) resourceNodeClass.getEStructuralFeatures().get(0);
	}

	public EClass getStatusClass() {
		// Returns the classifier created with id 5, which is initialized as FileNode.
		return fileNodeClass;
	}

	public EClass getNodeResourceClass() {
		// Returns the classifier created with id 6, which is initialized as the IAdaptable
		// interface.
		return iAdaptableClass;
	}

	public EEnum getStatusEnum() {
		return statusEnum;
	}

	public EDataType getUriType() {
		// Returns data type id 8, which maps to IResource.
		return resourceDataType;
	}

	public EDataType getStatusType() {
		// Returns data type id 9, which maps to EMF URI.
		return uriDataType;
	}

	public EDataType getNodeDataType() {
		// Returns data type id 10, which maps to ExplorerItem.
		return agentDataType;
	}

	public ExplorerFactory getExplorerFactory() {
		return (ExplorerFactory) getEFactoryInstance();
	}

	private boolean contentsCreated = false;

	public void createPackageContents() {
		// The guard makes repeated calls do nothing.
		if (contentsCreated)
			return;
		contentsCreated = true;

		// The class ids 0 to 6 and feature ids 0 to 7 passed here match the positions the
		// accessors read.
		nodeClass = createEClass(0);
		createEAttribute(nodeClass, 0);
		createEAttribute(nodeClass, 1);
		createEAttribute(nodeClass, 2);
		createEAttribute(nodeClass, 3);
		createEReference(nodeClass, 4);
		createEReference(nodeClass, 5);
		createEReference(nodeClass, 6);
		createEAttribute(nodeClass, 7);

		projectNodeClass = createEClass(1);

		folderNodeClass = createEClass(2);

		modelNodeClass = createEClass(3);

		resourceNodeClass = createEClass(4);
		// Feature id 8 follows Node's ids 0 to 7 because the class inherits them, and it matches
		// the case 8 in ResourceNodeImpl's reflective methods.
		createEAttribute(resourceNodeClass, 8);

		fileNodeClass = createEClass(5);

		iAdaptableClass = createEClass(6);

		// The enum takes classifier id 7, and the data types take 8 to 10.
		statusEnum = createEEnum(7);

		resourceDataType = createEDataType(8);
		uriDataType = createEDataType(9);
		agentDataType = createEDataType(10);
	}

	private boolean contentsInitialized = false;

	public void initializePackageContents() {
		// The guard makes repeated calls do nothing.
		if (contentsInitialized)
			return;
		contentsInitialized = true;

		setName("explorer");
		setNsPrefix("explorer");
		setNsURI("http://www.obvelin.com/explorer");

		// The resulting hierarchy is IAdaptable above Node; FolderNode, ModelNode and ResourceNode
		// extend Node; ProjectNode and FileNode extend ResourceNode, reached through
		// getFileNodeClass.
		nodeClass.getESuperTypes().add(getNodeResourceClass());
		projectNodeClass.getESuperTypes().add(getFileNodeClass());
		folderNodeClass.getESuperTypes().add(getNodeClass());
		modelNodeClass.getESuperTypes().add(getNodeClass());
		resourceNodeClass.getESuperTypes().add(getNodeClass());
		fileNodeClass.getESuperTypes().add(getFileNodeClass());

		initEClass(nodeClass, Node.class, "Node", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The uri attribute is typed by getStatusType, which is the data type mapped to URI, and
		// may hold 0 or 1 value.
		initEAttribute(getNodeUri(), getStatusType(), "uri", null, 0, 1, Node.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getNodeName(), ecorePackage.getEString(), "Description", null, 0, 1, Node.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getNodeStatus(), getStatusEnum(), "Status", null, 0, 1, Node.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The Agent attribute is transient, so its ExplorerItem value is not saved with the model.
		initEAttribute(getNodeData(), getNodeDataType(), "Agent", null, 0, 1, Node.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Children and Parent name each other as opposites, so EMF keeps both ends in step.
		// Children is a containment list whose upper bound of -1 means unbounded.
		initEReference(getNodeChildren(), getNodeClass(), getNodeParent(), "Children", null, 0, -1, Node.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNodeParent(), getNodeClass(), getNodeChildren(), "Parent", null, 0, 1, Node.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// StaticNodes is a non-containment, unbounded list with no opposite, and it resolves
		// proxies on access.
		initEReference(getNodeOwner(), getNodeClass(), null, "StaticNodes", null, 0, -1, Node.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, volatile and not changeable, so EMF keeps no field for it, does not save it,
		// and offers no setter.
		initEAttribute(getNodeFlag(), getUriType(), "underlyingResource", null, 0, 1, Node.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(projectNodeClass, ProjectNode.class, "ProjectNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(folderNodeClass, FolderNode.class, "FolderNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(modelNodeClass, ModelNode.class, "ModelNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(resourceNodeClass, ResourceNode.class, "ResourceNode", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFileNodeType(), getUriType(), "Resource", null, 0, 1, ResourceNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(fileNodeClass, FileNode.class, "FileNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Maps the platform IAdaptable interface as an abstract interface classifier instead of a
		// generated class.
		initEClass(iAdaptableClass, IAdaptable.class, "IAdaptable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

		initEEnum(statusEnum, Status.class, "Status");
		// Literals are added in order, so DESYNCHRONIZED comes first and SYNCHRONIZED second.
		addEEnumLiteral(statusEnum, Status.DESYNCHRONIZED_LITERAL);
		addEEnumLiteral(statusEnum, Status.SYNCHRONIZED_LITERAL);

		initEDataType(resourceDataType, IResource.class, "Resource", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(uriDataType, URI.class, "URI", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(agentDataType, ExplorerItem.class, "Agent", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Places the package in a resource under its namespace URI.
		createResource("http://www.obvelin.com/explorer");
	}

}
