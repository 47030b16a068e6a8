/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.gef.AccessibleEditPart;

/**
 * An edit part of a notation view: its children are the view's visible children, it refreshes when the view or
 * its semantic element changes, and its semantic edit policy sends edit requests to the element types.
 */
public abstract class GraphicalEditPart extends AbstractGraphicalEditPart implements IGraphicalEditPart,
		NotificationListener {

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

	private final Map listenerFilters = new HashMap();

	protected AccessibleEditPart accessibleEP;

	public GraphicalEditPart(EObject model) {
		setModel(model);
	}

	public View getNotationView() {
		return (View) getModel();
	}

	public View getPrimaryView() {
		for (Object part = this; part instanceof IGraphicalEditPart; part = ((IGraphicalEditPart) part).getParent()) {
			if (!(part instanceof CompartmentEditPart) && !(part instanceof LabelEditPart)) {
				return ((IGraphicalEditPart) part).getNotationView();
			}
		}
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
		return getNotationView() == null ? super.getModelChildren() : getNotationView().getVisibleChildren();
	}

	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		return getContentPane();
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

	/**
	 * Tells <code>listener</code> of the changes of <code>element</code>, until the filter is removed.
	 */
	protected void addListenerFilter(String filterId, final NotificationListener listener, EObject element) {
		if (element != null) {
			NotationListener filter = new NotationListener() {

				void changed(Notification notification) {
					listener.notifyChanged(notification);
				}
			};
			filter.listenTo(element);
			removeListenerFilter(filterId);
			listenerFilters.put(filterId, filter);
		}
	}

	protected void removeListenerFilter(String filterId) {
		NotationListener filter = (NotationListener) listenerFilters.remove(filterId);
		if (filter != null) {
			filter.stop();
		}
	}

	public void notifyChanged(Notification notification) {
		handleNotificationEvent(notification);
	}

	/**
	 * A change of the view or of its element shows on the diagram, once the transaction that makes it has committed.
	 */
	protected void handleNotificationEvent(Notification event) {
		if (isActive()) {
			NotationListener.refreshAfterCommit(this, getEditingDomain());
		}
	}

	/**
	 * A direct edit of a part edits its primary child (the name label of a shape).
	 */
	public void performRequest(org.eclipse.gef.Request request) {
		if (org.eclipse.gef.RequestConstants.REQ_DIRECT_EDIT.equals(request.getType())) {
			performDirectEditRequest(request);
		} else {
			super.performRequest(request);
		}
	}

	protected void performDirectEditRequest(org.eclipse.gef.Request request) {
		org.eclipse.gef.EditPart primaryChild = getPrimaryChildEditPart();
		if (primaryChild != null) {
			primaryChild.performRequest(request);
		}
	}

	/**
	 * The child that a direct edit of this part edits; none unless the part names one.
	 */
	public org.eclipse.gef.EditPart getPrimaryChildEditPart() {
		return null;
	}

	protected void createEditPolicies() {
		createDefaultEditPolicies();
	}

	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new SemanticEditPolicy());
	}

	protected void addChildVisual(org.eclipse.gef.EditPart childEditPart, int index) {
		IFigure child = ((org.eclipse.gef.GraphicalEditPart) childEditPart).getFigure();
		IFigure pane = childEditPart instanceof IGraphicalEditPart
				? getContentPaneFor((IGraphicalEditPart) childEditPart) : getContentPane();
		pane.add(child, index < 0 || index > pane.getChildren().size() ? -1 : index);
	}

	protected void removeChildVisual(org.eclipse.gef.EditPart childEditPart) {
		IFigure child = ((org.eclipse.gef.GraphicalEditPart) childEditPart).getFigure();
		if (child.getParent() != null) {
			child.getParent().remove(child);
		}
	}

	/**
	 * Gives the figure the font colour of the primary view's font style.
	 */
	protected void refreshFontColor() {
		FontStyle style = (FontStyle) getPrimaryView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			setFontColor(DiagramColorRegistry.getInstance().getColor(new Integer(style.getFontColor())));
		}
	}

	protected void setFontColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	/**
	 * Gives the figure the font of the given data, taken from the shared JFace resources.
	 */
	protected void setFont(FontData fontData) {
		getFigure().setFont(JFaceResources.getResources().createFont(FontDescriptor.createFrom(fontData)));
	}

	/**
	 * Shows or hides the figure as the notation view says, on every visual refresh.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshVisibility();
	}

	protected void refreshVisibility() {
		View view = getNotationView();
		setVisibility(view == null || view.isVisible());
	}

	protected void setVisibility(boolean visible) {
		getFigure().setVisible(visible);
	}

	/**
	 * The value of a feature of the primary view, of its style of the feature's class, or of its layout
	 * constraint; the feature's default when the view has none of them.
	 */
	protected Object getStructuralFeatureValue(EStructuralFeature feature) {
		View view = getPrimaryView();
		EClass eClass = feature.getEContainingClass();
		if (eClass.isInstance(view)) {
			return view.eGet(feature);
		}
		Style style = view.getStyle(eClass);
		if (style != null) {
			return style.eGet(feature);
		}
		if (view instanceof Node && eClass.isInstance(((Node) view).getLayoutConstraint())) {
			return ((Node) view).getLayoutConstraint().eGet(feature);
		}
		return feature.getDefaultValue();
	}
}
