/*
 * Edit model for a sequence diagram that supplies sequence diagram options by default and keeps a
 * lazily created preference as containment feature 44. Each insert of a sequence item extends the
 * items to the bottom of the first sequence item among the children. setPreference and
 * basicSetPreference detach the old value, attach the new one and dispatch SET notifications, and
 * the reflective eGet, eSet, eUnset and eIsSet route feature 44 to these accessors while passing
 * other IDs to the superclass.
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

/**
 * An implementation of the model object '<em><b>Sequence Diagram Edit Model</b></em>'.
 */
public class SequenceDiagramEditModelImpl extends AbstractEditModel implements SequenceDiagramEditModel {

	public String getDiagramName() {
		return "b";
	}

	public DiagramOptions getDefaultOptions() {
		return OptionsFactory.eINSTANCE.createSequenceDiagramOptions();
	}

	@Override
	public GraphicalEditModel addChild(GraphicalEditModel newChild) {
		// Routing addChild through insertChild at index -1 gives appended children the same
		// sequence item handling.
		return insertChild(newChild, -1);
	}

	@Override
	public GraphicalEditModel insertChild(GraphicalEditModel child, int index) {
		GraphicalEditModel result = super.insertChild(child, index);
		// Only sequence item children trigger the extension, and the target height comes from the
		// first sequence item in child order, not from the new one: a first item at y 40 with
		// height 300 extends items to 340.
		if(child instanceof SequenceItemEditModel){
			// extend the items to the bottom of the first sequence item
			Object editModel;
			Iterator ite = getChildEditModels().iterator();
			while (ite.hasNext()) {
				editModel = ite.next();
				if(editModel instanceof SequenceItemEditModel){
					SequenceItemEditModel si = (SequenceItemEditModel)editModel;
					SequenceItemSizeHelper.extendItemsToHeight(si, si.getSize().height + si.getLocation2().y);
					break;
				}
			}
		}
		return result;
	}
	@Override
	public EClass eStaticClass() {
        return EditmodelPackage.Literals.SEQUENCE_DIAGRAM_EDIT_MODEL;
    }
	public SequenceDiagramPreference preference = null;

        /**
     * Returns the value of the '<em><b>Preference</b></em>' containment reference,
     * creating a preference with default values if none is set.
     * @return the value of the '<em>Preference</em>' containment reference.
     */
    public SequenceDiagramPreference getPreference() {
        // The default is created on first read, so getPreference never returns null and reading it
        // may send a SET notification.
        if (preference == null) {
            SequenceDiagramPreference newPreference = EditmodelFactory.defaultFactory.createSequenceDiagramPreference();
            newPreference.resetDefaults();
            setPreference(newPreference);
        }
        return preference;
    }
    /**
     * Sets the value of the '{@link SequenceDiagramEditModel#getPreference <em>Preference</em>}' containment reference.
     * @param newPreference the new cached value of the '{@link SequenceDiagramEditModel#getPreference() <em>Preference</em>}' containment reference.
     */
    public void setPreference(SequenceDiagramPreference newPreference) {
        // Replacing the value detaches the old preference and attaches the new one before the
        // field changes; setting the same value only notifies, with equal old and new values.
        if (newPreference != preference) {
            NotificationChain msgs = null;
            if (preference != null)
                msgs = ((InternalEObject)preference).eInverseRemove(this, -45, null, msgs);
            if (newPreference != null)
                msgs = ((InternalEObject)newPreference).eInverseAdd(this, -45, null, msgs);
            msgs = basicSetPreference(newPreference, msgs);
            // The chain collects the notifications so they are dispatched once, after the field
            // has been updated.
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 44, newPreference, newPreference));
        }
    }
    /**
     * Sets the preference and adds the resulting notification to the given chain.
     */
    public NotificationChain basicSetPreference(SequenceDiagramPreference newPreference, NotificationChain msgs)
    {
        SequenceDiagramPreference oldPreference = preference;
        // Stores the value without the inverse steps; a given chain is extended, and a null chain
        // is started with this notification.
        preference = newPreference;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 44, oldPreference, newPreference);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 44:
                // When the preference is removed from this container, the field is cleared without
                // running the inverse step again.
                return basicSetPreference(null, msgs);
            default:
                return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }


    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 44:
                return getPreference();
        }
        return super.eGet(featureID, resolve, coreType);
    }




    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 44:
                setPreference((SequenceDiagramPreference)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }



    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 44:
                setPreference((SequenceDiagramPreference)null);
                return;
        }
        super.eUnset(featureID);
    }



    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 44:
                // Tests the field directly, since getPreference would create a default and make
                // the feature always look set.
                return preference != null;
        }
        return super.eIsSet(featureID);
    }
}
