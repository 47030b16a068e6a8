/*
 * EMF edit model for a frame that adds two features to AbstractAggregateEditModel: the frame type
 * (feature ID 31) and an automatic-size flag (feature ID 32, default true). The setters notify
 * listeners with these IDs. The reflective eGet, eSet, eUnset and eIsSet handle both IDs here and
 * defer all other IDs to the superclass. A frame can sit inside another frame's compartment, and
 * findSequenceFrame climbs that nesting to the frame placed directly in a sequence diagram.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameType;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FrameEditModelImpl extends AbstractAggregateEditModel implements FrameEditModel {

	public static final FrameType DEFAULT_FRAME_TYPE = FrameType.DEFAULT;

	public FrameType frameType = DEFAULT_FRAME_TYPE;

	public static final boolean DEFAULT_USE_AUTOMATIC_SIZE = true;

	public boolean useAutomaticSize = DEFAULT_USE_AUTOMATIC_SIZE;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.FRAME_EDIT_MODEL;
	}

	public FrameType getFrameType() {
		return frameType;
	}

	public void setFrameType(FrameType newFrameType) {
		FrameType oldFrameType = frameType;
		// The setter stores null as DEFAULT_FRAME_TYPE, so setFrameType(null) and eUnset have the
		// same effect and eIsSet then reports false.
		frameType = newFrameType == null ? DEFAULT_FRAME_TYPE : newFrameType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldFrameType, frameType));
		}
	}

	public boolean isUseAutomaticSize() {
		return useAutomaticSize;
	}

	public void setUseAutomaticSize(boolean newUseAutomaticSize) {
		boolean oldUseAutomaticSize = useAutomaticSize;
		useAutomaticSize = newUseAutomaticSize;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldUseAutomaticSize,
					useAutomaticSize));
		}
	}

	/**
	 * Example: for a frame inside a compartment of frame F, where F sits in a sequence diagram,
	 * this returns F. A frame whose parent is not a compartment is returned unchanged. If the
	 * climb reaches a frame whose parent is neither a compartment nor a sequence diagram, that
	 * frame is returned. A compartment's parent is assumed to be a FrameEditModel and is cast to
	 * it.
	 */
	private FrameEditModel findSequenceFrame(FrameEditModel parentFrame) {
		if (parentFrame.getParent() instanceof FrameCompartmentEditModel) {
			FrameCompartmentEditModel fcem = (FrameCompartmentEditModel)parentFrame.getParent();
			FrameEditModel gem = (FrameEditModel)fcem.getParent();
			if (gem.getParent() instanceof SequenceDiagramEditModel) {
				return gem;
			}
			else {
				return findSequenceFrame(gem);
			}
		}
		return parentFrame;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31:
				return getFrameType();
			case 32:
				return isUseAutomaticSize() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31:
				setFrameType((FrameType)newValue);
				return;
			case 32:
				// newValue must be a non-null Boolean, because it is unboxed without a check.
				setUseAutomaticSize(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 31:
				setFrameType(DEFAULT_FRAME_TYPE);
				return;
			case 32:
				setUseAutomaticSize(DEFAULT_USE_AUTOMATIC_SIZE);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31:
				return frameType != DEFAULT_FRAME_TYPE;
			case 32:
				return useAutomaticSize != DEFAULT_USE_AUTOMATIC_SIZE;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(frameType);
		result.append(", useAutomaticSize: ");
		result.append(useAutomaticSize);
		result.append(')');
		return result.toString();
	}

}
