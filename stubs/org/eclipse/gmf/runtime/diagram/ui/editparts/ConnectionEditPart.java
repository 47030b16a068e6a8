/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An edit part of a notation edge; like {@link GraphicalEditPart}, it shows its view's children and refreshes
 * on changes of the edge or its element.
 */
public abstract class ConnectionEditPart extends AbstractConnectionEditPart implements IGraphicalEditPart {

	private final NotationListener notationListener = new NotationListener() {

		void changed(Notification notification) {
			handleNotificationEvent(notification);
		}
	};

	private final NotationListener semanticListener = new NotationListener() {

		void changed(Notification notification) {
			handleNotificationEvent(notification);
		}
	};

	public ConnectionEditPart(View view) {
		setModel(view);
	}

	public View getNotationView() {
		return (View) getModel();
	}

	public View getPrimaryView() {
		return getNotationView();
	}

	public EObject resolveSemanticElement() {
		return ViewUtil.resolveSemanticElement(getNotationView());
	}

	public TransactionalEditingDomain getEditingDomain() {
		return NotationListener.editingDomain(getNotationView());
	}

	/**
	 * The hint of the preference store new views take their settings from; the stand-in names none, so views
	 * keep the settings of their factories.
	 */
	public PreferencesHint getDiagramPreferencesHint() {
		return null;
	}

	/**
	 * The figure of the connection is the one its subclass makes.
	 */
	protected IFigure createFigure() {
		return createConnectionFigure();
	}

	protected Connection createConnectionFigure() {
		return new PolylineConnection();
	}

	public IMapMode getMapMode() {
		return NotationListener.mapMode(this);
	}

	public DiagramEditDomain getDiagramEditDomain() {
		return (DiagramEditDomain) getViewer().getEditDomain();
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return NotationListener.childBySemanticHint(this, semanticHint);
	}

	protected List getModelChildren() {
		return getNotationView().getVisibleChildren();
	}

	public Object getAdapter(Class key) {
		if (key.isInstance(getNotationView())) {
			return getNotationView();
		}
		EObject element = resolveSemanticElement();
		if (key.isInstance(element)) {
			return element;
		}
		return super.getAdapter(key);
	}

	public void activate() {
		super.activate();
		addNotationalListeners();
		addSemanticListeners();
	}

	public void deactivate() {
		removeSemanticListeners();
		removeNotationalListeners();
		super.deactivate();
	}

	protected void addNotationalListeners() {
		notationListener.listenTo(getNotationView());
	}

	protected void removeNotationalListeners() {
		notationListener.stop();
	}

	protected void addSemanticListeners() {
		semanticListener.listenTo(resolveSemanticElement());
	}

	protected void removeSemanticListeners() {
		semanticListener.stop();
	}

	protected void handleNotificationEvent(Notification event) {
		if (isActive()) {
			NotationListener.refreshAfterCommit(this, getEditingDomain());
		}
	}

	protected void createEditPolicies() {
		createDefaultEditPolicies();
	}

	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new SemanticEditPolicy());
	}
}
