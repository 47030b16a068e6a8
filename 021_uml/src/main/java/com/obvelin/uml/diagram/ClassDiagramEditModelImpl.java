/*
 * Holds a class diagram edit model's containment reference to its ClassDiagramPreference and
 * serves it through EMF's reflective get, set, unset and isSet, all keyed on feature id 44.
 * setPreference detaches the old preference, attaches the new one, gathers every notification into
 * one chain and dispatches it once. Options and the preference are both created on first use:
 * getClassDiagramOptions stores helper defaults, and applyClassifierPreference builds and
 * initializes a diagram preference before applying a classifier preference to a node.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of the {@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel} interface.
 * 
 */
public class ClassDiagramEditModelImpl extends DiagramEditModelBase implements ClassDiagramEditModel {

	/**
	 * The cached value of the preference containment reference.
	 * 
	 * @see #getPreference()
	 */
	public ClassDiagramPreference preference = null;

	/**
	 * @return The type name.
	 */
	public String getTypeName() {
		return "a";
	}

	public ClassDiagramOptions getClassDiagramOptions() {
		// The stored options must be ClassDiagramOptions or null; any other DiagramOptions subtype
		// throws ClassCastException here.
		ClassDiagramOptions options = (ClassDiagramOptions) getOptions();
		if (options == null) {
			options = DiagramOptionsHelper.createDefaultClassDiagramOptions();
			// The defaults are stored, so later calls return this same instance instead of
			// building new defaults.
			setOptions(options);
		}
		return options;
	}

	public DiagramOptions getDefaultOptions() {
		// Unlike getClassDiagramOptions, this returns a fresh factory instance on every call and
		// stores nothing.
		return OptionsFactory.eINSTANCE.createClassDiagramOptions();
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.CLASS_DIAGRAM_EDIT_MODEL;
	}

	public ClassDiagramPreference getPreference() {
		return preference;
	}

	/**
	 * Changes only this side of the reference. When listeners exist, the change notification
	 * either starts the chain (msgs null) or is appended to it, and the caller must dispatch it.
	 */
	public NotificationChain basicSetPreference(ClassDiagramPreference newPreference, NotificationChain msgs) {
		ClassDiagramPreference oldPreference = preference;
		preference = newPreference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, 1, 44, oldPreference, newPreference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPreference(ClassDiagramPreference newPreference) {
		// This is an identity test. Passing the current object again skips the inverse calls and
		// only sends a notification whose old and new values are the same.
		if (newPreference != preference) {
			NotificationChain msgs = null;
			if (preference != null)
				msgs = ((InternalEObject) preference).eInverseRemove(this, -45, null, msgs);
			if (newPreference != null)
				msgs = ((InternalEObject) newPreference).eInverseAdd(this, -45, null, msgs);
			// The old preference is removed before the new one is added, and both happen before
			// the field changes, so all three notifications travel in one chain.
			msgs = basicSetPreference(newPreference, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 44, newPreference, newPreference));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 44:
			// Called when the preference detaches from its side. The field is cleared through
			// basicSetPreference, so no inverse call goes back to the preference.
			return basicSetPreference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 44:
			return getPreference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 44:
			setPreference((ClassDiagramPreference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 44:
			// Unsetting stores null, so eIsSet then reports false for this feature.
			setPreference((ClassDiagramPreference) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 44:
			return preference != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Applies the classifier preference to the node, creating the diagram preference first if needed.
	 * 
	 * @param node
	 *            the node.
	 * @param preference
	 *            the preference.
	 */
	public void applyClassifierPreference(GraphicalEditModel node, ClassDiagramClassifierPreference preference) {
		ClassDiagramPreference pref = getPreference();
		if (pref == null) {
			// The preference is attached with setPreference before initDefaults runs, so the
			// defaults are set on an object already contained in this model.
			pref = getEditModelRoot().getPreferenceFactory().createClassDiagramPreference();
			setPreference(pref);
			pref.initDefaults();
		}
		// Here preference is the parameter, which hides the field of the same name, and the
		// classifier preference applies itself using the diagram preference pref.
		preference.apply(pref, node);
	}

	/**
	 * Changes the name unless it equals the current name of the provider.
	 * 
	 * @param name
	 *            The new name to be changed.
	 */
	public void changeName(String name) {
		EditModelProvider editModel = getProvider();

		if (editModel != null) {
			String editedName = editModel.getName();

			// The superclass call is skipped only when the provider has a non-null name equal to
			// the new one. When the provider has a name, name must not be null, or equals throws.
			if (editedName != null && name.equals(editedName))
				return;
		}
		super.changeName(name);
	}
}
