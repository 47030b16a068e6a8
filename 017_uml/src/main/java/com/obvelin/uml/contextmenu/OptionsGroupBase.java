/*
 * Provides the bordered group of checkboxes shared by the source, target and model option panels
 * of the dependency dialog. The constructor builds the widgets through createButtons, fills them
 * through refresh, and then hooks each existing button to apply. A subclass that adds buttons must
 * create them in createButtons so that they are enabled and listened to. The value fields hold the
 * flags that refresh last read from the dialog's state.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public abstract class OptionsGroupBase extends Composite {
	public Button navigableButton;

	public Button sourceButton;

	public Button ownedButton;

	public Button finalButton;

	public Button deriveUnionButton;

	/**
	 * The six end-specific buttons below stay null unless a subclass creates them, which is why
	 * every use in this class checks for null.
	 */
	public Button targetOwnedBySourceButton;

	public Button addedBySourceButton;

	public Button targetAddedToClientButton;

	public Button addedToSupplierButton;

	public Button ownedBySourceButton;

	public Button addedToClientButton;

	public final DependencyOptionsPage owner;

	public boolean navigableValue, ownedValue, sourceValue, finalValue, deriveUnionValue;

	public OptionsGroupBase(DependencyOptionsPage parent, Composite composite,
			GridData data, String msg) {
		super(composite, SWT.NONE);
		this.owner = parent;

		setLayoutData(data);
		setLayout(new GridLayout());

		Group group = new Group(this, SWT.NONE);
		// The group gets its own GridData rather than the one passed in, which already belongs to
		// this composite. SWT layout data is not meant to be shared between controls.
		group.setLayoutData(data = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.FILL_BOTH));
		group.setText(msg);

		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		rowLayout.marginLeft = 5;
		rowLayout.marginRight = 5;
		rowLayout.marginTop = 5;
		rowLayout.marginBottom = 5;
		group.setLayout(rowLayout);

		// createButtons and refresh are overridable and run before the subclass constructor has
		// finished. Overrides may therefore rely only on state set before this point, such as
		// owner.
		createButtons(group);

		refresh();
		// Listeners are added last, once the boxes hold their initial state.
		addListeners();
	}

	public abstract void apply();

	private void addListeners() {

		SelectionListener listener = new SelectionListener() {
			public void widgetSelected(SelectionEvent se) {
				// Any toggle re-applies all the boxes at once, so the state and the pending
				// commands follow each click.
				apply();
			}

			public void widgetDefaultSelected(SelectionEvent se) {
			}
		};

		navigableButton.addSelectionListener(listener);
		ownedButton.addSelectionListener(listener);
		sourceButton.addSelectionListener(listener);
		finalButton.addSelectionListener(listener);
		deriveUnionButton.addSelectionListener(listener);
		if (ownedBySourceButton != null)
			ownedBySourceButton.addSelectionListener(listener);
		if (addedToClientButton != null)
			addedToClientButton.addSelectionListener(listener);
		if (targetOwnedBySourceButton != null)
			targetOwnedBySourceButton.addSelectionListener(listener);
		if (addedBySourceButton != null)
			addedBySourceButton.addSelectionListener(listener);
		if (targetAddedToClientButton != null)
			targetAddedToClientButton.addSelectionListener(listener);
		if (addedToSupplierButton != null)
			addedToSupplierButton.addSelectionListener(listener);
	}

	public void createButtons(Composite group) {
		navigableButton = new Button(group, SWT.CHECK);
		navigableButton.setText(Messages.get(103));

		ownedButton = new Button(group, SWT.CHECK);
		ownedButton.setText(Messages.get(102));

		sourceButton = new Button(group, SWT.CHECK);
		sourceButton.setText(Messages.get(101));

		finalButton = new Button(group, SWT.CHECK);
		finalButton.setText(Messages.get(100));

		deriveUnionButton = new Button(group, SWT.CHECK);
		deriveUnionButton.setText(Messages.get(107));
	}

	public void refresh() {
		// Enablement depends only on read-only mode. The subclass overrides set the selections
		// after this call.
		boolean enable = !owner.isReadOnly();
		navigableButton.setEnabled(enable);
		ownedButton.setEnabled(enable);
		sourceButton.setEnabled(enable);
		finalButton.setEnabled(enable);
		deriveUnionButton.setEnabled(enable);
		if (ownedBySourceButton != null)
			ownedBySourceButton.setEnabled(enable);
		if (addedToClientButton != null)
			addedToClientButton.setEnabled(enable);
		if (targetOwnedBySourceButton != null)
			targetOwnedBySourceButton.setEnabled(enable);
		if (addedBySourceButton != null)
			addedBySourceButton.setEnabled(enable);
		if (targetAddedToClientButton != null)
			targetAddedToClientButton.setEnabled(enable);
		if (addedToSupplierButton != null)
			addedToSupplierButton.setEnabled(enable);
	}
}
