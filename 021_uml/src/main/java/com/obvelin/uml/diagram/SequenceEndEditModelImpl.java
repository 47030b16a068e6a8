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

public class SequenceEndEditModelImpl extends AnchoredWireEnd implements SequenceEndEditModel {
	/**
	 * Creates an instance of '
	 * <em><b>Sequence End Edit Model</b></em>'.
	 * 
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public SequenceEndEditModelImpl() {
		super();
	}

	/**
	 * Attaches to the given model and applies the sequence end anchor to all
	 * labels.
	 * 
	 * @param parent the model
	 */
	@Override
	public void attach(GraphicalEditModel parent) {
		super.attach(parent);
		applyLabelAnchor(messageLabel);
		applyLabelAnchor(nameLabel);
		applyLabelAnchor(stereotypeLabel);
		applyLabelAnchor(statementLabel);
	}

	/**
	 * Apply anchor.
	 * 
	 * @param label the label
	 */
	public void applyLabelAnchor(LabelEditModel label) {
		if (label != null)
			label.setAnchorType(LabelAnchorType.SEQUENCE_END);
	}

	/**
	 * Creates a label anchored at the sequence end.
	 * 
	 * @return LabelEditModel
	 */
	public LabelEditModel createLabel() {
		LabelEditModel label = super.createLabel();
		label.setAnchorType(LabelAnchorType.SEQUENCE_END);
		return label;
	}

	/**
	 * Called when points are changed. Passes the PointList to every label
	 * whose visible flag is not set.
	 * 
	 * @param points
	 */
	public void setPoints(PointList points) {
		if (messageLabel != null && !messageLabel.isVisible())
			LabelAnchorType.relocate(messageLabel, points);

		if (nameLabel != null && !nameLabel.isVisible())
			LabelAnchorType.relocate(nameLabel, points);

		if (stereotypeLabel != null && !stereotypeLabel.isVisible())
			LabelAnchorType.relocate(stereotypeLabel, points);

		if (statementLabel != null && !statementLabel.isVisible())
			LabelAnchorType.relocate(statementLabel, points);
	}

	/**
	 * Support vertical label display.
	 * 
	 * @param label the label
	 * @param anchor the anchor
	 * @param connectionCenter the connection center
	 */
	public void positionLabel(LabelEditModel label, Point anchor, Point connectionCenter) {
		double yOffset = label.getOffset();
		int xSpan = connectionCenter.x - anchor.x;
		Point newLocation = label.getLocation();
		// Assign x as centered on anchor point
		newLocation.x = anchor.x - label.getSize().width / 2;
		newLocation.y = anchor.y - label.getSize().height / 2;
		if (anchor.x == connectionCenter.x) {
			int ySpan = connectionCenter.y - anchor.y;
			newLocation.x += (int) yOffset;
			newLocation.y = newLocation.y + (int) (ySpan * label.getRatio());
		} else if (anchor.x > connectionCenter.x) {
			newLocation.x += (int) (xSpan * label.getRatio());
			newLocation.y += (int) yOffset;
		} else {
			newLocation.x += (int) (xSpan * label.getRatio());
			newLocation.y -= (int) yOffset;
		}
		if (!newLocation.equals(label.getLocation())) {
			if (newLocation.x < 0)
				newLocation.x = 0;
			if (newLocation.y < 0)
				newLocation.y = 0;
			label.setLocation(newLocation);
		}
	}

