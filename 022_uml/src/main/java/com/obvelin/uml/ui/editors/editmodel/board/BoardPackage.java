package com.obvelin.uml.ui.editors.editmodel.board;

import com.obvelin.uml.diagram.BoardPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the board model: rulers, guides and the board
 * settings of a diagram. <!-- end-user-doc -->
 * @see com.obvelin.uml.ui.editors.editmodel.board.BoardFactory
 * @generated
 */
public interface BoardPackage extends EPackage {
	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "board.xml"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	BoardPackage eINSTANCE = BoardPackageImpl.init();

	/**
	 * The meta object ids; the factory switches on them.
	 * @generated
	 */
	int RULER = 0;
	int GUIDE_ENTRY = 1;
	int GUIDE = 2;
	int BOARD = 3;
	int RULER_UNIT = 4;

	EClass getRulerClass();

	EClass getGuideEntryClass();

	EClass getGuideClass();

	EClass getBoardClass();

	EEnum getRulerUnitEnum();

	BoardFactory getBoardFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that represent each class and
	 * enum. <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		EClass RULER = eINSTANCE.getRulerClass();

		EClass GUIDE_ENTRY = eINSTANCE.getGuideEntryClass();

		EClass GUIDE = eINSTANCE.getGuideClass();

		EClass BOARD = eINSTANCE.getBoardClass();
	}
} // BoardPackage
