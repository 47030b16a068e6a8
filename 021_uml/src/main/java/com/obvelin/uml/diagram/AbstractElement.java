package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Abstract Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public abstract class AbstractElement extends AbstractAggregateEditModel implements RobustnessItemEditModel {

	/**
	 * Gets the simple name of the Robustness item.
	 * 
	 * @return the name.
	 * @generated NOT
	 */
	public String getLabel() {
        if (element == null) {
            return "";//$NON-NLS-1$
        }
        TypeSelectable sel = (TypeSelectable) element;
        return sel.getSimpleName();
	}
    
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass eStaticClass() {
		return RobustnessPackage.Literals.ROBUSTNESS_ITEM_EDIT_MODEL;
	}

}
