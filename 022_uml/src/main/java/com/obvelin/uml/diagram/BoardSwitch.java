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

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #dispatch(EObject) dispatch(theEObject)} to dispatch the call to the {@link #dispatchByClass(EClass,EObject) most specific} <code>caseXXX</code> method for the class of the object.
 * It also supports the call {@link #dispatchByClassifier(int,EObject) dispatchByClassifier(theEClassifierID,theEObject)} to dispatch the call to the most specific <code>caseXXX</code> for the given classifier id.
 * It provides default implementations for each <code>caseXXX</code> method that delegates to the <code>caseXXX</code> method of each super class,
 * thereby climbing up the inheritance hierarchy until reaching the appropriate base class such as the {@link #caseDefault default} case method.
 * It short circuits the first time that a <code>caseXXX</code> call returns a non-<code>null</code> result;
 * this yields, effectively, a type safe switch statement.
 * @see BoardPackage
 */
public class BoardSwitch
{
	/**
	 * The cached model package
	 */
	public static BoardPackage boardPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public BoardSwitch()
	{
		// The field is static, so the first instance sets it and every later instance shares it.
		if (boardPackage == null)
		{
			boardPackage = BoardPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object dispatch(EObject theEObject)
	{
		return dispatchByClass(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object dispatchByClass(EClass theEClass, EObject theEObject)
	{
		// Only classes contained directly in the board package are dispatched by classifier id.
		// Any other class climbs only its first supertype, and a class with no supertypes ends in
		// caseDefault.
		if (theEClass.eContainer() == boardPackage)
		{
			return dispatchByClassifier(theEClass.getClassifierID(), theEObject);
		}
		else
		{
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? caseDefault(theEObject) : dispatchByClass((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object dispatchByClassifier(int theEClassifierID, EObject theEObject)
	{
		// Ids 0 to 3 stand for Ruler, GuideEntry, Guide and Board, as the casts show. An id that
		// does not match the object's class fails the cast. Any other id goes straight to
		// caseDefault.
		switch (theEClassifierID)
		{
			case 0:
			{
				Ruler ruler = (Ruler)theEObject;
				Object result = caseRuler(ruler);
				// Ruler, Guide and Board fall back to caseActiveObject before caseDefault.
				if (result == null) result = caseActiveObject(ruler);
				if (result == null) result = caseDefault(theEObject);
				return result;
			}
			case 1:
			{
				GuideEntry guideEntry = (GuideEntry)theEObject;
				Object result = caseGuideEntry(guideEntry);
				// GuideEntry has no ActiveObject fallback and goes straight to caseDefault.
				if (result == null) result = caseDefault(theEObject);
				return result;
			}
			case 2:
			{
				Guide guide = (Guide)theEObject;
				Object result = caseGuide(guide);
				if (result == null) result = caseActiveObject(guide);
				if (result == null) result = caseDefault(theEObject);
				return result;
			}
			case 3:
			{
				Board board = (Board)theEObject;
				Object result = caseBoard(board);
				if (result == null) result = caseActiveObject(board);
				if (result == null) result = caseDefault(theEObject);
				return result;
			}
			default: return caseDefault(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ruler</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ruler</em>'.
	 * @see #dispatch(EObject) dispatch(theEObject)
	 */
	public Object caseRuler(Ruler object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Guide Entry</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Guide Entry</em>'.
	 * @see #dispatch(EObject) dispatch(theEObject)
	 */
	public Object caseGuideEntry(GuideEntry object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Guide</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Guide</em>'.
	 * @see #dispatch(EObject) dispatch(theEObject)
	 */
	public Object caseGuide(Guide object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Board</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Board</em>'.
	 * @see #dispatch(EObject) dispatch(theEObject)
	 */
	public Object caseBoard(Board object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Active Object</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Active Object</em>'.
	 * @see #dispatch(EObject) dispatch(theEObject)
	 */
	public Object caseActiveObject(ActiveObject object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #dispatch(EObject) dispatch(theEObject)
	 */
	public Object caseDefault(EObject object)
	{
		return null;
	}

}
