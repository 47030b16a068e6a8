/*
 * Sequence diagram model on the EMF edit model base. Adding a sequence item reruns the height
 * adjustment on the first sequence item among the children. A lazily created preference is held as
 * containment feature 44. The eGet, eSet, eUnset, eIsSet and eInverseRemove dispatchers route that
 * id to the preference accessors and pass other ids to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SequenceDiagramModel extends DiagramEditModelBase implements
		SequenceDiagramEditModel {
	@Override
	public String getDiagramType() {
		return "b";
	}

	@Override
	public DiagramOptions createDefaultOptions() {
		return OptionsFactory.eINSTANCE.createSequenceDiagramOptions();
	}
	
	public GraphicalEditModel addChild(GraphicalEditModel child) {
		// Forwards with index -1, so both forms go through the height adjustment below.
		return addChild(child, -1);
	}
	
	public GraphicalEditModel addChild(GraphicalEditModel child, int index) {
		GraphicalEditModel result = super.addChild(child, index);
		if (child instanceof SequenceItemEditModel) {
			// Only the first sequence item found is adjusted, with its bottom edge as the height:
			// an item at y=40 with height 100 is given 140.
			for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
				Object item = iter.next();
				if (item instanceof SequenceItemEditModel) {
					SequenceItemEditModel seq = (SequenceItemEditModel) item;
					SequenceItemSizeHelper.adjustHeight(seq, seq.getSize().height + seq.getLocation().y);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * The cached value of the preference containment reference
	 * (feature id 44).
	 */
	public SequenceDiagramPreference preference = null;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SEQUENCE_DIAGRAM_EDIT_MODEL;
	}

	public SequenceDiagramPreference getPreference() {
		// The first read creates a preference, fills its defaults and installs it through
		// setPreference, so containment links and notifications are set up as for any assignment.
		if (preference == null) {
			SequenceDiagramPreference created = EditmodelFactory.defaultFactory.createSequenceDiagramPreference();
			created.setDefaults();
			setPreference(created);
		}
		return preference;
	}

	/**
	 * Sets the field and, when listeners exist, adds a SET notification to the chain instead of
	 * firing it, leaving the caller to dispatch.
	 */
	public NotificationChain basicSetPreference(SequenceDiagramPreference newPreference, NotificationChain msgs) {
		SequenceDiagramPreference oldPreference = preference;
		preference = newPreference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 44, oldPreference, newPreference);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPreference(SequenceDiagramPreference newPreference) {
		// For a new value, the old preference is detached and the new one attached on the inverse
		// side, the field is set and the gathered notifications are sent once. The same value only
		// emits a SET with equal old and new values.
		if (newPreference != preference) {
			NotificationChain msgs = null;
			if (preference != null)
				msgs = ((InternalEObject)preference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 44, null, msgs);
			if (newPreference != null)
				msgs = ((InternalEObject)newPreference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 44, null, msgs);
			msgs = basicSetPreference(newPreference, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 44, newPreference, newPreference));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Clears only the field through basicSetPreference, without calling back into the
			// other end.
			case 44:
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
				setPreference((SequenceDiagramPreference)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 44:
				setPreference((SequenceDiagramPreference)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 44:
				// Reads the raw field, so asking whether the feature is set does not trigger the
				// lazy creation in getPreference.
				return preference != null;
		}
		return super.eIsSet(featureID);
	}

}
