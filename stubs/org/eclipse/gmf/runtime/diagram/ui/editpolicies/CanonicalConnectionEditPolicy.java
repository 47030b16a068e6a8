/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalConnectionEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A canonical policy of a diagram that also keeps its edges in step: each semantic connection its subclass
 * lists gets an edge between the views of its source and target when it has none.
 */
public abstract class CanonicalConnectionEditPolicy extends CanonicalEditPolicy {

	protected abstract List getSemanticConnectionsList();

	protected abstract EObject getSourceElement(EObject relationship);

	protected abstract EObject getTargetElement(EObject relationship);

	private static View viewOf(Diagram diagram, EObject element) {
		for (Iterator it = diagram.eAllContents(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof View && !(next instanceof Edge) && ((View) next).getElement() == element) {
				return (View) next;
			}
		}
		return null;
	}

	/**
	 * Creates the missing edges; returns adapters of the created edges.
	 */
	protected List refreshSemanticConnections() {
		final Diagram diagram = host().getNotationView().getDiagram();
		final List missing = new ArrayList();
		for (Iterator it = getSemanticConnectionsList().iterator(); it.hasNext();) {
			EObject relationship = (EObject) it.next();
			boolean shown = false;
			for (Iterator edges = diagram.getEdges().iterator(); edges.hasNext() && !shown;) {
				shown = ((Edge) edges.next()).getElement() == relationship;
			}
			if (!shown && viewOf(diagram, getSourceElement(relationship)) != null
					&& viewOf(diagram, getTargetElement(relationship)) != null) {
				missing.add(relationship);
			}
		}
		if (missing.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		final List created = new ArrayList();
		executeCommand(new Command() {

			public void execute() {
				for (Iterator it = missing.iterator(); it.hasNext();) {
					EObject relationship = (EObject) it.next();
					Edge edge = ViewService.getInstance().createEdge(new EObjectAdapter(relationship), diagram,
							getDefaultFactoryHint(), -1, host().getDiagramPreferencesHint());
					if (edge != null) {
						edge.setSource(viewOf(diagram, getSourceElement(relationship)));
						edge.setTarget(viewOf(diagram, getTargetElement(relationship)));
						created.add(new EObjectAdapter(edge));
					}
				}
			}
		});
		return created;
	}
}
