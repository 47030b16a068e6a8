/*
 * EMF model object for one end of a sequence message, holding four optional labels as features 33
 * to 36. Feature 33 is messageLabel, 34 is lowerLabel (accessed through getNameLabel), 35 is
 * upperLabel (getStereotypeLabel) and 36 is guardLabel (getReturnLabel). The eGet, eSet, eUnset
 * and eIsSet switches map these IDs to the accessors and pass every other ID to BaseEditModel.
 * Labels are anchored with LabelAnchorType.ALL when created and again whenever the parent changes.
 * setPoints moves only labels that are not auto-sized. The text setters create their label on
 * first use and then write to it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SequenceEndEditModelImpl extends BaseEditModel implements
		SequenceEndEditModel {
	public MessageLabelEditModel messageLabel = null;
	public LabelEditModel lowerLabel = null;
	public LabelEditModel upperLabel = null;
	public MessageLabelEditModel guardLabel = null;

	/**
	 * The anchors are reapplied after super.setParent so that every existing label keeps ALL
	 * anchoring on its new parent. Labels that are null are skipped inside updateLabelAnchor.
	 */
	@Override
	public void setParent(GraphicalEditModel parent) {
		super.setParent(parent);
		updateLabelAnchor(messageLabel);
		updateLabelAnchor(lowerLabel);
		updateLabelAnchor(upperLabel);
		updateLabelAnchor(guardLabel);
	}

	@Override
	public void updateLabelAnchor(LabelEditModel label) {
		if (label != null) {
			label.setAnchorType(LabelAnchorType.ALL);
		}
	}

	/**
	 * Labels made through this override start with ALL anchoring, which is why setNumber and
	 * setGuard need no separate anchoring step.
	 */
	@Override
	public LabelEditModel createLabel() {
		LabelEditModel label = super.createLabel();
		label.setAnchorType(LabelAnchorType.ALL);
		return label;
	}

	/**
	 * Only labels whose auto-size flag is off are repositioned along the new points; auto-sized
	 * labels are not moved here.
	 */
	@Override
	public void setPoints(PointList points) {
		if (messageLabel != null && !messageLabel.isAutoSize()) {
			LabelAnchorType.placeLabel(messageLabel, points);
		}
		if (lowerLabel != null && !lowerLabel.isAutoSize()) {
			LabelAnchorType.placeLabel(lowerLabel, points);
		}
		if (upperLabel != null && !upperLabel.isAutoSize()) {
			LabelAnchorType.placeLabel(upperLabel, points);
		}
		if (guardLabel != null && !guardLabel.isAutoSize()) {
			LabelAnchorType.placeLabel(guardLabel, points);
		}
	}

	/**
	 * The label is first centered on p0. Its OffsetX scales the segment length, while its OffsetY
	 * value (held in offsetx) is a fixed shift across the segment. Example: p0=(100,50),
	 * p1=(200,50), size 40x20, OffsetX 0.5 and OffsetY 10. Centering gives (80,40); the segment
	 * runs right, so x becomes 80+50=130 and y becomes 40-10=30, giving (130,30).
	 */
	public void placeLabel(LabelEditModel label, Point p0, Point p1) {
		double offsetx = label.getOffsetY();
		int x = p1.x - p0.x;
		Point location = label.getLocation2();
		location.x = p0.x - label.getSize().width / 2;
		location.y = p0.y - label.getSize().height / 2;
		// On a vertical segment the proportional shift moves along y and the fixed shift moves
		// along x.
		if (p0.x == p1.x) {// a recursion call
			int a = p1.y - p0.y;
			location.x += (int) offsetx;
			location.y += (int) (a * label.getOffsetX());
		} else if (p0.x > p1.x) {
			location.x += (int) (x * label.getOffsetX());
			location.y += (int) offsetx;
		} else {
			location.x += (int) (x * label.getOffsetX());
			location.y -= (int) offsetx;
		}
		// Negative coordinates are clamped to 0, but only on the path where the computed location
		// differs from the label's current one.
		if (!location.equals(label.getLocation2())) {
			if (location.x < 0) {
				location.x = 0;
			}
			if (location.y < 0) {
				location.y = 0;
			}
			label.setLocation(location);
		}
	}

	/**
	 * Every existing label has auto-size switched on. Only labels that were previously not
	 * auto-sized are refreshed, so that they lay out again under the new mode.
	 */
	@Override
	public void refreshLocation() {
		if (messageLabel != null) {
			boolean auto = messageLabel.isAutoSize();
			messageLabel.setAutoSize(true);
			if(!auto){
				messageLabel.refresh();
			}
		}
		if (lowerLabel != null) {
			boolean auto = lowerLabel.isAutoSize();
			lowerLabel.setAutoSize(true);
			if(!auto){
				lowerLabel.refresh();
			}			
		}
		if (upperLabel != null) {
			boolean auto = upperLabel.isAutoSize();
			upperLabel.setAutoSize(true);
			if(!auto){
				upperLabel.refresh();
			}
		}
		if (guardLabel != null) {
			boolean auto = guardLabel.isAutoSize();
			guardLabel.setAutoSize(true);
			if(!auto){
				guardLabel.refresh();
			}
		}
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SEQUENCE_END_EDIT_MODEL;
	}

	/**
	 * A proxy label is resolved and stored back into the field. A RESOLVE notification for feature
	 * 33 is sent only when resolution returned a different object and listeners require
	 * notifications.
	 */
	public MessageLabelEditModel getMessageLabel() {
		if (messageLabel != null && messageLabel.eIsProxy()) {
			InternalEObject oldMessageLabel = (InternalEObject) messageLabel;
			messageLabel = (MessageLabelEditModel) eResolveProxy(oldMessageLabel);
			if (messageLabel != oldMessageLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							33,
							oldMessageLabel, messageLabel));
			}
		}
		return messageLabel;
	}

	/**
	 * Returns the field without resolving proxies; eGet uses this when resolve is false.
	 */
	public MessageLabelEditModel basicGetMessageLabel() {
		return messageLabel;
	}

	/**
	 * Stores the label and sends a SET notification carrying the old and new values. The label is
	 * not added as a child here; setMessageText does that.
	 */
	public void setMessageLabel(MessageLabelEditModel newMessageLabel) {
		MessageLabelEditModel oldMessageLabel = messageLabel;
		messageLabel = newMessageLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					33, oldMessageLabel,
					messageLabel));
	}

	/**
	 * Resolves and returns lowerLabel under feature 34, following the same pattern as
	 * getMessageLabel.
	 */
	public LabelEditModel getNameLabel() {
		if (lowerLabel != null && lowerLabel.eIsProxy()) {
			InternalEObject oldNameLabel = (InternalEObject) lowerLabel;
			lowerLabel = (LabelEditModel) eResolveProxy(oldNameLabel);
			if (lowerLabel != oldNameLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							34, oldNameLabel,
							lowerLabel));
			}
		}
		return lowerLabel;
	}

	public LabelEditModel basicGetLowerLabel() {
		return lowerLabel;
	}

	public void setNameLabel(LabelEditModel newNameLabel) {
		LabelEditModel oldNameLabel = lowerLabel;
		lowerLabel = newNameLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					34, oldNameLabel, lowerLabel));
	}

	/**
	 * Resolves and returns upperLabel under feature 35.
	 */
	public LabelEditModel getStereotypeLabel() {
		if (upperLabel != null && upperLabel.eIsProxy()) {
			InternalEObject oldStereotypeLabel = (InternalEObject) upperLabel;
			upperLabel = (LabelEditModel) eResolveProxy(oldStereotypeLabel);
			if (upperLabel != oldStereotypeLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							35,
							oldStereotypeLabel, upperLabel));
			}
		}
		return upperLabel;
	}

	public LabelEditModel basicGetUpperLabel() {
		return upperLabel;
	}

	public void setStereotypeLabel(LabelEditModel newStereotypeLabel) {
		LabelEditModel oldStereotypeLabel = upperLabel;
		upperLabel = newStereotypeLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					35, oldStereotypeLabel,
					upperLabel));
	}

	/**
	 * Resolves and returns guardLabel under feature 36.
	 */
	public MessageLabelEditModel getReturnLabel() {
		if (guardLabel != null && guardLabel.eIsProxy()) {
			InternalEObject oldReturnLabel = (InternalEObject) guardLabel;
			guardLabel = (MessageLabelEditModel) eResolveProxy(oldReturnLabel);
			if (guardLabel != oldReturnLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							36, oldReturnLabel,
							guardLabel));
			}
		}
		return guardLabel;
	}

	public MessageLabelEditModel basicGetGuardLabel() {
		return guardLabel;
	}

	public void setReturnLabel(MessageLabelEditModel newReturnLabel) {
		MessageLabelEditModel oldReturnLabel = guardLabel;
		guardLabel = newReturnLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					36, oldReturnLabel,
					guardLabel));
	}

	/**
	 * The resolve flag chooses between the resolving getter and the basicGet accessor for IDs 33
	 * to 36.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 33:
			if (resolve)
				return getMessageLabel();
			return basicGetMessageLabel();
		case 34:
			if (resolve)
				return getNameLabel();
			return basicGetLowerLabel();
		case 35:
			if (resolve)
				return getStereotypeLabel();
			return basicGetUpperLabel();
		case 36:
			if (resolve)
				return getReturnLabel();
			return basicGetGuardLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 33:
			setMessageLabel((MessageLabelEditModel) newValue);
			return;
		case 34:
			setNameLabel((LabelEditModel) newValue);
			return;
		case 35:
			setStereotypeLabel((LabelEditModel) newValue);
			return;
		case 36:
			setReturnLabel((MessageLabelEditModel) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the setters with null, so a SET notification is still sent.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 33:
			setMessageLabel((MessageLabelEditModel) null);
			return;
		case 34:
			setNameLabel((LabelEditModel) null);
			return;
		case 35:
			setStereotypeLabel((LabelEditModel) null);
			return;
		case 36:
			setReturnLabel((MessageLabelEditModel) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Tests the fields directly, without resolving proxies.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 33:
			return messageLabel != null;
		case 34:
			return lowerLabel != null;
		case 35:
			return upperLabel != null;
		case 36:
			return guardLabel != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * The first call creates the message label from the controller's factory, registers it through
	 * the setter and adds it as a child. Later calls reuse that label.
	 */
	public void setMessageText(String name) {
		if (messageLabel == null) {
			setMessageLabel(getController().getEditModelFactory()
					.createMessageLabel());
			addChild(messageLabel);
		}
		messageLabel.setText(name);
		messageLabel.refresh();// make sure show it.
	}

	/**
	 * A missing upperLabel is created with createLabel and assigned to the field directly rather
	 * than through setStereotypeLabel, so no SET notification is sent and no child is added.
	 */
	public void setNumber(String number) {
		if (upperLabel == null) {
			upperLabel = createLabel();
		}
		upperLabel.setDisplayName(number);
		upperLabel.refresh();
	}

	/**
	 * The guard text goes into lowerLabel, the feature-34 label, which is created lazily in the
	 * same way as in setNumber.
	 */
	public void setGuard(String guard) {
		if (lowerLabel == null) {
			lowerLabel = createLabel();
		}
		lowerLabel.setDisplayName(guard);
		lowerLabel.refresh();
	}

	/**
	 * guardLabel is created and added as a child on first use. The parent is cast to a sequence
	 * message, and a missing parent counts as statement type none, which blanks both the display
	 * name and the text. Otherwise a type named call with signature "run()" displays "call ( run()
	 * )", while the text keeps "run()".
	 */
	public void setSignature(String signature) {
		if (guardLabel == null) {
			setReturnLabel(getController().getEditModelFactory()
					.createMessageLabel());
			addChild(guardLabel);
		}
		SequenceMessageEditModel msg = (SequenceMessageEditModel) getParent();
		StatementType st = msg == null ? StatementType.none : msg
				.getStatementType();
		if (StatementType.none.equals(st)) {// not show the signature if the
			// statement type is none
			signature = "";
			guardLabel.setDisplayName("");
		} else {
			guardLabel.setDisplayName(new StringBuffer(50).append(st.getName())
					.append(" ( ").append(signature).append(" )").toString());
		}

		guardLabel.setText(signature);
		guardLabel.refresh();
	}
}
