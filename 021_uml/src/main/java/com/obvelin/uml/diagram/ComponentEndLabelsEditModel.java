/*
 * Wire end that carries optional source and target labels and positions them along the wire. A
 * label is created on demand when its text is first set. setPoints places only labels the user has
 * not moved. refresh marks both labels as moved, so later point changes leave them where they are.
 * Reflective EMF access maps ids 33 and 34 to the two labels and resolves proxies on request.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A component end with a source and a target label.
 */
public class ComponentEndLabelsEditModel extends AnchoredWireEnd implements ComponentEndEditModel {

	/**
	 * Both labels stay null until text is set, a setter is called, or the reflective eSet fills
	 * them.
	 */
	public LabelEditModel sourceLabel = null;
	public LabelEditModel targetLabel = null;
	
	public void bindModel(GraphicalEditModel model){
		super.bindModel(model);
		// The labels are anchored only after the inherited binding has run.
		applyLabelAnchor(sourceLabel);
		applyLabelAnchor(targetLabel);
	}
	public void setPoints(PointList pointList) {		
		// A label flagged as moved keeps its position; the others are recomputed from the new
		// point list.
		if (targetLabel != null &&! targetLabel.isMoved())
			 LabelAnchorType.placeLabel(targetLabel, pointList );
		if (sourceLabel != null && !sourceLabel.isMoved()){
			LabelAnchorType.placeLabel(sourceLabel, pointList);
		}
	}
		
	public void refresh(){
		if (targetLabel != null){
			// After refresh both labels count as moved, so setPoints stops repositioning them;
			// update runs only for a label that was not already moved.
			boolean isMoved = targetLabel.isMoved();
			targetLabel.setMoved(true);
			if (! isMoved){
				targetLabel.update();
			}
		}
		if (sourceLabel != null){
			boolean isMoved = sourceLabel.isMoved();
			sourceLabel.setMoved(true);
			if (! isMoved){
				sourceLabel.update();
			}
		}
	}
	
	public void setSourceLabelText(String text){
		if (sourceLabel == null){
			// The label is created on first use, so setting text never fails on a missing label.
			sourceLabel = createLabel();
		}
		sourceLabel.setText(text);
		sourceLabel.update();
	}
	
	public void setTargetLabelText(String text){
		if (targetLabel == null){
			targetLabel = createLabel();
		}
		targetLabel.setText(text);
		targetLabel.update();
	}
	
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COMPONENT_END_EDIT_MODEL;
	}

	public LabelEditModel getSourceLabel() {
		// A proxy label is swapped for its resolved object, and a RESOLVE notification fires only
		// if resolution returned a different instance.
		if (sourceLabel != null && sourceLabel.eIsProxy()) {
			InternalEObject oldSourceLabel = (InternalEObject)sourceLabel;
			sourceLabel = (LabelEditModel)eResolveProxy(oldSourceLabel);
			if (sourceLabel != oldSourceLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33, oldSourceLabel, sourceLabel));
			}
		}
		return sourceLabel;
	}

	public LabelEditModel getSourceLabelRaw() {
		// Returns the field as stored, proxy or not.
		return sourceLabel;
	}

	public void setSourceLabel(LabelEditModel newSourceLabel) {
		LabelEditModel oldSourceLabel = sourceLabel;
		sourceLabel = newSourceLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldSourceLabel, sourceLabel));
	}

	public LabelEditModel getTargetLabel() {
		if (targetLabel != null && targetLabel.eIsProxy()) {
			InternalEObject oldTargetLabel = (InternalEObject)targetLabel;
			targetLabel = (LabelEditModel)eResolveProxy(oldTargetLabel);
			if (targetLabel != oldTargetLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 34, oldTargetLabel, targetLabel));
			}
		}
		return targetLabel;
	}

	public LabelEditModel getTargetLabelRaw() {
		return targetLabel;
	}

	public void setTargetLabel(LabelEditModel newTargetLabel) {
		LabelEditModel oldTargetLabel = targetLabel;
		targetLabel = newTargetLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldTargetLabel, targetLabel));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 33:
				// The resolve flag chooses between the resolving getter and the raw field.
				if (resolve) return getSourceLabel();
				return getSourceLabelRaw();
			case 34:
				if (resolve) return getTargetLabel();
				return getTargetLabelRaw();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 33:
				setSourceLabel((LabelEditModel)newValue);
				return;
			case 34:
				setTargetLabel((LabelEditModel)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 33:
				// Unsetting stores null, which eIsSet then reports as not set.
				setSourceLabel((LabelEditModel)null);
				return;
			case 34:
				setTargetLabel((LabelEditModel)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 33:
				return sourceLabel != null;
			case 34:
				return targetLabel != null;
		}
		return super.eIsSet(featureID);
	}

}
