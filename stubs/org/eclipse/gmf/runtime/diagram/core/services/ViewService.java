/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.services.ViewService of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.core.services;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.Providers;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateEdgeViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateNodeViewOperation;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates notation views through the view providers of the
 * <code>org.eclipse.gmf.runtime.diagram.core.viewProviders</code> extensions: the first provider that names a
 * factory for the view creates it.
 */
public class ViewService {

	private static final ViewService INSTANCE = new ViewService();

	private final Providers providers = new Providers("org.eclipse.gmf.runtime.diagram.core.viewProviders"); //$NON-NLS-1$

	public static ViewService getInstance() {
		return INSTANCE;
	}

	public boolean provides(IOperation operation) {
		return providers.provides(operation);
	}

	public static Diagram createDiagram(EObject context, String kind, PreferencesHint preferencesHint) {
		return (Diagram) getInstance().providers.execute(
				new CreateDiagramViewOperation(new EObjectAdapter(context), kind, preferencesHint));
	}

	public static Node createNode(View container, EObject element, String type, PreferencesHint preferencesHint) {
		return getInstance().createNode(new EObjectAdapter(element), container, type, -1, true, preferencesHint);
	}

	public Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		return (Node) providers.execute(new CreateNodeViewOperation(semanticAdapter, containerView, semanticHint,
				index, persisted, preferencesHint));
	}

	/**
	 * An edge of the type for <code>element</code> from <code>source</code> to <code>target</code>, in the diagram
	 * of the source; null when no provider creates it.
	 */
	public static Edge createEdge(View source, View target, EObject element, String type,
			PreferencesHint preferencesHint) {
		Edge edge = getInstance().createEdge(new EObjectAdapter(element), source.getDiagram(), type, -1,
			preferencesHint);
		if (edge != null) {
			edge.setSource(source);
			edge.setTarget(target);
		}
		return edge;
	}

	public Edge createEdge(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			PreferencesHint preferencesHint) {
		return (Edge) providers.execute(new CreateEdgeViewOperation(semanticAdapter, containerView, semanticHint,
				index, true, preferencesHint));
	}
}
