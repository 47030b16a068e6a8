/*
 * Edits an aggregate's display name through its delegate, cast to NamedEditable, when one is
 * attached, and falls back to the inherited name otherwise.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AggregateEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * The Class AggregateEditModelImpl.
 */
public class AggregateEditModelImpl extends DelegatingSchemaEditModel implements AggregateEditModel {
	
	@Override
	public void setDisplayName(String displayName) {
		// Writing the name needs only a delegate, while reading it also needs the delegate's
		// element to be non-null.
		if (delegate != null) {
			getNamedEditable().setName(displayName);
		} else {
			super.setDisplayName(displayName);
		}
	}

	@Override
	public String getDisplayName() {
		if ((delegate != null) && (delegate.getElement() != null)) {
			return getNamedEditable().getElementName();
		}
		return super.getDisplayName();
	}

	/**
	 * Gets the named editable.
	 * 
	 * @return the named editable
	 */
	private NamedEditable getNamedEditable() {
		// Throws ClassCastException if the delegate does not implement NamedEditable.
		return ((NamedEditable) delegate);
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.AGGREGATE_EDIT_MODEL;
	}

}
