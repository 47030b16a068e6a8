/*
 * An activation edit model that answers three questions about its place in a sequence diagram:
 * whether it is its instance's prime activation, which activation called it, and which single
 * message enters a given element. The parent is found first through the activation's own source
 * message. Failing that, it comes from the first message that targets the owning instance, but
 * only when that instance is activated and this is its prime activation.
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

public class ActivationModelImpl extends AbstractActivationModelImpl implements ActivationEditModel {

	/**
	 * @return the owned by instance
	 */
	public boolean isOwnedByInstance() {
		SequenceItemEditModel sequenceItemEditModel = getSequenceItem();
		if (sequenceItemEditModel instanceof InstanceEditModel) {
			InstanceEditModel instModel = (InstanceEditModel) sequenceItemEditModel;
			Object primeActivation = instModel.getPrimeActivation();
			// An activation counts as owned only when it equals the instance's prime activation;
			// an activation on any other kind of sequence item returns false.
			if (this.equals(primeActivation)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ACTIVATION_EDIT_MODEL;
	}

	public AbstractActivationEditModel getParentActivation() {
		SequenceMessageEditModel messageEditModel = getSourceMessage();
		// A source message takes priority: the activation that sent it is the parent, and the
		// instance is never consulted.
		if (messageEditModel != null) {
			return (AbstractActivationEditModel) messageEditModel.getSourceActivation();
		}
		SequenceItemEditModel sequenceItemEditModel = getSequenceItem();
		if (sequenceItemEditModel instanceof InstanceEditModel) {
			InstanceEditModel instModel = (InstanceEditModel) sequenceItemEditModel;
			Object primeActivation = instModel.getPrimeActivation();
			// For an activated instance, primeActivation is dereferenced, so such an instance must
			// have a prime activation or this throws NullPointerException.
			if (instModel.isActivated() && primeActivation.equals(this)) {
				EList msgs = instModel.getTargetConnections();
				for (Iterator it = msgs.iterator(); it.hasNext();) {
					Object next = it.next();
					// Only the first message among the instance's target connections is used;
					// other connection types are skipped.
					if (next instanceof SequenceMessageEditModel) {
						SequenceMessageEditModel sequenceMessageEditModel = (SequenceMessageEditModel) next;
						return (AbstractActivationEditModel) sequenceMessageEditModel.getSourceActivation();
					}
				}
			}
		}
		return null;
	}

	/**
	 * An ActivationEditModel should have only one input message.
	 * 
	 * @param source
	 *            source of this activation
	 */
	public SequenceMessageEditModel getInputMessage(GraphicalEditModel source) {
		EList msgs = source.getTargetConnections();
		SequenceMessageEditModel model = null;
		int c = 0;
		// Counts the messages among the incoming connections and keeps the last one seen. No
		// messages gives null, one gives that message, and two or more throw.
		for (Iterator it = msgs.iterator(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof SequenceMessageEditModel) {
				c++;
				model = (SequenceMessageEditModel) next;
			}
		}
		if (c > 1) {
			throw new IllegalStateException("Cannot have more than one input message.");//$NON-NLS-1$
		}
		return model;
	}
}
