package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Robustness Item</b></em>'.
 */
public abstract class RobustnessItemEditModelImpl extends EditModelElement
		implements RobustnessItemEditModel {
	/**
	 * Abstract, so it is built only as part of a boundary, controller or entity.
	 */
	protected RobustnessItemEditModelImpl() {
		super();
	}

	/**
	 * Returns the name of the underlying element, or an empty string when
	 * there is no element.
	 */
	public String getName() {
		// A non-null element must be a NamedElement2, or this throws ClassCastException.
		return element == null ? "" : ((NamedElement2) element).getName();
	}

	@Override
	protected EClass eStaticClass() {
		return RobustnessPackage.Literals.ROBUSTNESS_ITEM_EDIT_MODEL;
	}

} //RobustnessItemEditModelImpl
