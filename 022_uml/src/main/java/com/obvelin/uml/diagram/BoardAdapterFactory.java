package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.GuideEntry;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * EMF adapter factory for the board package. Every create method returns null, so subclasses
 * override only the cases they need.
 */
public class BoardAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package
	 */
	public static BoardPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public BoardAdapterFactory() {
		// The field is static, so it is set once by the first instance and shared by all later
		// ones.
		if (modelPackage == null) {
			modelPackage = BoardPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the
	 * object is either the model's package or is an instance object of the
	 * model.
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// An EObject from any other package is rejected.
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	public BoardSwitch typeSwitch = new BoardSwitch() {
		public Object handleRuler(Ruler object) {
			return createRulerAdapter();
		}

		public Object handleGuideEntry(GuideEntry object) {
			return createGuideEntryAdapter();
		}

		public Object handleGuide(Guide object) {
			return createGuideAdapter();
		}

		public Object handleBoard(Board object) {
			return createBoardAdapter();
		}

		public Object handleActiveObject(ActiveObject object) {
			return createActiveObjectAdapter();
		}

		// Reached for an object that no case above handled.
		public Object handleObject(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast fails. The result is null whenever the
		// matching create method returns null.
		return (Adapter) typeSwitch.dispatchObject((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.board.Ruler <em>Ruler</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.board.Ruler
	 */
	public Adapter createRulerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.board.GuideEntry <em>Guide Entry</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.board.GuideEntry
	 */
	public Adapter createGuideEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.board.Guide <em>Guide</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.board.Guide
	 */
	public Adapter createGuideAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.board.Board <em>Board</em>}'.
	 * <p>
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.board.Board
	 */
	public Adapter createBoardAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.ActiveObject <em>Active Object</em>}
	 * '.
	 * <p>
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ActiveObject
	 */
	public Adapter createActiveObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This
	 * default implementation returns null.
	 * 
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
