/*
 * Model object for an activation bar in a sequence diagram, tied to the instance it starts on and
 * to the messages around it. isVisible and getEndActivation both read the start item and compare
 * that instance's activation with this very object. getEndActivation walks wires back to the
 * activation that sent a message, and getInputMessage picks the one sequence message arriving at a
 * given model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class ActivationEditModelImpl extends AbstractActivationImpl implements ActivationEditModel {
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ACTIVATION_EDIT_MODEL;
	}

	@Override
	public boolean isVisible() {
		SequenceItemEditModel startItem = getStartItem();
		if (startItem instanceof InstanceEditModel) {
			InstanceEditModel instanceEditModel = (InstanceEditModel) startItem;
			Object activation = instanceEditModel.getActivation();
			// Only the instance's own activation counts as visible; another activation on the same
			// instance, or a start item of any other kind, gives false.
			return this.equals(activation);
		}
		return false;
	}

	/**
	 * Lookup order: first the source of the incoming message. Otherwise, for a destroyed instance
	 * whose activation is this, the source of its first incoming sequence message. Otherwise null.
	 */
	public AbstractActivationEditModel getEndActivation() {
		SequenceMessageEditModel incomingMessage = getIncomingMessage();
		if (incomingMessage != null) {
			// The source is cast without a check, so a message whose source is not an activation
			// throws ClassCastException.
			return (AbstractActivationEditModel) incomingMessage.getSource();
		}

		SequenceItemEditModel startItem = getStartItem();
		if (startItem instanceof InstanceEditModel) {
			InstanceEditModel instanceEditModel = (InstanceEditModel) startItem;
			if (!instanceEditModel.isDestroyed() || !this.equals(instanceEditModel.getActivation())) {
				return null;
			}

			// Stops at the first sequence message among the in wires; wires of other kinds are
			// skipped.
			for (Iterator iterator = instanceEditModel.getInWires().iterator(); iterator.hasNext();) {
				Object next = iterator.next();
				if (next instanceof SequenceMessageEditModel) {
					SequenceMessageEditModel messageEditModel = (SequenceMessageEditModel) next;
					return (AbstractActivationEditModel) messageEditModel.getSource();
				}
			}
		}
		return null;
	}

	/**
	 * Returns the single sequence message among the source's in wires, or null if there is none.
	 * More than one throws IllegalStateException.
	 */
	public SequenceMessageEditModel getInputMessage(GraphicalEditModel source) {
		int c = 0;
		SequenceMessageEditModel result = null;
		EList list = source.getInWires();
		// Every wire is counted before deciding, so one message among other wires is returned,
		// none gives null, and two or more throw.
		for (Object next : list) {
			if (next instanceof SequenceMessageEditModel) {
				result = (SequenceMessageEditModel) next;
				c++;
			}
		}
		if (c > 1) {
			throw new IllegalStateException("Cannot have more than one input message.");
		}
		return result;
	}
}