	/**
	 * Refresh.
	 */
	public void refresh() {
		if (messageLabel != null) {
			boolean visible = messageLabel.isVisible();
			messageLabel.setVisible(true);
			if (visible == false)
				messageLabel.update();
		}
		if (nameLabel != null) {
			boolean visible = nameLabel.isVisible();
			nameLabel.setVisible(true);
			if (visible == false)
				nameLabel.update();
		}
		if (stereotypeLabel != null) {
			boolean visible = stereotypeLabel.isVisible();
			stereotypeLabel.setVisible(true);
			if (visible == false)
				stereotypeLabel.update();
		}
		if (statementLabel != null) {
			boolean visible = statementLabel.isVisible();
			statementLabel.setVisible(true);
			if (visible == false)
				statementLabel.update();
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SEQUENCE_END_EDIT_MODEL;
	}

	/**
	 * The cached value of the '{@link #getMessageLabel() <em>Message Label</em>}
	 * ' reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMessageLabel()
	 * @generated
	 * @ordered
	 */
	public MessageLabelEditModel messageLabel = null;

	/**
	 * Returns the value of '<em><b>Message Label</b></em>' reference. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Message Label</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of '<em>Message Label</em>' reference.
	 * @see #setMessageLabel(MessageLabelEditModel)
	 * @model
	 * @generated
	 */
	public MessageLabelEditModel getMessageLabel() {
		if (messageLabel != null && messageLabel.eIsProxy()) {
			InternalEObject oldMessageLabel = (InternalEObject) messageLabel;
			messageLabel = (MessageLabelEditModel) eResolveProxy(oldMessageLabel);
			if (messageLabel != oldMessageLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							33, oldMessageLabel, messageLabel));
			}
		}
		return messageLabel;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public MessageLabelEditModel basicGetMessageLabel() {
		return messageLabel;
	}

