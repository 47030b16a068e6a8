package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard page for an EMF class diagram. Beyond the common package controls it adds three check
 * boxes, and their states become the diagram flags.
 */
public class EmfClassDiagramWizardPage extends AbstractDiagramWizardPage {
	
	private Button firstOptionButton;
	private Button secondOptionButton;
	private Button thirdOptionButton;

	public EmfClassDiagramWizardPage(IWorkbench workbench, IStructuredSelection selection) {
		super(workbench, "EMFClassDiagram", selection); //$NON-NLS-1$
	}

	@Override
	protected String getTitleText() {
		return Messages.getString(428);
	}

	@Override
	protected String getDiagramFileExtension() {
		return ".ecd"; //$NON-NLS-1$
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return Images.EMF_CLASS_DIAGRAM_WIZARD;
	}

	@Override
	protected String getPageDescription() {
		return Messages.getString(427);
	}

	@Override
	protected EditContext getModelType() {
		return DiagramTypeRegistry.find("emf-1.0", "a"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
        @Override
	public IFile createNewFile() {
		// createEPackageFile sets selectedPackage, so it must run before the diagram file is built
		// against that package.
		if (selectedPackage == null)
			createEPackageFile();

		ClassDiagramOptions options = DiagramOptionsHelper
				.createClassDiagramOptions();
		// Reads the check boxes, so this needs createDiagramOptions to have run first.
		options.setFlags(getDiagramFlags());
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setDefaultLayout(false);
		options.setProfileName("eEmf"); //$NON-NLS-1$

		return DiagramResourceHelper.createClassDiagramFile(getModelType(),
				selectedPackage, getProject(), getModelFile(), options,
				UMLPlugin.PROGRESS_MONITOR);
	}

        @Override
	protected void createCommonControls(Composite parent) {
		super.createCommonControls(parent);
		// The options group is added after the common controls on the same parent, so it appears
		// below the package field.
		createDiagramOptions(parent);
	}

	private void createDiagramOptions(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The label spans all three columns to get its own row, and the three check boxes then
		// fill the next row.
		int numColumns = 3;
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		group.setLayout(layout);

		Label label = new Label(group, SWT.NONE);
		label.setText(Messages.getString(638));
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.horizontalSpan = numColumns;
		label.setLayoutData(labelData);

		firstOptionButton = new Button(group, SWT.CHECK);
		firstOptionButton.setSelection(UMLPreferences.isEmfOptionOne());
		firstOptionButton.setText(Messages.getString(642));
		firstOptionButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		secondOptionButton = new Button(group, SWT.CHECK);
		secondOptionButton.setSelection(UMLPreferences.isEmfOptionTwo());
		secondOptionButton.setText(Messages.getString(643));
		secondOptionButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		thirdOptionButton = new Button(group, SWT.CHECK);
		thirdOptionButton.setSelection(UMLPreferences.isEmfOptionThree());
		thirdOptionButton.setText(Messages.getString(641));
		thirdOptionButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Without the first or second option available, the third is both cleared and disabled, so
		// its bit stays out of getDiagramFlags.
		if (!UMLPreferences.isEmfOptionOneAvailable()
				&& !UMLPreferences.isEmfOptionTwoAvailable()) {
			thirdOptionButton.setSelection(false);
			thirdOptionButton.setEnabled(false);
		}
	}

	@Override
	protected IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	/**
	 * Bit mask: first box 2, second 1, third 4. For example, first and third checked gives 6, and
	 * nothing checked gives 0.
	 */
	private int getDiagramFlags() {
		int flags = 0;
		if (firstOptionButton.getSelection())
			flags |= 2;
		if (secondOptionButton.getSelection())
			flags |= 1;
		if (thirdOptionButton.getSelection())
			flags |= 4;

		return flags;
	}
}
