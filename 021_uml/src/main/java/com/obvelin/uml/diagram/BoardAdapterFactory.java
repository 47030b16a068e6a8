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
 * Adapter factory for the board model. Every create method returns null here, so subclasses
 * override only the ones they need.
 */
public class BoardAdapterFactory extends AdapterFactoryImpl {

	/**
	 * The cached model package <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public static BoardPackage boardPackage;

	/**
	 * Creates an instance of the adapter factory <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	public BoardAdapterFactory() {
		// The package is cached in a static field on first construction and shared by all
		// instances.
		if (boardPackage == null) {
			boardPackage = BoardPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object
	 * <!-- begin-user-doc --> This implementation returns <code>true</code>
	 * if the object is either the model's package or is an instance object of
	 * the model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object
	 */
	public boolean isFactoryForType(Object object) {
		// Applies only to the package itself or to objects whose EClass belongs to exactly this
		// package.
		if (object == boardPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == boardPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public BoardObjectDispatcher boardSwitch = new BoardObjectDispatcher() {
		// Each handler ignores its target and delegates to the matching create method, so
		// overriding that method changes the adapter returned.
		@Override
		public Object handleActiveObject(ActiveObject target) {
			return createActiveObjectAdapter(); 
		}

		@Override
		public Object handleBoard(Board target) {
			return createBoardAdapter();
		}

		@Override
		public Object handleGuide(Guide target) {
			return createGuideAdapter();
		}

		@Override
		public Object handleGuideEntry(GuideEntry target) {
			return createGuideEntryAdapter();
		}

		// Per createEObjectAdapter, this is the default case for objects matched by no specific
		// handler.
		@Override
		public Object handleObject(EObject target) {
			return createEObjectAdapter();
		}

		@Override
		public Object handleRuler(Ruler target) {
			return createRulerAdapter();	
		}  
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// A notifier that is not an EObject fails the cast with ClassCastException. A null from
		// the switch means no adapter.
		return (Adapter) boardSwitch.dispatchObject((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link Ruler Ruler}'
	 * <!-- begin-user-doc --> This default implementation returns null.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see Ruler
	 */
	public Adapter createRulerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link GuideEntry GuideEntry}'
	 * <!-- begin-user-doc --> This default implementation returns null.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see GuideEntry
	 */
	public Adapter createGuideEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link Guide Guide}'
	 * <!-- begin-user-doc --> This default implementation returns null.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see Guide
	 */
	public Adapter createGuideAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link Board Board}'
	 * <!-- begin-user-doc --> This default implementation returns null.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see Board
	 */
	public Adapter createBoardAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ActiveObject ActiveObject}'
	 * <!-- begin-user-doc --> This default implementation returns null.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see ActiveObject
	 */
	public Adapter createActiveObjectAdapter() {
		return null;
	}
		
	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc
	 * --> This default implementation returns null. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
