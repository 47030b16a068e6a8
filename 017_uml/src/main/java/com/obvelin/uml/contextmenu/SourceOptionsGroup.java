/*
 * Shows the checkboxes for the source end of a link: the five shared ones plus two that only this
 * end has. refresh loads the source-side flags from the dialog's sourceState. apply is called on
 * every toggle; it stores all seven flags back into that state and copies them onto each pending
 * link-create command.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class SourceOptionsGroup extends OptionsGroupBase {

	public SourceOptionsGroup(DependencyOptionsPage parent, Composite parentComp, GridData data) {
		super(parent, parentComp, data, Messages.get(99));
	}

	@Override
	public void createButtons(Composite comp) {
		// The shared boxes are created first, so the two extra ones appear below them in the
		// vertical row layout.
		super.createButtons(comp);

		// Created here because the base constructor calls createButtons, which makes these buttons
		// non-null before refresh and addListeners run.
		ownedBySourceButton = new Button(comp, SWT.CHECK);
		ownedBySourceButton.setText(Messages.get(1126));

		addedToClientButton = new Button(comp, SWT.CHECK);
		addedToClientButton.setText(Messages.get(1128));
	}

	@Override
	public void refresh() {
		super.refresh();

		navigableValue = owner.sourceState.isSourceNavigable();
		finalValue = owner.sourceState.isSourceFinal();
		ownedValue = owner.sourceState.isSourceOwned();
		sourceValue = owner.sourceState.isSourceSource();
		deriveUnionValue = owner.sourceState.isSourceDeriveUnion();

		// The two extra boxes are set straight from the state, without going through the value
		// fields.
		ownedBySourceButton.setSelection(owner.sourceState.isSourceOwnedBySource());
		addedToClientButton.setSelection(owner.sourceState.isSourceAddedToClient());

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
		boolean ownedBySource = ownedBySourceButton.getSelection();
		boolean addedToClient = addedToClientButton.getSelection();

		// Record modifications
		owner.sourceState.setSourceNavigable(navigable);
		owner.sourceState.setSourceOwned(owned);
		owner.sourceState.setSourceSource(isSource);
		owner.sourceState.setSourceFinal(isFinal);
		owner.sourceState.setSourceDeriveUnion(isDeriveUnion);
		owner.sourceState.setSourceOwnedBySource(ownedBySource);
		owner.sourceState.setSourceAddedToClient(addedToClient);

		// Apply to each pending command
		for (LinkCreateCommand command : (Collection<LinkCreateCommand>) owner.sourceState.getCommands()) {
			// The five shared flags go to each command's source options, while the two extra ones
			// are set on the command itself.
			command.getSourceOptions().setNavigable(navigable);
			command.getSourceOptions().setOwned(owned);
			command.getSourceOptions().setSource(isSource);
			command.getSourceOptions().setFinal(isFinal);
			command.getSourceOptions().setDeriveUnion(isDeriveUnion);
			command.setSourceOwnedBySource(ownedBySource);
			command.setSourceAddedToClient(addedToClient);
		}
	}
}
