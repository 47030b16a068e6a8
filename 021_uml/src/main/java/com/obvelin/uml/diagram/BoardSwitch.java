/*
 * Routes an EObject to a handler for its board-package type, in the style of an EMF-generated
 * switch. dispatchClass climbs the first supertype until it reaches a class in the board package;
 * if the chain ends first, handleObject is used. dispatchClassifier tries the most specific
 * handler, then handleActiveObject, then handleObject, and stops at the first non-null result.
 * Each handler here returns null, so a subclass overrides only the cases it needs.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.GuideEntry;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class BoardSwitch
{
  /**
   * Static and shared by every instance; the first constructor call fills it.
   */
  public static BoardPackage boardPackage;

  public BoardSwitch()
  {
    if (boardPackage == null)
    {
      boardPackage = BoardPackage.eINSTANCE;
    }
  }

  public Object dispatchObject(EObject theEObject)
  {
    return dispatchClass(theEObject.eClass(), theEObject);
  }

  public Object dispatchClass(EClass theEClass, EObject theEObject)
  {
    // For a class from another package, only the first supertype is followed, so a subclass of
    // Guide declared elsewhere still reaches handleGuide.
    if (theEClass.eContainer() == boardPackage)
    {
      return dispatchClassifier(theEClass.getClassifierID(), theEObject);
    }
    else
    {
      List eSuperTypes = theEClass.getESuperTypes();
      return
        eSuperTypes.isEmpty() ?
          handleObject(theEObject) :
          dispatchClass((EClass)eSuperTypes.get(0), theEObject);
    }
  }

  public Object dispatchClassifier(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
      // Classifier ids 0 to 3 select Ruler, GuideEntry, Guide and Board; GuideEntry goes straight
      // to handleObject without trying handleActiveObject.
      case 0:
      {
        Ruler ruler = (Ruler)theEObject;
        Object result = handleRuler(ruler);
        if (result == null) result = handleActiveObject((ActiveObject)ruler);
        if (result == null) result = handleObject(theEObject);
        return result;
      }
      case 1:
      {
        GuideEntry guideEntry = (GuideEntry)theEObject;
        Object result = handleGuideEntry(guideEntry);
        if (result == null) result = handleObject(theEObject);
        return result;
      }
      case 2:
      {
        Guide guide = (Guide)theEObject;
        Object result = handleGuide(guide);
        if (result == null) result = handleActiveObject((ActiveObject)guide);
        if (result == null) result = handleObject(theEObject);
        return result;
      }
      case 3:
      {
        Board board = (Board)theEObject;
        Object result = handleBoard(board);
        if (result == null) result = handleActiveObject((ActiveObject)board);
        if (result == null) result = handleObject(theEObject);
        return result;
      }
      // Ids outside 0 to 3 go straight to handleObject.
      default: return handleObject(theEObject);
    }
  }

  public Object handleRuler(Ruler object)
  {
    return null;
  }

  public Object handleGuideEntry(GuideEntry object)
  {
    return null;
  }

  public Object handleGuide(Guide object)
  {
    return null;
  }

  public Object handleBoard(Board object)
  {
    return null;
  }

  /**
   * Returning null lets the chain in dispatchClassifier continue to handleObject.
   */
  public Object handleActiveObject(ActiveObject object)
  {
    return null;
  }

  public Object handleObject(EObject object)
  {
    return null;
  }
}
