/*
 * Checked-tree dialog with three added check boxes that choose which wire kinds a class diagram
 * shows, backed by the visibility bitmask in ClassDiagramOptions. The boxes are read from the
 * bitmask when the dialog area is built and written back only when OK is pressed. The options come
 * from the edit model given to the constructor, or from its owner.
 */
package com.obvelin.uml.diagram;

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
 * show the options
 * 
 */
public class WireShowOptionsDialog extends CheckedTreeDialog {

	private Button firstOptionButton;
	private Button secondOptionButton;
	private Button thirdOptionButton;
	private ClassDiagramOptions options;
	/** whether every element starts checked */
	private boolean allSelected;

	public WireShowOptionsDialog(ModuleEditModel ed) {
		this(UMLPlugin.getActiveShell());
		// A model that is not itself a class diagram model is taken to be owned by one, and its
		// owner is cast accordingly.
		ClassDiagramEditModel classDiagramEdtiModel = 
			ed instanceof ClassDiagramEditModel ? 
				((ClassDiagramEditModel) ed) : 
					(ClassDiagramEditModel) ed.getOwner();
		options = classDiagramEdtiModel.getOptions2();
	}

	public void applyOptions() {
		setViewerState(getSelectedOptions());
	}

	/**
	 * The content provider is cast to PackageTreeProvider, and applyOptions pushes the tree it
	 * builds into the viewer state.
	 */
	public MemberFigure getSelectedOptions() {
		PackageTreeProvider provider = 
			(PackageTreeProvider) getContentProvider();
		return provider.buildTree();
	}

	public WireShowOptionsDialog(Shell shell) {
		super(shell, Messages.getMessage(500));
		setTitle(Messages.getMessage(499));
	}

	/**
	 * Opens with every element checked, as the Select All button does.
	 */
	public void selectAll() {
		allSelected = true;
	}

	@Override
	public void create() {
		super.create();
		// The flag set by selectAll is applied here, after super.create has built the tree, and
		// the status is then refreshed.
		if (allSelected) {
			getTreeViewer().checkAllItems();
			refreshStatus();
		}
	}

	public static ILabelProvider createLabelProvider() {
		return new ElementLabelProvider2();
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite result = (Composite) super.createDialogArea(parent);
		createOptionButtons(result);
		getShell().setText(Messages.getMessage(891));
		return result;
	}

	private void createOptionButtons(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		GridData groupGD = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(groupGD);
		GridLayout groupLayout = new GridLayout();
		int nControlCol = 3;
		groupLayout.numColumns = nControlCol;
		group.setLayout(groupLayout);
		
		Label showLabel = new Label(group, SWT.NULL);
		showLabel.setText(Messages.getMessage(638));
		GridData gridData0 = new GridData(GridData.FILL_HORIZONTAL);
		gridData0.horizontalSpan = nControlCol;
		showLabel.setLayoutData(gridData0);

		// Each box starts from its own bit in the current visibility level.
		int visOpt = options.getVisibilityLevel();
		
		//association
		firstOptionButton = new Button(group, SWT.CHECK);
		firstOptionButton.setSelection(WireShowOption.includesAssociation(visOpt));
		firstOptionButton.setText(Messages.getMessage(642));
		GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
		firstOptionButton.setLayoutData(gridData1);
		//inheritance
		secondOptionButton = new Button(group, SWT.CHECK);
		secondOptionButton.setSelection(WireShowOption.includesInheritance(visOpt));
		secondOptionButton.setText(Messages.getMessage(643));
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		secondOptionButton.setLayoutData(gridData2);
		//dependency
		thirdOptionButton = new Button(group, SWT.CHECK);
		thirdOptionButton.setSelection(
				WireShowOption.includesDependance(visOpt));
		thirdOptionButton.setText(Messages.getMessage(641));
		GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
		thirdOptionButton.setLayoutData(gridData3);
		// When neither dependency preference is on, the dependency box is forced off and disabled,
		// so saveOptions never sets its bit.
		if (!UMLPreferences.isDependencyOption6()
				&& !UMLPreferences.isDependencyOption7()) {
			thirdOptionButton.setSelection(false);
			thirdOptionButton.setEnabled(false);
		}
	}

	/**
	 * @return wire visibility bits
	 */
	public int getOptionBits() {
		// Returns the stored level, which matches the boxes only after OK has saved them.
		return options.getVisibilityLevel();
	}

	public void saveOptions() {
		// Bits are built from scratch: inheritance is 1, association 2 and dependency 4, so
		// association plus dependency gives 6 and all three give 7.
		int opt = 0;
		
		// association
		if (firstOptionButton.getSelection()) {
			opt |= 2;
		}
		
		// inheritance
		if (secondOptionButton.getSelection()) {
			opt |= 1;
		}
		
		// dependency
		if (thirdOptionButton.getSelection()) {
			opt |= 4;
		}
		
		options.setVisibilityLevel(opt);
	}

	@Override
	public void okPressed() {
		// Saving comes before super.okPressed, which closes the dialog and disposes the buttons
		// whose state is read here.
		saveOptions();
		super.okPressed();
	}

	/**
	 * @param bits
	 *            wire visibility bits
	 */
	public void setOptionBits(int bits) {
		// Writes the level directly without updating the boxes, which read it only when they are
		// created.
		options.setVisibilityLevel(bits);
	}

}
