/*
 * Edit model whose label reads and writes the name of its underlying element when one is set, and
 * otherwise falls back to the inherited label handling.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AggregateEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * @see AggregateEditModel
 */
public class AggregateEditModelImpl extends AbstractAggregateEditModel implements
		AggregateEditModel {

	@Override
	public void setLabel(String s) {
		if (element != null) {
			getDelegate().setName(s);
			return;
		}
		super.setLabel(s);
	}

	@Override
	public String getLabel() {
		// Unlike setLabel, reading also requires the element's target to be non-null before it
		// delegates to the element's name.
		if (element != null && element.getTarget() != null) {
			return getDelegate().getName();
		}
		return super.getLabel();
	}

	private Named getDelegate() {
		return (Named) element;
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.AGGREGATE_EDIT_MODEL;
	}

}
