/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An edit part that shows a notation view.
 */
public interface IGraphicalEditPart extends org.eclipse.gef.GraphicalEditPart, IAdaptable {

	View getNotationView();

	View getPrimaryView();

	EObject resolveSemanticElement();

	TransactionalEditingDomain getEditingDomain();

	PreferencesHint getDiagramPreferencesHint();

	DiagramEditDomain getDiagramEditDomain();

	IGraphicalEditPart getChildBySemanticHint(String semanticHint);
}
