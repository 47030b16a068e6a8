/*
 * Shows the five shared checkboxes for the model-level link flags. refresh copies the model flags
 * from the dialog's sourceState into the value fields and the boxes. apply runs on every toggle;
 * it writes the boxes back into that state and into the model options of each pending link-create
 * command.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import java.util.Collection;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class ModelOptionsGroup extends OptionsGroupBase {

	public ModelOptionsGroup(DependencyOptionsPage parent, Composite parentComp, GridData data) {
		super(parent, parentComp, data, Messages.get(110));
	}

	@Override
	public void refresh() {
		// The base refresh runs first and sets each box's enablement from the dialog's read-only
		// flag.
		super.refresh();

		navigableValue = owner.sourceState.isModelNavigable();
		finalValue = owner.sourceState.isModelFinal();
		ownedValue = owner.sourceState.isModelOwned();
		sourceValue = owner.sourceState.isModelSource();
		deriveUnionValue = owner.sourceState.isModelDeriveUnion();

		navigableButton.setSelection(navigableValue);
		ownedButton.setSelection(ownedValue);
		sourceButton.setSelection(sourceValue);
		finalButton.setSelection(finalValue);
		deriveUnionButton.setSelection(deriveUnionValue);
	}

	@Override
	public void apply() {

		boolean navigable = navigableButton.getSelection();
		boolean owned = ownedButton.getSelection();
		boolean isSource = sourceButton.getSelection();
		boolean isFinal = finalButton.getSelection();
		boolean isDeriveUnion = deriveUnionButton.getSelection();

		// Record modifications
		owner.sourceState.setModelNavigable(navigableButton.getSelection());
		owner.sourceState.setModelOwned(ownedButton.getSelection());
		owner.sourceState.setModelSource(sourceButton.getSelection());
		owner.sourceState.setModelFinal(finalButton.getSelection());
		owner.sourceState.setModelDeriveUnion(deriveUnionButton.getSelection());

		// Apply to each pending command
		for (LinkCreateCommand command : (Collection<LinkCreateCommand>) owner.sourceState.getCommands()) {
			// Every pending command receives the same five values, so all of them end up with
			// identical model options.
			command.getModelOptions().setNavigable(navigable);
			command.getModelOptions().setOwned(owned);
			command.getModelOptions().setSource(isSource);
			command.getModelOptions().setFinal(isFinal);
			command.getModelOptions().setDeriveUnion(isDeriveUnion);
		}
	}
}
