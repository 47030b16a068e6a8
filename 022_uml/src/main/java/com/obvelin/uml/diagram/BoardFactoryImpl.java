/*
 * Builds objects of the board model for EMF. The generic create, createFromString and
 * convertToString methods switch on the classifier ID of the requested EClass or EDataType and
 * pass the work to the typed create, parse and format methods. getInstance returns a factory
 * already registered in the global package registry when there is one. Otherwise it falls back to
 * a new instance of this class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.BoardFactory;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.GuideEntry;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class BoardFactoryImpl extends EFactoryImpl implements BoardFactory {

	/**
	 * Any exception from the registry lookup is logged and swallowed, including a
	 * ClassCastException if the registered factory is not a BoardFactory. Either failure, or a
	 * null lookup result, ends in a new unregistered instance, so callers never receive null.
	 */
	public static BoardFactory getInstance() {
		try {
			BoardFactory theBoardFactory = (BoardFactory) EPackage.Registry.INSTANCE.getEFactory("board.xml");
			if (theBoardFactory != null) {
				return theBoardFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BoardFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// Classifier IDs 0 to 3 are the four model classes. Any other ID raises
		// IllegalArgumentException with the class name, including 4, which is the data type
		// handled below.
		switch (eClass.getClassifierID()) {
		case 0:
			return createRuler();
		case 1:
			return createGuideEntry();
		case 2:
			return createGuide();
		case 3:
			return createBoard();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// ID 4 is the only data type accepted here, and its text is parsed as a RulerUnit
		// enumerator.
		switch (eDataType.getClassifierID()) {
		case 4:
			return parseRulerUnit(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case 4:
			return formatRulerUnit(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Ruler createRuler() {
		return new RulerModel();
	}

	@Override
	public GuideEntry createGuideEntry() {
		return new GuideEntryImpl();
	}

	@Override
	public Guide createGuide() {
		return new RulerGuide();
	}

	@Override
	public Board createBoard() {
		return new BoardImpl();
	}

	public RulerUnit parseRulerUnit(EDataType eDataType, String initialValue) {
		// When RulerUnit.get finds no matching enumerator it returns null. That null is turned
		// into an exception naming both the value and the data type, so callers never receive a
		// null unit.
		RulerUnit result = RulerUnit.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String formatRulerUnit(EDataType eDataType, Object instanceValue) {
		// A null value formats as null rather than an empty string; any other value is written
		// through its toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	@Override
	public BoardPackage getBoardPackage() {
		// The cast assumes the package set on this factory is a BoardPackage.
		return (BoardPackage) getEPackage();
	}

	/**
	 * Reaches the package singleton statically, without needing a factory instance.
	 */
	public static BoardPackage getBoardPackageInstance() {
		return BoardPackage.eINSTANCE;
	}
}