	/**
	 * Sets the value of '
	 * {@link com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel#getMessageLabel
	 * <em>Message Label</em>}' reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param newMessageLabel the new value of the '<em>Message Label</em>' reference.
	 * @see #getMessageLabel()
	 * @generated
	 */
	public void setMessageLabel(MessageLabelEditModel newMessageLabel) {
		MessageLabelEditModel oldMessageLabel = messageLabel;
		messageLabel = newMessageLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					33, oldMessageLabel, messageLabel));
	}

	/**
	 * The cached value of the '{@link #getNameLabel() <em>Name Label</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getNameLabel()
	 * @generated
	 * @ordered
	 */
	public LabelEditModel nameLabel = null;

	/**
	 * Returns the value of '<em><b>Name Label</b></em>' reference. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Name Label</em>' reference isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of '<em>Name Label</em>' reference.
	 * @see #setNameLabel(LabelEditModel)
	 * @model
	 * @generated
	 */
	public LabelEditModel getNameLabel() {
		if (nameLabel != null && nameLabel.eIsProxy()) {
			InternalEObject oldNameLabel = (InternalEObject) nameLabel;
			nameLabel = (LabelEditModel) eResolveProxy(oldNameLabel);
			if (nameLabel != oldNameLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							34, oldNameLabel, nameLabel));
			}
		}
		return nameLabel;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public LabelEditModel basicGetNameLabel() {
		return nameLabel;
	}

	/**
	 * Sets the value of '
	 * {@link com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel#getNameLabel
	 * <em>Name Label</em>}' reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param newNameLabel the new value of the '<em>Name Label</em>' reference.
	 * @see #getNameLabel()
	 * @generated
	 */
	public void setNameLabel(LabelEditModel newNameLabel) {
		LabelEditModel oldNameLabel = nameLabel;
		nameLabel = newNameLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					34, oldNameLabel, nameLabel));
	}

	/**
	 * The cached value of the '{@link #getStereotypeLabel() <em>Stereotype Label</em>}
	 * ' reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStereotypeLabel()
	 * @generated
	 * @ordered
	 */
	public LabelEditModel stereotypeLabel = null;

	/**
	 * Returns the value of '<em><b>Stereotype Label</b></em>' reference. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Stereotype Label</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of '<em>Stereotype Label</em>' reference.
	 * @see #setStereotypeLabel(LabelEditModel)
	 * @model
	 * @generated
	 */
	public LabelEditModel getStereotypeLabel() {
		if (stereotypeLabel != null && stereotypeLabel.eIsProxy()) {
			InternalEObject oldStereotypeLabel = (InternalEObject) stereotypeLabel;
			stereotypeLabel = (LabelEditModel) eResolveProxy(oldStereotypeLabel);
			if (stereotypeLabel != oldStereotypeLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							35, oldStereotypeLabel,
							stereotypeLabel));
			}
		}
		return stereotypeLabel;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public LabelEditModel basicGetStereotypeLabel() {
		return stereotypeLabel;
	}

	/**
	 * Sets the value of '
	 * {@link com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel#getStereotypeLabel
	 * <em>Stereotype Label</em>}' reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param newStereotypeLabel the new value of the '<em>Stereotype Label</em>' reference.
	 * @see #getStereotypeLabel()
	 * @generated
	 */
	public void setStereotypeLabel(LabelEditModel newStereotypeLabel) {
		LabelEditModel oldStereotypeLabel = stereotypeLabel;
		stereotypeLabel = newStereotypeLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					35, oldStereotypeLabel, stereotypeLabel));
	}

	/**
	 * The cached value of the '{@link #getStatementLabel() <em>Statement Label</em>}
	 * ' reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStatementLabel()
	 * @generated
	 * @ordered
	 */
	public MessageLabelEditModel statementLabel = null;

	/**
	 * Returns the value of '<em><b>Statement Label</b></em>' reference. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Statement Label</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of '<em>Statement Label</em>' reference.
	 * @see #setStatementLabel(MessageLabelEditModel)
	 * @model
	 * @generated
	 */
	public MessageLabelEditModel getStatementLabel() {
		if (statementLabel != null && statementLabel.eIsProxy()) {
			InternalEObject oldStatementLabel = (InternalEObject) statementLabel;
			statementLabel = (MessageLabelEditModel) eResolveProxy(oldStatementLabel);
			if (statementLabel != oldStatementLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							36, oldStatementLabel,
							statementLabel));
			}
		}
		return statementLabel;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public MessageLabelEditModel basicGetStatementLabel() {
		return statementLabel;
	}

	/**
	 * Sets the value of '
	 * {@link com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel#getStatementLabel
	 * <em>Statement Label</em>}' reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param newStatementLabel the new value of the '<em>Statement Label</em>' reference.
	 * @see #getStatementLabel()
	 * @generated
	 */
	public void setStatementLabel(MessageLabelEditModel newStatementLabel) {
		MessageLabelEditModel oldStatementLabel = statementLabel;
		statementLabel = newStatementLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					36, oldStatementLabel, statementLabel));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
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
			return basicGetNameLabel();
		case 35:
			if (resolve)
				return getStereotypeLabel();
			return basicGetStereotypeLabel();
		case 36:
			if (resolve)
				return getStatementLabel();
			return basicGetStatementLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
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
			setStatementLabel((MessageLabelEditModel) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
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
			setStatementLabel((MessageLabelEditModel) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 33:
			return messageLabel != null;
		case 34:
			return nameLabel != null;
		case 35:
			return stereotypeLabel != null;
		case 36:
			return statementLabel != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Sets the message text.
	 * 
	 * @param text the new message text
	 */
	public void setMessageText(String text) {
		if (messageLabel == null) {
			setMessageLabel(getDiagram().getFactory().createMessageLabel());
			addLabel(messageLabel);
		}
		messageLabel.setMessage(text);
		messageLabel.update();
	}

	/**
	 * Sets the stereotype text.
	 * 
	 * @param text the new stereotype text
	 */
	public void setStereotypeText(String text) {
		if (stereotypeLabel == null)
			stereotypeLabel = createLabel();
		stereotypeLabel.setText(text);
		stereotypeLabel.update();
	}

	/**
	 * Sets the name text.
	 * 
	 * @param text the new name text
	 */
	public void setNameText(String text) {
		if (nameLabel == null)
			nameLabel = this.createLabel();
		nameLabel.setText(text);
		nameLabel.update();
	}

	/**
	 * Sets the statement text. Incorporate the statement name into the text
	 * 
	 * @param text the new statement text
	 */
	public void setStatementText(String text) {
		if (statementLabel == null) {
			setStatementLabel(getDiagram().getFactory().createMessageLabel());
			addLabel(statementLabel);
		}
		SequenceMessageEditModel msgEM = (SequenceMessageEditModel)getParentModel();
		StatementType statementType = (msgEM == null? StatementType.NONE : msgEM.getStatementType());
		if(StatementType.NONE.equals(statementType)) {
			text = "";
			statementLabel.setText("");
		} else {
			statementLabel.setText(new StringBuffer(50).append(statementType.getName()).append(" ( ").append(text).append(" )").toString());//$NON-NLS-1$ //$NON-NLS-2$
		}
		statementLabel.setMessage(text);
		statementLabel.update();
	}
}
