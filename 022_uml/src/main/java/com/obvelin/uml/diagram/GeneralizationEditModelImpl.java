/*
 * Groups the generalization wires that share one superclassifier into a tree. The root wire
 * targets the classifier, and setTarget redirects any generalization given as a target to that
 * wire's root. Attaching and detaching restyle the root's ends through reverseDirection and
 * anchorSourceEndAtTop. When the root leaves its classifier, detachTarget promotes the wire
 * returned by ClassifierEditModelImpl.findGeneralization and re-parents the other descendants
 * under it. Recursive walkers collect the group's sources or wires through the in-wires, and the
 * remaining methods are EMF plumbing for the contained preference feature.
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
 * A generalization's target is either the superclassifier or another generalization.
 * Generalizations can therefore chain into a tree that shares one end, and the methods below walk
 * it through getTarget and the in-wires.
 */
public class GeneralizationEditModelImpl extends WireEditModelImpl implements GeneralizationEditModel {

	/**
	 * True when at least one generalization hangs off this one; no in-wires gives false.
	 */
	public boolean isNavigable() {
		Iterator iterator = getInWires().iterator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj instanceof GeneralizationEditModel) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Every in-wire is cast to GraphicalEditModel, so any other wire type throws.
	 */
	public boolean updateLabels() {
		// True for a child wire, whose target is a generalization, or for a root with a
		// generalization hanging off it. A lone wire to a classifier gives false.
		if (getTarget() instanceof GeneralizationEditModel) {
			return true;
		}
		Iterator iterator = getInWires().iterator();
		while (iterator.hasNext()) {
			GraphicalEditModel graphicalEditModel = (GraphicalEditModel) iterator
					.next();
			if (graphicalEditModel instanceof GeneralizationEditModel) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void reconnect() {
		// There are two cases. A lone wire to a classifier only fills in defaults: the inheritance
		// router from preferences and edge-fixed anchors where none are set. A dirty child wire
		// restyles its root and itself before the inherited reconnect. A root with children, or a
		// clean child, is left unchanged.
		GraphicalEditModel graphicalEditModel = getTarget();
		if ((graphicalEditModel instanceof ClassifierEditModel)
				&& (isNavigable() == false)) {
			AssociationEndEditModel targetEnd, sourceEnd;
			if (getRouterType() == RouterType.DEFAULT_LITERAL) {
				setRouterType(UMLPreferences.getInheritanceRouterType());
			}
			targetEnd = (AssociationEndEditModel) getTargetEnd();
			if (targetEnd.getAnchorType() == null) {
				targetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			}
			sourceEnd = (AssociationEndEditModel) getSourceEnd();
			if (sourceEnd.getAnchorType() == null) {
				sourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			}
		} else if ((graphicalEditModel instanceof GeneralizationEditModel)
				&& isDirty()) {
			GeneralizationEditModel generalizationEditModel = getParentGeneralization();
			generalizationEditModel.reverseDirection();
			generalizationEditModel.anchorSourceEndAtTop();
			anchorSourceEndAtTop();
			super.reconnect();
		}
	}

	public void reverseDirection() {
		// Puts the target end at half the target's width and its full height. For example, a
		// 120×60 target gives the centre (60, 60).
		setRouterType(RouterType.get(3));
		AssociationEndEditModel associationEndEditModel = (AssociationEndEditModel) getTargetEnd();
		Dimension dimension = getTarget().getSize();
		associationEndEditModel.setAnchorType(AnchorType.get(1));
		associationEndEditModel.setCenter(new Point(dimension.width / 2,
				dimension.height));
	}

	public void anchorSourceEndAtTop() {
		AssociationEndEditModel associationEndEditModel = (AssociationEndEditModel) getSourceEnd();
		Dimension dimension = getSource().getSize();
		associationEndEditModel.setAnchorType(AnchorType.get(1));
		// Puts the source end at the top centre. For example, a 100×40 source gives (50, 0).
		associationEndEditModel.setCenter(new Point(dimension.width / 2, 0));
	}

	/**
	 * Recurses into child generalizations, skipping the parent itself. It ends only if the
	 * in-wires form no cycle.
	 */
	public void setSuperGeneralization(GeneralizationEditModel parent) {
		// This runs this class's detachTarget, so a wire that still points at a classifier
		// regroups its own descendants before it is re-parented.
		detachTarget();
		// setTarget replaces parent with its root, so this wire ends up under the group's root
		// even when parent is a child wire.
		setTarget((GraphicalEditModel) parent);
		anchorSourceEndAtTop();
		Iterator iterator = getInWires().iterator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if ((obj instanceof GeneralizationEditModel) && (obj != parent)) {
				((GeneralizationEditModel) obj).setSuperGeneralization(parent);
			}
		}
		// Calls the inherited attach directly, which skips the root restyling done in this class's
		// attachTarget.
		super.attachTarget();
	}

	public void addSpecifics(Collection collection) {
		// Collects depth first: this wire's source, then each child's source followed by that
		// child's own descendants, in in-wire order.
		collection.add(getSource());
		Iterator iterator = getInWires().iterator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj instanceof GeneralizationEditModel) {
				((GeneralizationEditModel) obj).addSpecifics(collection);
			}
		}
	}

	public void addGeneralizationWires(Collection collection) {
		// The same depth-first walk as addSpecifics, but it collects the wires themselves,
		// starting with this one.
		collection.add(this);
		Iterator iterator = getInWires().iterator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj instanceof GeneralizationEditModel) {
				((GeneralizationEditModel) obj).addGeneralizationWires(collection);
			}
		}
	}

	@Override
	public void setTarget(GraphicalEditModel editModel) {
		// Through this method, a wire is never attached to a child wire, only to a root, and it
		// switches to the Manhattan generalization router.
		if (editModel instanceof GeneralizationEditModel) {
			editModel = ((GeneralizationEditModel) editModel)
					.getParentGeneralization();
			setRouterType(RouterType.GENERALIZATION_MANHATTAN_LITERAL);
		}
		super.setTarget(editModel);
	}

	public GeneralizationEditModel getParentGeneralization() {
		// Follows targets upward until one is not a generalization. A wire whose target is a
		// classifier or null is its own root.
		GraphicalEditModel graphicalEditModel = getTarget();
		if (graphicalEditModel instanceof GeneralizationEditModel) {
			return ((GeneralizationEditModel) graphicalEditModel)
					.getParentGeneralization();
		}
		return this;
	}

	public ClassifierEditModel getSuperClassifier() {
		// Walks the same chain up to a classifier. It returns null when the chain ends at anything
		// else, including a null target.
		GraphicalEditModel graphicalEditModel = getTarget();
		if (graphicalEditModel instanceof ClassifierEditModel) {
			return (ClassifierEditModel) graphicalEditModel;
		}
		if (graphicalEditModel instanceof GeneralizationEditModel)
			return ((GeneralizationEditModel) graphicalEditModel)
					.getSuperClassifier();
		else {
			return null;
		}
	}

	public ClassifierEditModel[] getClassifiers() {
		// The array follows setSpecifics' depth-first order, so it starts with this wire's source,
		// and a lone wire gives one element.
		Vector vector = new Vector();
		setSpecifics(vector);
		ClassifierEditModel classifiereditmodel[] = new ClassifierEditModel[vector
				.size()];
		vector.copyInto(classifiereditmodel);
		return classifiereditmodel;
	}

	public void setSpecifics(Collection collection) {
		// The cast makes a source that is not a ClassifierEditModel throw ClassCastException.
		collection.add((ClassifierEditModel) getSource());
		Iterator iterator = getInWires().iterator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj instanceof GeneralizationEditModel) {
				((GeneralizationEditModel) obj).setSpecifics(collection);
			}
		}
	}

	@Override
	public void detachTarget() {
		// The target is captured before the inherited detach so the code below can still act on
		// it. If that target was a generalization, only its reconnect runs.
		GraphicalEditModel graphicalEditModel = getTarget();
		super.detachTarget();
		if (graphicalEditModel instanceof ClassifierEditModel) {
			Vector vector = new Vector();
			addGeneralizationWires(vector);
			// addGeneralizationWires adds this first; removing it leaves only the descendants, so an
			// empty result means nothing to regroup.
			vector.removeElement(this);
			if (vector.size() > 0) {
				GeneralizationEditModel generalizationEditModel = ClassifierEditModelImpl
						.findGeneralization(vector);
				// If no wire is returned, the descendants keep their current targets.
				if (generalizationEditModel != null) {
					// The promoted wire leaves its old root, takes the classifier as its target
					// and is restyled as the new root before it attaches.
					generalizationEditModel.detachTarget();
					generalizationEditModel
							.setTarget(graphicalEditModel);
					generalizationEditModel.reverseDirection();
					generalizationEditModel.anchorSourceEndAtTop();
					generalizationEditModel.attachTarget();
					// Every other descendant, grandchildren included, is re-parented under the
					// promoted wire, and setSuperGeneralization recurses into their children as
					// well.
					for (int j = 0; j < vector.size(); j++) {
						GeneralizationEditModel generalizationEditModel1 = (GeneralizationEditModel) vector
								.get(j);
						if (generalizationEditModel1 != generalizationEditModel) {
							generalizationEditModel1
									.setSuperGeneralization(generalizationEditModel);
						}
					}

				}
			}
		} else if (graphicalEditModel instanceof GeneralizationEditModel) {
			((GeneralizationEditModel) graphicalEditModel).reconnect();
		}
	}

	@Override
	public void attachTarget() {
		GraphicalEditModel graphicalEditModel = getTarget();
		// A chained generalization restyles its root's ends before attaching to its target.
		if (graphicalEditModel instanceof GeneralizationEditModel) {
			GeneralizationEditModel generalizationEditModel = ((GeneralizationEditModel) graphicalEditModel)
					.getParentGeneralization();
			generalizationEditModel.reverseDirection();
			generalizationEditModel.anchorSourceEndAtTop();
		} else {
			getTarget();
		}
		super.attachTarget();
	}

	public boolean isRoot() {
		// True only when the source is a class or enumeration and the chain ends at an interface.
		// Any other pairing, or no superclassifier, gives false.
		ClassifierEditModel classifieredit = getSuperClassifier();
		GraphicalEditModel graphicaleditmodel = getSource();
		if ((classifieredit instanceof InterfaceEditModel)
				&& ((graphicaleditmodel instanceof ClassEditModel) || (graphicaleditmodel instanceof EnumerationEditModel))) {
			return true;
		}
		return false;
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.GENERALIZATION_EDIT_MODEL;
	}

	/**
	 * The cached value of the '{@link #getPreference() <em>Preference</em>}'
	 * containment reference.
	 * 
	 * @see #getPreference()
	 */
	public DiagramGeneralizationPreference preference = null;

	/**
	 * Returns the value of the '<em><b>Preference</b></em>' containment
	 * reference.
	 * 
	 * @return the value of the '<em>Preference</em>' containment reference.
	 * @see #setPreference(DiagramGeneralizationPreference)
	 */
	public DiagramGeneralizationPreference getPreference() {
		return preference;
	}

	/**
	 * Sets the '<em><b>Preference</b></em>' reference without inverse
	 * handling and adds the resulting notification to the given chain.
	 * 
	 * @return the chain of notifications to be dispatched.
	 */
	public NotificationChain basicSetPreference(
			DiagramGeneralizationPreference newPreference,
			NotificationChain msgs) {
		DiagramGeneralizationPreference oldPreference = preference;
		preference = newPreference;
		// A notification is built only when listeners need one. If no chain was passed in, the
		// notification becomes the chain, and the caller must dispatch it.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(
					this,
					Notification.SET,
					42,
					oldPreference, newPreference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel#getPreference
	 * <em>Preference</em>}' containment reference.
	 * 
	 * @param newPreference
	 *            the new value of the '<em>Preference</em>' containment
	 *            reference.
	 * @see #getPreference()
	 */
	public void setPreference(DiagramGeneralizationPreference newPreference) {
		// When the value is a new instance, the old preference's inverse link is removed and the
		// new one's is added, and every notification is dispatched together once. When the same
		// instance is set again, only a SET notification with equal old and new values is sent.
		if (newPreference != preference) {
			NotificationChain msgs = null;
			if (preference != null)
				msgs = ((InternalEObject) preference).eInverseRemove(this,
						-43,
						null, msgs);
			if (newPreference != null)
				msgs = ((InternalEObject) newPreference).eInverseAdd(this,
						-43,
						null, msgs);
			msgs = basicSetPreference(newPreference, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					42,
					newPreference, newPreference));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		// Feature 42 is the preference. Every other id falls through to the wire's inherited
		// handling.
		switch (featureID) {
		case 42:
			return basicSetPreference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 42:
			return getPreference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 42:
			setPreference((DiagramGeneralizationPreference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 42:
			// Unsetting stores null, which eIsSet then reports as not set.
			setPreference((DiagramGeneralizationPreference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 42:
			return preference != null;
		}
		return super.eIsSet(featureID);
	}

}
