/*
 * Creates the board model objects and converts the ruler-unit data type to and from text for EMF.
 * getInstance prefers a factory already registered in the global package registry and builds a new
 * one only when none is usable. create and createFromString dispatch on the classifier ID of the
 * requested type: IDs 0 to 3 give the four object kinds and ID 4 gives the ruler-unit enumerator.
 * Any other ID raises IllegalArgumentException, and convertToString follows the same rule.
 */
package com.obvelin.uml.dialogs;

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

/**
 * An implementation of the model <b>Factory</b>.
 */
public class BoardFactoryImpl extends EFactoryImpl implements BoardFactory {
    /**
     * Creates the default factory implementation.
     */
    public static BoardFactory getInstance() {
        // A registry entry under "board.xml" that is not a BoardFactory makes the cast throw. That
        // exception, like any other raised during the lookup, is logged instead of being
        // propagated.
        try {
            BoardFactory theBoardFactory = (BoardFactory)EPackage.Registry.INSTANCE.getEFactory("board.xml"); 
            if (theBoardFactory != null) {
                return theBoardFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        // Reached when nothing is registered under the key or the lookup failed, so callers always
        // get a factory.
        return new BoardFactoryImpl();
    }
    
    /**
     * Creates an instance of the factory.
     */
    public BoardFactoryImpl() {
        super();
    }
    
    public EObject create(EClass eClass) {
        // The classifier ID picks the concrete class: 0 Ruler, 1 GuideEntry, 2 Guide, 3 Board.
        switch (eClass.getClassifierID()) {
            case 0: return createRuler();
            case 1: return createGuideEntry();
            case 2: return createGuide();
            case 3: return createBoard();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }
    
    public Object createFromString(EDataType eDataType, String initialValue) {
        // Only classifier ID 4, the ruler-unit data type, can be parsed here.
        switch (eDataType.getClassifierID()) {
            case 4:
                return createRulerUnit(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }
    
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case 4:
                return convertRulerUnitToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }
    
    public Ruler createRuler() {
        RulerImpl ruler = new RulerImpl();
        return ruler;
    }
    
    public GuideEntry createGuideEntry() {
        GuideEntryImpl guideEntry = new GuideEntryImpl();
        return guideEntry;
    }
    
    public Guide createGuide() {
        GuideImpl guide = new GuideImpl();
        return guide;
    }
    
    public Board createBoard() {
        BoardImpl board = new BoardImpl();
        return board;
    }
    
    public RulerUnit createRulerUnit(EDataType eDataType, String initialValue) {
        // RulerUnit.get returns null for text that matches no enumerator, and that null becomes an
        // IllegalArgumentException naming both the value and the data type.
        RulerUnit result = RulerUnit.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }
    
    public String convertRulerUnitToString(EDataType eDataType, Object instanceValue) {
        // Null stays null instead of becoming the text "null"; any other value is written with its
        // toString.
        return instanceValue == null ? null : instanceValue.toString();
    }
    
    public BoardPackage getBoardPackage() {
        // Reads the package this factory instance is bound to, whereas getPackage returns the
        // static singleton.
        return (BoardPackage)getEPackage();
    }
    
    public static BoardPackage getPackage() {
        return BoardPackage.eINSTANCE;
    }

}
