package com.obvelin.uml.ui.editors.editmodel.board;

import com.obvelin.uml.diagram.BoardFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the board model. It provides a create method for
 * each class of the model. <!-- end-user-doc -->
 * @see com.obvelin.uml.ui.editors.editmodel.board.BoardPackage
 * @generated
 */
public interface BoardFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	BoardFactory eINSTANCE = BoardFactoryImpl.getInstance();

	Ruler createRuler();

	GuideEntry createGuideEntry();

	Guide createGuide();

	Board createBoard();

	BoardPackage getBoardPackage();
} // BoardFactory
