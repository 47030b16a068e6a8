package com.obvelin.uml.ui.editors.editmodel.options;

import com.obvelin.uml.diagram.OptionsPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the diagram options model. <!-- end-user-doc -->
 * @see com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory
 * @generated
 */
public interface OptionsPackage extends EPackage {
	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "options.xmi"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	OptionsPackage eINSTANCE = OptionsPackageImpl.init();

	/**
	 * The meta object ids; the factory switches on them.
	 * @generated
	 */
	int DIAGRAM_OPTIONS = 0;
	int CLASS_DIAGRAM_OPTIONS = 1;
	int ACTIVITY_DIAGRAM_OPTIONS = 2;
	int ROBUSTNESS_DIAGRAM_OPTIONS = 3;
	int STATE_DIAGRAM_OPTIONS = 4;
	int COLLABORATION_DIAGRAM_OPTIONS = 5;
	int USE_CASE_DIAGRAM_OPTIONS = 6;
	int COMPONENT_DIAGRAM_OPTIONS = 7;
	int DATABASE_DIAGRAM_OPTIONS = 8;
	int SEQUENCE_DIAGRAM_OPTIONS = 9;
	int DEPLOYMENT_DIAGRAM_OPTIONS = 10;
	int OBJECT_DIAGRAM_OPTIONS = 11;
	int PROFILE_DIAGRAM_OPTIONS = 12;
	int GROUP = 13;
	int CYCLE_EXPLORER_DATA = 14;
	int GROUP_SET = 15;
	int META_PACKAGE_ELEMENT = 16;
	int META_PACKAGE_CONFIGURATION = 17;
	int META_PACKAGE = 18;
	int DIAGRAM_SAVE_OPTION = 19;
	int CYCLE_TYPE = 20;

	EClass getDiagramOptionsEClass();

	EClass getClassDiagramOptionsEClass();

	EClass getActivityDiagramOptionsEClass();

	EClass getRobustnessDiagramOptionsEClass();

	EClass getStateDiagramOptionsEClass();

	EClass getCollaborationDiagramOptionsEClass();

	EClass getUseCaseDiagramOptionsEClass();

	EClass getComponentDiagramOptionsEClass();

	EClass getDatabaseDiagramOptionsEClass();

	EClass getSequenceDiagramOptionsEClass();

	EClass getDeploymentDiagramOptionsEClass();

	EClass getObjectDiagramOptionsEClass();

	EClass getProfileDiagramOptionsEClass();

	EClass getGroupEClass();

	EClass getCycleExplorerDataEClass();

	EClass getGroupSetEClass();

	EClass getMetaPackageElementEClass();

	EClass getMetaPackageConfigurationEClass();

	EClass getMetaPackageEClass();

	EEnum getDiagramSaveOptionEEnum();

	EEnum getCycleTypeEEnum();

	OptionsFactory getOptionsFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that represent each class.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		EClass DIAGRAM_OPTIONS = eINSTANCE.getDiagramOptionsEClass();

		EClass CLASS_DIAGRAM_OPTIONS = eINSTANCE.getClassDiagramOptionsEClass();

		EClass ACTIVITY_DIAGRAM_OPTIONS = eINSTANCE.getActivityDiagramOptionsEClass();

		EClass ROBUSTNESS_DIAGRAM_OPTIONS = eINSTANCE.getRobustnessDiagramOptionsEClass();

		EClass STATE_DIAGRAM_OPTIONS = eINSTANCE.getStateDiagramOptionsEClass();

		EClass COLLABORATION_DIAGRAM_OPTIONS = eINSTANCE.getCollaborationDiagramOptionsEClass();

		EClass USE_CASE_DIAGRAM_OPTIONS = eINSTANCE.getUseCaseDiagramOptionsEClass();

		EClass COMPONENT_DIAGRAM_OPTIONS = eINSTANCE.getComponentDiagramOptionsEClass();

		EClass DATABASE_DIAGRAM_OPTIONS = eINSTANCE.getDatabaseDiagramOptionsEClass();

		EClass SEQUENCE_DIAGRAM_OPTIONS = eINSTANCE.getSequenceDiagramOptionsEClass();

		EClass DEPLOYMENT_DIAGRAM_OPTIONS = eINSTANCE.getDeploymentDiagramOptionsEClass();

		EClass OBJECT_DIAGRAM_OPTIONS = eINSTANCE.getObjectDiagramOptionsEClass();

		EClass PROFILE_DIAGRAM_OPTIONS = eINSTANCE.getProfileDiagramOptionsEClass();

		EClass GROUP = eINSTANCE.getGroupEClass();

		EClass CYCLE_EXPLORER_DATA = eINSTANCE.getCycleExplorerDataEClass();

		EClass GROUP_SET = eINSTANCE.getGroupSetEClass();

		EClass META_PACKAGE_ELEMENT = eINSTANCE.getMetaPackageElementEClass();

		EClass META_PACKAGE_CONFIGURATION = eINSTANCE.getMetaPackageConfigurationEClass();

		EClass META_PACKAGE = eINSTANCE.getMetaPackageEClass();
	}
} // OptionsPackage
