/*
 * Modal dialog that edits one ClassDiagramOptions object in place. It covers which link kinds are
 * shown, as a bit mask, and which neighbour classifiers appear, as a scope and a level.
 * createDialogArea builds a wire-show group of three check boxes and a scope group with a
 * read-only combo and a numeric spinner, and each is loaded from options. Each check box toggle
 * writes the mask back to options through widgetSelected, while scope and level are written only
 * in okPressed, together with a final mask write.
 */
package com.obvelin.uml;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import com.obvelin.uml.dialogs.NumericSpinner;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.TextFieldUtil;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.swt.SWT;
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

public class ClassDiagramOptionsDialog extends TitleAreaDialog implements
		SelectionListener {

	/**
	 * The caller's object, held by reference, so every write here is visible to the caller.
	 */
	private ClassDiagramOptions options;

	// option blocks
	private Button publicButton, protectedButton, dependencyButton;

	private Combo scopeCombo;

	private NumericSpinner levelField;

	/**
	 * Each index constant is the position of its label in the combo's item array, and
	 * saveScopeAndLevel switches on those positions.
	 */
	private static final String SCOPE_ITEM_0_LABEL = Messages
			.getMessage(862);

	private static final int SCOPE_ITEM_0_INDEX = 0;

	private static final String SCOPE_ITEM_1_LABEL = Messages
			.getMessage(936);

	private static final int SCOPE_ITEM_1_INDEX = 1;

	private static final String SCOPE_ITEM_2_LABEL = Messages
			.getMessage(937);

	private static final int SCOPE_ITEM_2_INDEX = 2;

	public ClassDiagramOptionsDialog(ClassDiagramOptions options) {

		super(UMLPlugin.getActiveWorkbenchShell());
		this.options = options;
		// Adds maximize and resize to the default dialog shell style.
		setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
	}

	@Override
	public Control createDialogArea(Composite parent) {
		getShell().setText(Messages.getMessage(999));
		setTitle(Messages.getMessage(999));
		setMessage(Messages.getMessage(998));

		// The new container is placed inside the area that TitleAreaDialog supplies, below its
		// title and message.
		Composite parentComposite = (Composite) super.createDialogArea(parent);

		Composite container = new Composite(parentComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		int columnCount = 1;
		int marginLeft = 3;
		int marginRight = 3;
		layout.numColumns = columnCount;
		layout.marginLeft = marginLeft;
		layout.marginRight = marginRight;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createWireShowGroup(container);
		createScopeGroup(container);

		return container;
	}

	private void createWireShowGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		int columnCount = 3;
		int marginHeight = 10;
		int marginWidth = 10;

		GridLayout layout = new GridLayout();
		layout.numColumns = columnCount;
		layout.marginHeight = marginHeight;
		layout.marginWidth = marginWidth;
		group.setLayout(layout);

		group.setText(Messages.getMessage(331));

		// The mask is read once, and the three boxes take their initial states from it.
		int wireShowOptions = options.getVisibilityLevel();

		publicButton = new Button(group, SWT.CHECK);
		publicButton
				.setSelection(WireShowOption.includesAssociation(wireShowOptions));
		publicButton.setText(Messages.getMessage(642));
		publicButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		protectedButton = new Button(group, SWT.CHECK);
		protectedButton
				.setSelection(WireShowOption.includesInheritance(wireShowOptions));
		protectedButton.setText(Messages.getMessage(643));
		protectedButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		dependencyButton = new Button(group, SWT.CHECK);
		dependencyButton
				.setSelection(WireShowOption.includesAssociation(wireShowOptions));
		dependencyButton.setText(Messages.getMessage(641));
		dependencyButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		dependencyButton
				.setSelection(WireShowOption.includesDependance(wireShowOptions));
		// The box is disabled only when neither dependency preference (class or package
		// definition) is on, and it is then forced off.
		if (!UMLPreferences.isDependencyOption6() && !UMLPreferences.isDependencyOption7()) {
			dependencyButton.setSelection(false);
			dependencyButton.setEnabled(false);
		}

		// Listeners are added after the initial selections are set, so setting them up does not
		// trigger a save.
		publicButton.addSelectionListener(this);
		protectedButton.addSelectionListener(this);
		dependencyButton.addSelectionListener(this);

		// Writes the mask as soon as the boxes hold their initial states, so options matches what
		// is shown before the user touches anything. For example, if the dependency box was forced
		// off while association and inheritance are on, the mask becomes 2 | 1 = 3.
		saveWireShowOptions();
	}

	private void createScopeGroup(Composite parent) {
		Group classifierGroup = new Group(parent, SWT.NONE);
		classifierGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		int columnCount = 2;
		int marginHeight = 10;
		int marginWidth = 10;

		GridLayout layout = new GridLayout();
		layout.numColumns = columnCount;
		layout.marginHeight = marginHeight;
		layout.marginWidth = marginWidth;
		classifierGroup.setLayout(layout);

		final String neighbourClassifiersText = Messages
				.getMessage(1000);
		classifierGroup.setText(neighbourClassifiersText);

		Composite scopeContainer = new Composite(classifierGroup, SWT.NONE);
		scopeContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout scopeLayout = new GridLayout();
		int scopeLayoutColumnCount = 2;
		scopeLayout.numColumns = scopeLayoutColumnCount;
		scopeContainer.setLayout(scopeLayout);

		Label scopeLabel = new Label(scopeContainer, SWT.NONE);
		scopeLabel.setText(Messages.getMessage(844));

		scopeCombo = new Combo(scopeContainer, SWT.READ_ONLY);
		scopeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		scopeCombo.setItems(new String[] { SCOPE_ITEM_0_LABEL,
				SCOPE_ITEM_1_LABEL, SCOPE_ITEM_2_LABEL });

		// A scope value of 2 selects the first label, 3 selects the second, and any other value
		// selects the third.
		switch (this.options.getShowScope().getValue()) {
		case SCOPE_ITEM_0_INDEX + 2:
			TextFieldUtil.setComboValue(scopeCombo, SCOPE_ITEM_0_LABEL);
			break;
		case SCOPE_ITEM_1_INDEX + 2:
			TextFieldUtil.setComboValue(scopeCombo, SCOPE_ITEM_1_LABEL);
			break;
		default:
			TextFieldUtil.setComboValue(scopeCombo, SCOPE_ITEM_2_LABEL);
		}
		Composite levelContainer = new Composite(classifierGroup, SWT.NONE);
		levelContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout levelLayout = new GridLayout();
		int levelLayoutColumnCount = 2;
		levelLayout.numColumns = levelLayoutColumnCount;
		levelContainer.setLayout(levelLayout);

		Label levelLabel = new Label(levelContainer, SWT.NONE);
		levelLabel.setText(Messages.getMessage(938));

		levelField = new NumericSpinner(levelContainer, SWT.NONE);
		levelField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The spinner accepts -1 as its lowest value.
		levelField.setMinimum(-1);
		levelField.setValue(options.getLevel());
	}

	/**
	 * Index 0 maps to inPackage and index 1 to inProject. Any other index, including the -1 that
	 * SWT returns when nothing is selected, maps to all.
	 */
	private void saveScopeAndLevel() {
		options.setLevel(levelField.getValue());
		switch (scopeCombo.getSelectionIndex()) {
		case SCOPE_ITEM_0_INDEX:
			options.setShowScope(ShowScope.inPackage);
			break;
		case SCOPE_ITEM_1_INDEX:
			options.setShowScope(ShowScope.inProject);
			break;
		default:
			options.setShowScope(ShowScope.all);
		}
	}

	/**
	 * publicButton sets bit 2, protectedButton bit 1 and dependencyButton bit 4. For example, the
	 * first and third boxes checked give 2 | 4 = 6.
	 */
	private void saveWireShowOptions() {
		int wireShowOptions = 0;
		if (publicButton.getSelection()) {
			wireShowOptions |= 2;
		}
		if (protectedButton.getSelection()) {
			wireShowOptions |= 1;
		}
		if (dependencyButton.getSelection()) {
			wireShowOptions |= 4;
		}
		// setVisibilityLevel is called only when the mask actually changes.
		if (options.getVisibilityLevel() != wireShowOptions) {
			options.setVisibilityLevel(wireShowOptions);
		}
	}

	@Override
	public void okPressed() {
		// The mask and then scope and level are written before the dialog closes with the OK
		// return code.
		saveWireShowOptions();
		saveScopeAndLevel();
		super.okPressed();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Each toggle writes the mask to options at once, not only when OK is pressed.
		saveWireShowOptions();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Handled the same way as a normal selection, so a default selection also rewrites the
		// mask.
		saveWireShowOptions();
	}

}
