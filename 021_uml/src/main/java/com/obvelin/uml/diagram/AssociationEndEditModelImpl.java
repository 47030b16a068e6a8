package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.ui.editors.editmodel.AggregationType;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jdt.core.Flags;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Association End Edit Model</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.obvelin.uml.diagram.AssociationEndEditModelImpl#getMultiplicityLabel <em>Multiplicity Label</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AssociationEndEditModelImpl#getNameLabel <em>Name Label</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AssociationEndEditModelImpl#getOrderingLabel <em>Ordering Label</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AssociationEndEditModelImpl#getAggregationType <em>Aggregation Type</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AssociationEndEditModelImpl#getScopeKind <em>Scope Kind</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AssociationEndEditModelImpl#isNavigable <em>Navigable</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AssociationEndEditModelImpl#getOrderingKind <em>Ordering Kind</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AssociationEndEditModelImpl#getChangeability <em>Changeability</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AssociationEndEditModelImpl#getMultiplicity <em>Multiplicity</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AssociationEndEditModelImpl#getFlags <em>Flags</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class AssociationEndEditModelImpl extends AnchoredWireEnd implements AssociationEndEditModel {
	/**
	 * The cached value of the '{@link #getMultiplicityLabel() <em>Multiplicity Label</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMultiplicityLabel()
	 * @generated
	 * @ordered
	 */
	public LabelEditModel multiplicityLabel = null;

	/**
	 * The cached value of the '{@link #getNameLabel() <em>Name Label</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNameLabel()
	 * @generated
	 * @ordered
	 */
	public LabelEditModel nameLabel = null;

	/**
	 * The cached value of the '{@link #getOrderingLabel() <em>Ordering Label</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderingLabel()
	 * @generated
	 * @ordered
	 */
	public LabelEditModel orderingLabel = null;

	/**
	 * The default value of the '{@link #getAggregationType() <em>Aggregation Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAggregationType()
	 * @generated
	 * @ordered
	 */
	public static final AggregationType DEFAULT_AGGREGATION_KIND = AggregationType.NONE;

	/**
	 * The cached value of the '{@link #getAggregationType() <em>Aggregation Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAggregationType()
	 * @generated
	 * @ordered
	 */
	public AggregationType aggregationKind = DEFAULT_AGGREGATION_KIND;

	/**
	 * The default value of the '{@link #getScopeKind() <em>Scope Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScopeKind()
	 * @generated
	 * @ordered
	 */
	public static final int DEFAULT_SCOPE_KIND = 0;

	/**
	 * The cached value of the '{@link #getScopeKind() <em>Scope Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScopeKind()
	 * @generated
	 * @ordered
	 */
	public int scopeKind = DEFAULT_SCOPE_KIND;

	/**
	 * The default value of the '{@link #isNavigable() <em>Navigable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNavigable()
	 * @generated
	 * @ordered
	 */
	public static final boolean DEFAULT_NAVIGABLE = false;

	/**
	 * The cached value of the '{@link #isNavigable() <em>Navigable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNavigable()
	 * @generated
	 * @ordered
	 */
	public boolean navigable = DEFAULT_NAVIGABLE;

	/**
	 * The default value of the '{@link #getOrderingKind() <em>Ordering Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderingKind()
	 * @generated
	 * @ordered
	 */
	public static final int DEFAULT_ORDERING_KIND = 0;

	/**
	 * The cached value of the '{@link #getOrderingKind() <em>Ordering Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderingKind()
	 * @generated
	 * @ordered
	 */
	public int orderingKind = DEFAULT_ORDERING_KIND;

	/**
	 * The default value of the '{@link #getChangeability() <em>Changeability</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChangeability()
	 * @generated
	 * @ordered
	 */
	public static final int DEFAULT_CHANGEABILITY = 0;

	/**
	 * The cached value of the '{@link #getChangeability() <em>Changeability</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChangeability()
	 * @generated
	 * @ordered
	 */
	public int changeability = DEFAULT_CHANGEABILITY;

	/**
	 * The default value of the '{@link #getMultiplicity() <em>Multiplicity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMultiplicity()
	 * @generated
	 * @ordered
	 */
	public static final Multiplicity DEFAULT_MULTIPLICITY = null;

	/**
	 * The cached value of the '{@link #getMultiplicity() <em>Multiplicity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMultiplicity()
	 * @generated
	 * @ordered
	 */
	public Multiplicity multiplicity = DEFAULT_MULTIPLICITY;

	/**
	 * The default value of the '{@link #getFlags() <em>Flags</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFlags()
	 * @generated
	 * @ordered
	 */
	public static final int DEFAULT_FLAGS = 0;

	/**
	 * The cached value of the '{@link #getFlags() <em>Flags</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFlags()
	 * @generated
	 * @ordered
	 */
	public int flags = DEFAULT_FLAGS;

	/**
	 * Sets the model and applies the anchors of the labels.
	 * @param model a given instance.
	 * @generated NOT
	 */
	public void setGraphicalModel(GraphicalEditModel model) {
		super.setGraphicalModel(model);
		applyLabelAnchor(multiplicityLabel);
		applyLabelAnchor(nameLabel);
        applyLabelAnchor(orderingLabel);
	}
	
	/**
	 * Relocates the labels that are not fixed along the given points.
	 * @generated NOT
	 */
	public void setPoints(PointList list) {
		if (multiplicityLabel != null &&  !multiplicityLabel.isFixed()) {
			LabelAnchorType.relocate(multiplicityLabel, list);
		}
		if (nameLabel != null && !nameLabel.isFixed()) {
			LabelAnchorType.relocate(nameLabel, list);
		}
		if (orderingLabel != null && !orderingLabel.isFixed()) {
			LabelAnchorType.relocate(orderingLabel, list);
		}
	}

    /**
     * Clear all labels
     */
    public void clearLabels() {
        setNavigable(false);
        setNameLabel(null);
        setMultiplicityLabel(null);
        setOrderingLabel(null);
    }
    
	/**
	 * Uses a qualifier locator when a qualifier attribute is present.
	 * @generated NOT
	 */
	public ConnectorLocator createLocator() {
	    QualifierAttributeEditModel qualifierAttribute = getQualifierAttribute();
	    if(qualifierAttribute!=null){
	        return new QualifierConnectorLocator(qualifierAttribute);
	    }
		return super.createLocator();
	}
	
	public QualifierAttributeEditModel getQualifierAttribute() {
		for(Object obj : getChildren()){
			if(obj instanceof QualifierAttributeEditModel){
				return (QualifierAttributeEditModel)obj;	
			}
		}
		return null;
	}
	
	/**
	 * Fixes the labels and updates those that were not fixed yet.
	 * @generated NOT
	 */
	public void refresh() {
		if (multiplicityLabel != null) {
			boolean wasFixed = multiplicityLabel.isFixed();
			multiplicityLabel.setFixed(true);
			if (!wasFixed) {
				multiplicityLabel.update();
			}
		}
		
		if (nameLabel != null) {
			boolean wasFixed = nameLabel.isFixed();
			nameLabel.setFixed(true);
			if (!wasFixed) {
				nameLabel.update();
			}
		}
		
		if (orderingLabel != null) {
			boolean wasFixed = orderingLabel.isFixed();
			orderingLabel.setFixed(true);
			if (!wasFixed) {
				orderingLabel.update();
			}
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ASSOCIATION_END_EDIT_MODEL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AggregationType getAggregationType() {
		return aggregationKind;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAggregationType(AggregationType newAggregationKind) {
		AggregationType oldAggregationKind = aggregationKind;
		aggregationKind = newAggregationKind == null ? DEFAULT_AGGREGATION_KIND : newAggregationKind;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldAggregationKind,
					aggregationKind));
		}
		refreshDiagram();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getScopeKind() {
		return scopeKind;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setScopeKind(int newScopeKind) {
		if (scopeKind == newScopeKind) {
			return;
		}
		if (eContainer() != null) {
			if (orderingKind != 0) {
				if (orderingLabel == null) {
					orderingLabel = createLabel();
				}
				orderingLabel.setName("{order}");
			} else if (orderingLabel != null) {
				removeLabel(orderingLabel);
				orderingLabel = null;
			}
		}
		int oldScopeKind = scopeKind;
		scopeKind = newScopeKind;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldScopeKind,
					scopeKind));
		}
		refreshDiagram();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isNavigable() {
		return navigable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setNavigable(boolean newNavigable) {
		boolean oldNavigable = navigable;
		navigable = newNavigable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldNavigable,
					navigable));
		}
		refreshDiagram();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getOrderingKind() {
		return orderingKind;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOrderingKind(int newOrderingKind) {
		if (orderingKind == newOrderingKind) {
			return;
		}
		if (eContainer() != null) {
			if (newOrderingKind == 0) {
				if (orderingLabel != null) {
					removeLabel(orderingLabel);
					orderingLabel = null;
				}
			} else {
				if (orderingLabel == null) {
					orderingLabel = createLabel();
				}
				orderingLabel.setName("{order}");
			}
		}
		int oldOrderingKind = orderingKind;
		orderingKind = newOrderingKind;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldOrderingKind,
					orderingKind));
		}
		refreshDiagram();
	}

	/**
	 * Answers whether the underlying element is changeable.
	 */
	public boolean isChangeable() {
		if (element != null) {
			return ((IAssociationEndEditPart) element).isChangeable();
		}
		return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getChangeability() {
		return changeability;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setChangeability(int newChangeability) {
		int oldChangeability = changeability;
		changeability = newChangeability;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 40, oldChangeability,
					changeability));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Multiplicity getMultiplicity() {
		return multiplicity;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMultiplicity(Multiplicity newMultiplicity) {
		if (newMultiplicity == null) {
			if (multiplicityLabel != null) {
				removeLabel(multiplicityLabel);
				multiplicityLabel = null;
			}
		} else if (multiplicityLabel == null) {
			multiplicityLabel = createLabel();
		}

		Multiplicity oldMultiplicity = multiplicity;
		multiplicity = newMultiplicity;
		
		if (multiplicityLabel != null) {
			multiplicityLabel.setName(multiplicity.getCardinality());
		}
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 41, oldMultiplicity,
					multiplicity));
		}
		refreshDiagram();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getFlags() {
		return flags;
	}

	/**
	 * Returns the visibility name.
	 * @return a name.
	 * @generated NOT
	 */
	public String getVisibilityName() {
		if (element == null) {
			return "";
		}
		final EditModelLabelProvider labelProvider = getDiagramModel().getLabelProvider();
		if (Flags.isProtected(flags)) {
			return labelProvider.getDescription();
		}
		if (Flags.isPublic(flags)) {
			return labelProvider.getTitle();
		}
		if (Flags.isPrivate(flags)) {
			return labelProvider.getTooltip();
		}
		return labelProvider.getLabel();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFlags(int newFlags) {
		int oldFlags = flags;
		flags = newFlags;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldFlags, flags));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 33 :
				if (resolve) {
					return getMultiplicityLabel();
				}
				return basicGetMultiplicityLabel();
			case 34 :
				if (resolve) {
					return getNameLabel();
				}
				return basicGetNameLabel();
			case 35 :
				if (resolve) {
					return getOrderingLabel();
				}
				return basicGetOrderingLabel();
			case 36 :
				return getAggregationType();
			case 37 :
				return new Integer(getScopeKind());
			case 38 :
				return isNavigable() ? Boolean.TRUE : Boolean.FALSE;
			case 39 :
				return new Integer(getOrderingKind());
			case 40 :
				return new Integer(getChangeability());
			case 41 :
				return getMultiplicity();
			case 42 :
				return new Integer(getFlags());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 33 :
				setMultiplicityLabel((LabelEditModel)newValue);
				return;
			case 34 :
				setNameLabel((LabelEditModel)newValue);
				return;
			case 35 :
				setOrderingLabel((LabelEditModel)newValue);
				return;
			case 36 :
				setAggregationType((AggregationType)newValue);
				return;
			case 37 :
				setScopeKind(((Integer)newValue).intValue());
				return;
			case 38 :
				setNavigable(((Boolean)newValue).booleanValue());
				return;
			case 39 :
				setOrderingKind(((Integer)newValue).intValue());
				return;
			case 40 :
				setChangeability(((Integer)newValue).intValue());
				return;
			case 41 :
				setMultiplicity((Multiplicity)newValue);
				return;
			case 42 :
				setFlags(((Integer)newValue).intValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 33 :
				setMultiplicityLabel((LabelEditModel)null);
				return;
			case 34 :
				setNameLabel((LabelEditModel)null);
				return;
			case 35 :
				setOrderingLabel((LabelEditModel)null);
				return;
			case 36 :
				setAggregationType(DEFAULT_AGGREGATION_KIND);
				return;
			case 37 :
				setScopeKind(DEFAULT_SCOPE_KIND);
				return;
			case 38 :
				setNavigable(DEFAULT_NAVIGABLE);
				return;
			case 39 :
				setOrderingKind(DEFAULT_ORDERING_KIND);
				return;
			case 40 :
				setChangeability(DEFAULT_CHANGEABILITY);
				return;
			case 41 :
				setMultiplicity(DEFAULT_MULTIPLICITY);
				return;
			case 42 :
				setFlags(DEFAULT_FLAGS);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 33 :
				return multiplicityLabel != null;
			case 34 :
				return nameLabel != null;
			case 35 :
				return orderingLabel != null;
			case 36 :
				return aggregationKind != DEFAULT_AGGREGATION_KIND;
			case 37 :
				return scopeKind != DEFAULT_SCOPE_KIND;
			case 38 :
				return navigable != DEFAULT_NAVIGABLE;
			case 39 :
				return orderingKind != DEFAULT_ORDERING_KIND;
			case 40 :
				return changeability != DEFAULT_CHANGEABILITY;
			case 41 :
				return DEFAULT_MULTIPLICITY == null ? multiplicity != null : !DEFAULT_MULTIPLICITY.equals(multiplicity);
			case 42 :
				return flags != DEFAULT_FLAGS;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public LabelEditModel getMultiplicityLabel() {
		if (multiplicityLabel != null && multiplicityLabel.eIsProxy()) {
			InternalEObject oldMultiplicityLabel = (InternalEObject)multiplicityLabel;
			multiplicityLabel = (LabelEditModel)eResolveProxy(oldMultiplicityLabel);
			if (multiplicityLabel != oldMultiplicityLabel) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33, oldMultiplicityLabel,
							multiplicityLabel));
				}
			}
		}
		return multiplicityLabel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public LabelEditModel basicGetMultiplicityLabel() {
		return multiplicityLabel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setMultiplicityLabel(LabelEditModel newMultiplicityLabel) {
		if (newMultiplicityLabel == multiplicityLabel) {
			return;
		}
		if (multiplicityLabel != null) {
			removeLabel(multiplicityLabel);
		}
		LabelEditModel oldMultiplicityLabel = multiplicityLabel;
		multiplicityLabel = newMultiplicityLabel;
		if (multiplicityLabel != null) {
			addLabel(multiplicityLabel);
		}

		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldMultiplicityLabel,
					multiplicityLabel));
		}
		refreshDiagram();
	}
	
    /**
     * Sets the multiplicity label text.
     * @param text the text of multiplicity.
     * @generated NOT
     */
	public void setMultiplicityText(String text) {
	    if(this.eContainer() != null && multiplicityLabel == null){
            multiplicityLabel = createLabel();
		}
		if (multiplicityLabel != null) {
			multiplicityLabel.setName(text);
		}
	    refreshDiagram();
    }
	
    /**
     * Refresh the Diagram.
     * @generated NOT
     */
	public void refreshDiagram() {
		final GraphicalEditModel gem = getOwner();
		if(gem != null){
			gem.update();				
		}
    }
	
    /**
     * Overrides this method to update name label.
     * @generated NOT
     */
    public void setName(String name) {
        super.setName(name);
        updateNameLabel();
    }

    /**
     * Updates name label.
     * @generated NOT
     */
    public void updateNameLabel() {
        if (isNavigable()||(getName()!=null && !getName().equals(""))) {
            setNameText(new StringBuffer(String.valueOf(getVisibilityName())).append(getName() == null ? "" : getName()).toString());
        } 
    }
    
	/**
	 * Sets the name text.
	 * @param text a given text.
	 * @generated NOT
	 */
	public void setNameText(String text) {
		 if(eContainer() == null){
			 return;
		 }
        if (nameLabel == null)  {
        	if(element == null){
        		return;
        	}
        	nameLabel = createLabel();
        	nameLabel.setName(text);
        } else {
            if (text == null) {
            	 removeLabel(nameLabel);
                nameLabel = null;
            } else {
            	nameLabel.setName(text);
            }
        }
        refreshDiagram();
    }
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public LabelEditModel getNameLabel() {
		if (nameLabel != null && nameLabel.eIsProxy()) {
			InternalEObject oldNameLabel = (InternalEObject)nameLabel;
			nameLabel = (LabelEditModel)eResolveProxy(oldNameLabel);
			if (nameLabel != oldNameLabel) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 34, oldNameLabel,
							nameLabel));
				}
			}
		}
		return nameLabel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public LabelEditModel basicGetNameLabel() {
		return nameLabel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setNameLabel(LabelEditModel newNameLabel) {
		if (newNameLabel == nameLabel) {
			return;
		}
		if (nameLabel != null) {
			removeLabel(nameLabel);
		}
		if (newNameLabel != null) {
			addLabel(newNameLabel);
		}
		LabelEditModel oldNameLabel = nameLabel;
		nameLabel = newNameLabel;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldNameLabel,
					nameLabel));
		}
		refreshDiagram();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public LabelEditModel getOrderingLabel() {
		if (orderingLabel != null && orderingLabel.eIsProxy()) {
			InternalEObject oldOrderingLabel = (InternalEObject)orderingLabel;
			orderingLabel = (LabelEditModel)eResolveProxy(oldOrderingLabel);
			if (orderingLabel != oldOrderingLabel) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 35, oldOrderingLabel,
							orderingLabel));
				}
			}
		}
		return orderingLabel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public LabelEditModel basicGetOrderingLabel() {
		return orderingLabel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOrderingLabel(LabelEditModel newOrderingLabel) {
		if (newOrderingLabel == orderingLabel) {
			return;
		}
		if (orderingLabel != null) {
			removeLabel(orderingLabel);
		}
		if (newOrderingLabel != null) {
			addLabel(newOrderingLabel);
		}
		LabelEditModel oldOrderingLabel = orderingLabel;
		orderingLabel = newOrderingLabel;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 35,
					oldOrderingLabel, orderingLabel));
		}
		refreshDiagram();
	}

	/**
	 * Returns a string with the attribute values.
	 * @return This instance's string result.
	 * @generated NOT
	 */
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (aggregationKind: ");
		result.append(aggregationKind);
		result.append(", scopeKind: ");
		result.append(scopeKind);
		result.append(", navigable: ");
		result.append(navigable);
		result.append(", orderingKind: ");
		result.append(orderingKind);
		result.append(", changeability: ");
		result.append(changeability);
		result.append(", multiplicity: ");
		result.append(multiplicity);
		result.append(", flags: ");
		result.append(flags);
		result.append(')');
		return result.toString();
	}
}
// AssociationEndEditModelImpl
