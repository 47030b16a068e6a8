/*
 * Dialog for choosing which kinds of wires a diagram shows and how far that showing reaches. The
 * three checkboxes are folded into a bitmask that is written to ShowOptionsModel as soon as any of
 * them changes. The scope combo and limit spinner are written only when okPressed runs. A modal
 * dialog runs under a busy indicator and returns the dialog's code, while a modeless one opens
 * without blocking, applies its options straight away and returns OK. The initial widget state is
 * read from ShowOptionsModel, and createResult builds its result from DialogSettings.
 */
package com.obvelin.uml.configuration;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class WireOptionsDialog extends EditDialog implements SelectionListener {

	/**
	 * The modal property of the dialog; false indicates modeless
	 */
	private boolean modal = DialogSettings.isModal();

	/*
	 * View Group
	 */
	private Button directButton;
	private Button indirectButton;
	private Button hiddenButton;

	/*
	 * Scope Group
	 */
	private Combo scopeCombo;
	private NumberSpinner limitSpinner;

	/**
	 * Combo labels and their positions; createScopeGroup places each label at its index and
	 * applyScope maps the selected index back to a ShowScope.
	 */
	private static final String SCOPE_ITEM_FIRST = Messages.getString(862);
	private static final int SCOPE_INDEX_FIRST = 0;

	private static final String SCOPE_ITEM_SECOND = Messages.getString(936);
	private static final int SCOPE_INDEX_SECOND = 1;

	private static final String SCOPE_ITEM_DEFAULT = Messages.getString(937);
	private static final int SCOPE_INDEX_DEFAULT = 2;

	public WireOptionsDialog(DiagramEditModel model) {
		super(model);
	}

	@Override
	public OptionsResult createResult() {
		return new OptionsResult(DialogSettings.getWireShowOptions(), DialogSettings
				.getShowScope(), DialogSettings.getLimit());
	}

	/**
	 * Opens the dialog. A modeless dialog applies its options right away.
	 */
	@Override
	public int open() {
		// Loads options for the diagram before either kind of dialog opens.
		options = loadOptions(diagramModel);
		if (modal) {
			BusyIndicator.showWhile(null, new Runnable() {
				public void run() {
					runDialog(WireOptionsDialog.this);
				}
			});
			return getReturnCode();
		} else {
			// Opening without blocking returns at once, so okPressed runs right after the dialog
			// appears and the current widget state is applied before the user edits anything.
			setBlockOnOpen(false);
			openDialog();
			okPressed();
			return OK;
		}
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Control result = super.createDialogArea(parent);
		createContents((Composite) result);
		return result;
	}

	public void createContents(Composite parent) {
		// Create the Visibility Group
		createVisibilityGroup(parent);
		// Create the Scope Group

		createScopeGroup(parent);
	}

	private void createVisibilityGroup(Composite parent) {
		Group visibilityGroup = new Group(parent, SWT.NONE);
		visibilityGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gridLayout = new GridLayout();
		// Three columns put the three checkboxes on one row.
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 10;
		gridLayout.marginWidth = 10;
		visibilityGroup.setLayout(gridLayout);
		visibilityGroup.setText(Messages.getString(331));

		int wireShowOptions = ShowOptionsModel.getWireShowOptions();

		directButton = new Button(visibilityGroup, SWT.CHECK);
		directButton.setSelection(WireShowOption
				.isDirectShown(wireShowOptions));
		directButton.setText(Messages.getString(642));
		directButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		indirectButton = new Button(visibilityGroup, SWT.CHECK);
		indirectButton.setSelection(WireShowOption.isIndirectShown(wireShowOptions));
		indirectButton.setText(Messages.getString(643));
		indirectButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		hiddenButton = new Button(visibilityGroup, SWT.CHECK);
		hiddenButton.setSelection(WireShowOption
				.isDirectShown(wireShowOptions));
		hiddenButton.setText(Messages.getString(641));
		hiddenButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hiddenButton.setSelection(WireShowOption.isHiddenShown(wireShowOptions));
		// When hidden wires are neither enabled nor allowed in the preferences, the box is
		// unchecked and locked, so bit 4 stays clear.
		if (!UMLPreferences.isHiddenWiresEnabled()&&
				!UMLPreferences.isHiddenWiresAllowed()) {
			hiddenButton.setSelection(false);
			hiddenButton.setEnabled(false);
		}
		directButton.addSelectionListener(this);
		indirectButton.addSelectionListener(this);
		hiddenButton.addSelectionListener(this);

		// Writes the initial checkbox state back at once, so the model drops the hidden flag when
		// the box was forced off.
		applyWireOptions();
	}

	private void createScopeGroup(Composite parent) {
		Group scopeGroup = new Group(parent, SWT.NONE);
		scopeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gridLayout = new GridLayout();
		// Two columns place the combo row and the spinner row side by side.
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 10;
		gridLayout.marginWidth = 10;
		scopeGroup.setLayout(gridLayout);
		scopeGroup.setText(Messages.getString(1000));

		Composite combocomposite = new Composite(scopeGroup, SWT.NONE);
		combocomposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		combocomposite.setLayout(layout);

		Label label = new Label(combocomposite, SWT.NONE);
		label.setText(Messages.getString(844));
		scopeCombo = new Combo(combocomposite, SWT.READ_ONLY);
		scopeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		String[] items = new String[3];
		items[SCOPE_INDEX_FIRST] = SCOPE_ITEM_FIRST;
		items[SCOPE_INDEX_SECOND] = SCOPE_ITEM_SECOND;
		items[SCOPE_INDEX_DEFAULT] = SCOPE_ITEM_DEFAULT;
		scopeCombo.setItems(items);

		// Scope value 2 selects the first item, 3 the second, and any other value the default
		// item.
		switch (ShowOptionsModel.getShowScope().getValue()) {
		case 2:
			ComboHelper.select(scopeCombo,
					SCOPE_ITEM_FIRST);
			break;
		case 3:
			ComboHelper.select(scopeCombo,
					SCOPE_ITEM_SECOND);
			break;
		default:
			ComboHelper.select(scopeCombo,
					SCOPE_ITEM_DEFAULT);
		}

		Composite spinnerComposite = new Composite(scopeGroup, SWT.NONE);
		spinnerComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout spinnerGridLayout = new GridLayout();
		spinnerGridLayout.numColumns = 2;
		spinnerComposite.setLayout(spinnerGridLayout);

		Label limitLabel = new Label(spinnerComposite, SWT.NONE);
		limitLabel.setText(Messages.getString(938));
		limitSpinner = new NumberSpinner(spinnerComposite, SWT.NONE);
		limitSpinner.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Lowest value the spinner accepts is -1; the initial value comes from ShowOptionsModel.
		limitSpinner.setMinimum(-1);
		limitSpinner.setSelection(ShowOptionsModel.getLimit());
	}

	// Utility Methods
	private void applyWireOptions() {
		// Bit 2 for direct, 1 for indirect, 4 for hidden; e.g. direct and hidden checked gives 6.
		int wireShowOptions = 0;
		if (directButton.getSelection()) {
			wireShowOptions |= 2;
		}
		if (indirectButton.getSelection()) {
			wireShowOptions |= 1;
		}
		if (hiddenButton.getSelection()) {
			wireShowOptions |= 4;
		}
		// The model is written only when the mask changed.
		if (ShowOptionsModel.getWireShowOptions() != wireShowOptions) {
			ShowOptionsModel.setWireShowOptions(wireShowOptions);
		}
	}

	private void applyScope() {
		ShowOptionsModel.setLimit(limitSpinner.getSelection());
		// Index 0 gives ONLY, 1 SELECTION, and anything else, including -1 for no selection, ALL.
		switch (scopeCombo.getSelectionIndex()) {
		case SCOPE_INDEX_FIRST:
			ShowOptionsModel.setShowScope(ShowScope.ONLY);
			break;
		case SCOPE_INDEX_SECOND:
			ShowOptionsModel.setShowScope(ShowScope.SELECTION);
			break;
		default:
			ShowOptionsModel.setShowScope(ShowScope.ALL);
		}
	}

	@Override
	public void okPressed() {
		// Applies both groups before the base handling, since the scope settings are not written
		// anywhere else.
		applyWireOptions();
		applyScope();
		super.okPressed();
	}

	public void widgetSelected(SelectionEvent e) {
		applyWireOptions();
	}

	/**
	 * Default selection on a checkbox is handled like a plain selection.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		applyWireOptions();
	}

	/**
	 * Opens the given dialog; open runs it inside the busy indicator for the modal case.
	 */
	public static void runDialog(WireOptionsDialog dialog) {
		dialog.openDialog();
	}
}
