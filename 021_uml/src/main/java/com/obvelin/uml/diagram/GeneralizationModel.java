/*
 * Models a generalization wire that targets either a classifier or another generalization, so
 * several subclasses can share one line to a superclass. setTarget redirects any generalization
 * target to the group's root, the member whose target is not a generalization, and group members
 * are reached by walking child generalizations recursively. Connecting, disconnecting and
 * resetting re-anchor the ends at edge centers, and detaching a root from its classifier promotes
 * another member. An EMF reference to a generalization preference completes the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramGeneralizationPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Edit model of a generalization wire.
 */
public class GeneralizationModel extends WireEditModelImpl2 implements GeneralizationEditModel {

	/** Whether any child is a generalization. */
	public boolean hasChildGeneralization() {
		// Unlike hasGeneralizationLink, the target is not checked; no children gives false.
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			if (it.next() instanceof GeneralizationEditModel) {
				return true;
			}
		}
		return false;
	}

	/** Whether the target or any child is a generalization. */
	public boolean hasGeneralizationLink() {
		if (getTarget() instanceof GeneralizationEditModel) {
			return true;
		}

		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			if (((GraphicalEditModel) it.next()) instanceof GeneralizationEditModel) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Applies the default routing and anchors for a single link to a classifier,
	 * or lays out the group again when the target is a generalization.
	 */
	public void resetConnection() {
		GraphicalEditModel target = getTarget();

		// A wire on a classifier returns unchanged when a child generalization hangs from it;
		// otherwise an unset router and unset anchors get defaults.
		if (target instanceof ClassifierEditModel) {
			if (hasChildGeneralization()) {
				return;
			}

			// Only the default router literal is replaced, so an explicitly set router survives a
			// reset.
			if (getRouterType() == RouterType.DEFAULT_LITERAL) {
				setRouterType(UMLPreferences.getInheritanceRouterType());
			}

			AssociationEndEditModel target0 = (AssociationEndEditModel) getTargetEnd();
			if (target0.getAnchorType() == null) {
				target0.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			}
			AssociationEndEditModel source0 = (AssociationEndEditModel) getSourceEnd();
			if (source0.getAnchorType() == null) {
				source0.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			}
			return;
		}

		if (target instanceof GeneralizationEditModel) {
			// Without a parent generalization nothing changes; otherwise the root's ends are
			// re-anchored before this wire's source end and the inherited reset.
			if (!hasParentGeneralization()) {
				return;
			}
			GeneralizationEditModel root = getRootGeneralization();
			root.layoutSource();
			root.layoutTarget();
			layoutTarget();
			super.resetConnection();
		}
	}

	/**
	 * Sets the router type and anchors the target end at the bottom center of
	 * the target.
	 */
	public void layoutSource() {
		// The literals are picked by value. Despite the name, the target end moves: for a 120 by
		// 60 target it goes to (60, 60), the middle of the bottom edge; odd widths round down.
		setRouterType(RouterType.get(3));

		AssociationEndEditModel source = (AssociationEndEditModel) getTargetEnd();
		Dimension size = getTarget().getSize();
		source.setAnchorType(AnchorType.get(1));
		source.setLocation(new Point(size.width / 2, size.height));
	}

	/**
	 * Anchors the source end at the top center of the source.
	 */
	public void layoutTarget() {
		// For an 80-wide source the source end goes to (40, 0), the middle of its top edge.
		AssociationEndEditModel easyRoot = (AssociationEndEditModel) getSourceEnd();
		Dimension size = getSource().getSize();
		easyRoot.setAnchorType(AnchorType.get(1));
		easyRoot.setLocation(new Point(size.width / 2, 0));
	}

	/**
	 * Attaches this generalization and its child generalizations to the given
	 * root generalization.
	 */
	public void joinGroup(GeneralizationEditModel root) {
		// The current target is detached before retargeting, and setTarget resolves root to its
		// own root.
		disconnectTarget();

		setTarget((GraphicalEditModel) root);
		layoutTarget();
		// Descendants rejoin the same root, except the root itself, which flattens the subtree so
		// each member targets the root directly.
		for (Object element : getChildren()) {
			if (element instanceof GeneralizationEditModel) {
				GeneralizationEditModel generalization = (GeneralizationEditModel) element;
				if (generalization != root) {
					generalization.joinGroup(root);
				}
			}
		}
		// The inherited connect is used, so the root is not re-laid out for every member joined.
		super.connectTarget();
	}

	public void collectTargets(Collection targets) {
		targets.add(getSource());
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof GeneralizationEditModel) {
				((GeneralizationEditModel) obj).collectTargets(targets);
			}
		}
	}

	public void collectAll(Collection targets) {
		// This wire comes first, then descendants depth-first; disconnectTarget relies on this to
		// remove it.
		targets.add(this);
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof GeneralizationEditModel) {
				((GeneralizationEditModel) obj).collectAll(targets);
			}
		}
	}

	public void setTarget(GraphicalEditModel target) {
		if (target instanceof GeneralizationEditModel) {
			// A wire set here points at the root, not at an intermediate member, and switches to
			// the Manhattan generalization router.
			target = ((GeneralizationEditModel) target).getRootGeneralization();
			setRouterType(RouterType.GENERALIZATION_MANHATTAN_LITERAL);
		}
		super.setTarget(target);
	}

	public GeneralizationEditModel getRootGeneralization() {
		// Recurses along targets; the first wire whose target is not a generalization, null
		// included, is the root.
		GraphicalEditModel target = getTarget();
		if (!(target instanceof GeneralizationEditModel)) {
			return this;
		}
		return ((GeneralizationEditModel) target).getRootGeneralization();
	}

	public ClassifierEditModel getClassifier() {
		GraphicalEditModel target = getTarget();
		if (target instanceof ClassifierEditModel) {
			return (ClassifierEditModel) target;
		}

		if (target instanceof GeneralizationEditModel) {
			return ((GeneralizationEditModel) target).getClassifier();
		}
		return null;
	}

	public ClassifierEditModel[] getClassifiers() {
		Vector v = new Vector();
		collectClassifiers(v);
		// Classifiers come in depth-first order starting with this wire's source.
		ClassifierEditModel[] ret = new ClassifierEditModel[v.size()];
		v.copyInto(ret);
		return ret;
	}

	public void collectClassifiers(Collection targets) {
		// Each source in the group must be a classifier, or the cast throws ClassCastException.
		targets.add((ClassifierEditModel) getSource());
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof GeneralizationEditModel) {
				((GeneralizationEditModel) obj).collectClassifiers(targets);
			}
		}
	}

	public void disconnectTarget() {
		// The former target is read before the inherited disconnect, and the branches below act on
		// that value.
		GraphicalEditModel target = getTarget();
		super.disconnectTarget();
		if (target instanceof ClassifierEditModel) {
			Vector v = new Vector();
			collectAll(v);
			// Removing this wire leaves only the members attached below it.
			v.removeElement(this);
			if (v.size() > 0) {
				GeneralizationEditModel root = (GeneralizationUtil.findRoot(v));
				if (root != null) {
					// A non-null new root takes over the classifier and the group layout, then
					// every other member rejoins under it.
					root.disconnectTarget();
					root.setTarget(target);
					root.layoutSource();
					root.layoutTarget();
					root.connectTarget();

					for (Iterator it = v.iterator(); it.hasNext();) {
						GeneralizationEditModel node = (GeneralizationEditModel) it.next();
						if (node != root) {
							node.joinGroup(root);
						}
					}
				}
			}
		} else if (target instanceof GeneralizationEditModel) {
			((GeneralizationEditModel) target).resetConnection();
		}
	}

	public void connectTarget() {
		GraphicalEditModel target = getTarget();
		if (target instanceof GeneralizationEditModel) {
			// For a generalization target the root's ends are re-anchored first; any other target
			// connects without layout.
			GeneralizationEditModel root = ((GeneralizationEditModel) target).getRootGeneralization();
			root.layoutSource();
			root.layoutTarget();
		} else {
			target = getTarget();
		}

		super.connectTarget();
	}

	public boolean isInterfaceInheritance() {
		// True only for an interface classifier reached from a class or enumeration source.
		ClassifierEditModel classifier = getClassifier();
		GraphicalEditModel klass = getSource();
		if ((classifier instanceof InterfaceEditModel)
				&& (klass instanceof ClassEditModel || klass instanceof EnumerationEditModel)) {
			return true;
		}
		return false;
	}

	/**
	 * The preference of diagram generalization.
	 */
	public DiagramGeneralizationPreference preference = null;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.GENERALIZATION_EDIT_MODEL;
	}

	/**
	 * Returns the value of the preference reference.
	 */
	public DiagramGeneralizationPreference getPreference() {
		return preference;
	}

	public NotificationChain basicSetPreference(DiagramGeneralizationPreference newPreference,
			NotificationChain msgs) {
		// Swaps the field and, when listeners exist, appends a SET notification for feature 42,
		// starting the chain if msgs is null; the caller dispatches it.
		DiagramGeneralizationPreference oldPreference = preference;
		preference = newPreference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					42, oldPreference, newPreference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPreference(DiagramGeneralizationPreference newPreference) {
		// -43 is -1 minus feature 42, EMF's value for a reference without a declared opposite. The
		// old preference drops its inverse link before the new one gains it, and all notifications
		// dispatch together; an unchanged value still fires a SET when listeners exist.
		if (newPreference != preference) {
			NotificationChain msgs = null;
			if (preference != null)
				msgs = ((InternalEObject) preference).eInverseRemove(this, -43, null, msgs);
			if (newPreference != null)
				msgs = ((InternalEObject) newPreference).eInverseAdd(this, -43, null, msgs);
			msgs = basicSetPreference(newPreference, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42,
					newPreference, newPreference));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
		case 42:
			return basicSetPreference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 42:
			return getPreference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 42:
			setPreference((DiagramGeneralizationPreference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 42:
			setPreference((DiagramGeneralizationPreference) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 42:
			// Set only while a preference is held; eUnset and eSet with null both clear it.
			return preference != null;
		}
		return super.eIsSet(featureID);
	}

}
