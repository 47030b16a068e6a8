/*
 * Shows a checked tree dialog with an extra group of three check boxes that edit the show options
 * of a class diagram. The ModuleEditModel constructor first chains to the Shell constructor, which
 * sets the title and message. It then resolves the class diagram model and keeps its options
 * object. The boxes are set from that object's bit set when the dialog area is built, and
 * okPressed packs their states back into a new bit set before the dialog closes. applyModel passes
 * the checked tree the root node built by the content provider.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Option for the Class Diagram
 */
public class ClassDiagramOptionsDialog2 extends CheckedTreeDialog {
	private Button firstOptionButton;
	private Button thirdOptionButton;
	private Button secondOptionButton;
	/**
	 * Options object returned by the diagram, through which every read and write of the show bits
	 * goes; only the ModuleEditModel constructor sets it, and it must be set before
	 * createDialogArea runs.
	 */
	private ClassDiagramOptions options;

	/**
	 * Constructor.
	 * 
	 * @param editModel
	 *            the edit model.
	 */
	public ClassDiagramOptionsDialog2(ModuleEditModel editModel) {
		this(UMLPlugin.getActiveShell());
		ClassDiagramEditModel diagram = null;
		if (editModel instanceof ClassDiagramEditModel) {
			diagram = (ClassDiagramEditModel) editModel;
		} else {
			// Any other module edit model must return a ClassDiagramEditModel from
			// getDiagramModel, otherwise this cast throws ClassCastException.
			diagram = (ClassDiagramEditModel) editModel.getDiagramModel();
		}
		options = diagram.getOptions();
	}

	/**
	 * Apply model
	 */
	public void applyModel() {
		setCheckedTree(getSelectedElements());
	}

	/**
	 * Return the checked tree.
	 * 
	 * @return
	 */
	protected CheckedTreeState getSelectedElements() {
		// The cast requires the dialog's content provider to be a PackageContentProvider;
		// getRootNode builds a new holder whose children are the wrappers of the package's
		// top-level elements.
		return ((PackageContentProvider) getContentProvider()).getRootNode();
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 */
	public ClassDiagramOptionsDialog2(Shell parent) {
		super(parent, Messages.getString(500));
		String title = Messages.getString(499);
		setTitle(title);
	}

	/**
	 * Return a label provider.
	 */
	protected static ILabelProvider createLabelProvider() {
		return new AnnotationLabelProvider();
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite result = (Composite) super.createDialogArea(parent);
		// The option group is added after the superclass has built its own area, so it appears
		// below that content in the returned composite.
		createOptionButtons(result);
		getShell().setText(Messages.getString(891));
		return result;
	}

	/**
	 * Create option buttons
	 * 
	 * @param parent
	 */
	private void createOptionButtons(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Three columns let the three check boxes share one row, while the label above them spans
		// all three.
		int numColums = 3;
		GridLayout layout = new GridLayout();
		layout.numColumns = numColums;
		group.setLayout(layout);

		Label defaultLabel = new Label(group, SWT.NONE);
		defaultLabel.setText(Messages.getString(638));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numColums;
		defaultLabel.setLayoutData(gd);

		// Add checkboxes
		int showOptions = options.getShowOptions();

		firstOptionButton = new Button(group, SWT.CHECK);
		firstOptionButton
				.setSelection(WireShowOption.hasFirstOption(showOptions));
		firstOptionButton.setText(Messages.getString(642));
		firstOptionButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		secondOptionButton = new Button(group, SWT.CHECK);
		secondOptionButton.setSelection(WireShowOption
				.hasSecondOption(showOptions));
		secondOptionButton.setText(Messages.getString(643));
		secondOptionButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		thirdOptionButton = new Button(group, SWT.CHECK);
		thirdOptionButton.setSelection(WireShowOption
				.hasThirdOption(showOptions));
		thirdOptionButton.setText(Messages.getString(641));
		thirdOptionButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// When both preference features are off, the third box is cleared and disabled, so
		// saveOptions never sets bit 4 in that case, even if the stored options had it.
		if (!UMLPreferences.isFeatureEnabled()
				&& !UMLPreferences.isExtendedFeatureEnabled()) {
			thirdOptionButton.setSelection(false);
			thirdOptionButton.setEnabled(false);
		}
	}

	/**
	 * Return an int which represents the set of options
	 * 
	 * @return
	 */
	public int getOptions() {
		return options.getShowOptions();
	}

	/**
	 * Save options
	 */
	public void saveOptions() {
		// Bits are packed as first box 2, second box 1 and third box 4. For example, first and
		// third checked gives 2 | 4 = 6, and no box checked stores 0.
		int resetOptions = 0;
		if (firstOptionButton.getSelection()) {
			resetOptions = resetOptions | 2;
		}
		if (secondOptionButton.getSelection()) {
			resetOptions = resetOptions | 1;
		}
		if (thirdOptionButton.getSelection()) {
			resetOptions = resetOptions | 4;
		}
		// Set to the options model.
		options.setShowOptions(resetOptions);
	}

	@Override
	protected void okPressed() {
		// The boxes are read before super.okPressed closes the dialog, because SWT buttons are
		// disposed on close and getSelection would then throw.
		saveOptions();
		super.okPressed();
	}

	/**
	 * Writes the value straight to the options object without updating the check boxes, so a later
	 * OK press overwrites it with the box states.
	 */
	public void setOptions(int value) {
		options.setShowOptions(value);
	}
}
