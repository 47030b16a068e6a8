package com.obvelin.uml.ui.editors.editmodel.options;

import com.obvelin.uml.diagram.OptionsFactoryProvider;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the diagram options model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * @see com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage
 * @generated
 */
public interface OptionsFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	OptionsFactory eINSTANCE = OptionsFactoryProvider.getFactory();

	ClassDiagramOptions createClassDiagramOptions();

	ActivityDiagramOptions createActivityDiagramOptions();

	RobustnessDiagramOptions createRobustnessDiagramOptions();

	StateDiagramOptions createStateDiagramOptions();

	CollaborationDiagramOptions createCollaborationDiagramOptions();

	UseCaseDiagramOptions createUseCaseDiagramOptions();

	ComponentDiagramOptions createComponentDiagramOptions();

	DatabaseDiagramOptions createDatabaseDiagramOptions();

	SequenceDiagramOptions createSequenceDiagramOptions();

	DeploymentDiagramOptions createDeploymentDiagramOptions();

	ObjectDiagramOptions createObjectDiagramOptions();

	ProfileDiagramOptions createProfileDiagramOptions();

	Group createGroup();

	CycleExplorerData createCycleExplorerData();

	GroupSet createGroupSet();

	MetaPackageElement createMetaPackageElement();

	MetaPackageConfiguration createMetaPackageConfiguration();

	MetaPackage createMetaPackage();

	OptionsPackage getOptionsPackage();
} // OptionsFactory
