/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.core.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateEdgeViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateViewOperation;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Provides the views for which its subclass names a view factory class, and creates them with that factory.
 */
public abstract class AbstractViewProvider extends AbstractProvider {

	protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) {
		return null;
	}

	protected Class getNodeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		return null;
	}

	protected Class getEdgeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		return null;
	}

	private Class getViewClass(CreateViewOperation operation) {
		if (operation instanceof CreateDiagramViewOperation) {
			return getDiagramViewClass(operation.getSemanticAdapter(), operation.getSemanticHint());
		}
		if (operation instanceof CreateEdgeViewOperation) {
			return getEdgeViewClass(operation.getSemanticAdapter(), operation.getContainerView(),
					operation.getSemanticHint());
		}
		return getNodeViewClass(operation.getSemanticAdapter(), operation.getContainerView(),
				operation.getSemanticHint());
	}

	public boolean provides(IOperation operation) {
		return operation instanceof CreateViewOperation && getViewClass((CreateViewOperation) operation) != null;
	}

	/**
	 * Creates the view with a new instance of the factory class named for it.
	 */
	public View createView(CreateViewOperation operation) {
		try {
			AbstractViewFactory factory = (AbstractViewFactory) getViewClass(operation).newInstance();
			return factory.createView(operation.getSemanticAdapter(), operation.getContainerView(),
					operation.getSemanticHint(), operation.getIndex(), operation.isPersisted(),
					operation.getPreferencesHint());
		} catch (InstantiationException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	protected EObject getSemanticElement(IAdaptable semanticAdapter) {
		return semanticAdapter == null ? null : (EObject) semanticAdapter.getAdapter(EObject.class);
	}

	/**
	 * In this stub the adapter is asked for an EClass first, then for an EObject, and never for an
	 * element type; GMF's class also takes the EClass of an IElementType that the adapter gives.
	 */
	protected EClass getSemanticEClass(IAdaptable semanticAdapter) {
		if (semanticAdapter == null) {
			return null;
		}
		EClass eClass = (EClass) semanticAdapter.getAdapter(EClass.class);
		if (eClass == null) {
			EObject element = getSemanticElement(semanticAdapter);
			eClass = element == null ? null : element.eClass();
		}
		return eClass;
	}
}
