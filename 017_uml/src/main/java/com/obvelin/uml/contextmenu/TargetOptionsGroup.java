/*
 * Shows the checkboxes for the target end of a link: the five shared ones plus four that only this
 * end has. refresh reads the target-side flags from the dialog's sourceState object, as the other
 * groups do. apply runs on every toggle; it stores all nine flags back there and copies them onto
 * each pending link-create command.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class TargetOptionsGroup extends OptionsGroupBase {

	public TargetOptionsGroup(DependencyOptionsPage parent, Composite parentComp, GridData data) {
		super(parent, parentComp, data, Messages.get(827));
	}

	@Override
	public void createButtons(Composite comp) {
		// The shared boxes are created first, then the four extra ones below them in the vertical
		// row.
		super.createButtons(comp);

		// These fields are set during the base constructor's createButtons call, so refresh and
		// addListeners there find them non-null.
		targetOwnedBySourceButton = new Button(comp, SWT.CHECK);
		targetOwnedBySourceButton.setText(Messages.get(111));

		addedBySourceButton = new Button(comp, SWT.CHECK);
		addedBySourceButton.setText(Messages.get(112));

		targetAddedToClientButton = new Button(comp, SWT.CHECK);
		targetAddedToClientButton.setText(Messages.get(312));

		addedToSupplierButton = new Button(comp, SWT.CHECK);
		addedToSupplierButton.setText(Messages.get(113));
	}

	@Override
	public void refresh() {
		super.refresh();

		// The four extra boxes are set straight from the state before the shared value fields are
		// loaded. Each box is set exactly once, so this order does not change the result.
		targetOwnedBySourceButton.setSelection(owner.sourceState.isTargetOwnedBySource());
		addedBySourceButton.setSelection(owner.sourceState.isTargetAddedBySource());
		targetAddedToClientButton.setSelection(owner.sourceState.isTargetAddedToClient());
		addedToSupplierButton.setSelection(owner.sourceState.isTargetAddedToSupplier());

		navigableValue = owner.sourceState.isTargetNavigable();
		finalValue = owner.sourceState.isTargetFinal();
		ownedValue = owner.sourceState.isTargetOwned();
		sourceValue = owner.sourceState.isTargetSource();
		deriveUnionValue = owner.sourceState.isTargetDeriveUnion();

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
		boolean ownedBySource = targetOwnedBySourceButton.getSelection();
		boolean addedBySource = addedBySourceButton.getSelection();
		boolean addedToClient = targetAddedToClientButton.getSelection();
		boolean addedToSupplier = addedToSupplierButton.getSelection();

		// Record modifications
		owner.sourceState.setTargetNavigable(navigable);
		owner.sourceState.setTargetOwned(owned);
		owner.sourceState.setTargetSource(isSource);
		owner.sourceState.setTargetFinal(isFinal);
		owner.sourceState.setTargetDeriveUnion(isDeriveUnion);
		owner.sourceState.setTargetOwnedBySource(ownedBySource);
		owner.sourceState.setTargetAddedBySource(addedBySource);
		owner.sourceState.setTargetAddedToClient(addedToClient);
		owner.sourceState.setTargetAddedToSupplier(addedToSupplier);

		// Apply to each pending command
		for (LinkCreateCommand command : (Collection<LinkCreateCommand>) owner.sourceState.getCommands()) {
			// The commands come from sourceState's collection. The five shared flags go to each
			// command's target options, and the four extra ones are set on the command itself.
			command.getTargetOptions().setNavigable(navigable);
			command.getTargetOptions().setOwned(owned);
			command.getTargetOptions().setSource(isSource);
			command.getTargetOptions().setFinal(isFinal);
			command.getTargetOptions().setDeriveUnion(isDeriveUnion);
			command.setTargetOwnedBySource(ownedBySource);
			command.setTargetAddedBySource(addedBySource);
			command.setTargetAddedToClient(addedToClient);
			command.setTargetAddedToSupplier(addedToSupplier);
		}
	}
}
