package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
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
 * Wizard that generates a ".ucd" class diagram from the selected Java element, with check boxes
 * for which members are shown.
 */
public class ClassDiagramCreationWizard extends AbstractJavaDiagramWizard {
	public ClassDiagramCreationWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLClassDiagram", workbench, selection); //$NON-NLS-1$
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return Images.CLASS_DIAGRAM;
	}

	@Override
	protected String getTitle() {
		return Messages.getString(319);
	}

	@Override
	protected String getDescription() {
		return Messages.getString(318);
	}

	@Override
	protected String getFileExtension() {
		return ".ucd"; //$NON-NLS-1$
	}

	@Override
	protected EditContext getFactory() {
		return DiagramTypeRegistry.getModelType("uml2-1.0", "a"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private Button attributesButton;

	private Button operationsButton;

	private Button associationsButton;

	@Override
	protected void createAdditionalControls(Composite parent) {
		// The superclass controls are created first, so the options group is placed below them.
		super.createAdditionalControls(parent);
		createOptionsGroup(parent);

	}

	private void createOptionsGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		// Three columns, one per check box; the heading label spans all three.
		layout.numColumns = 3;
		group.setLayout(layout);
		Label label = new Label(group, SWT.NONE);
		label.setText(Messages.getString(638));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		label.setLayoutData(gridData);
		attributesButton = new Button(group, SWT.CHECK);
		// Each initial state comes from the UML preferences; the choices made here are not written
		// back to them.
		attributesButton.setSelection(UMLPreferences.isShowAttributes());
		attributesButton
				.setText(Messages.getString(642));
		attributesButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		operationsButton = new Button(group, SWT.CHECK);
		operationsButton.setSelection(UMLPreferences.isShowOperations());
		operationsButton
				.setText(Messages.getString(643));
		operationsButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		associationsButton = new Button(group, SWT.CHECK);
		associationsButton.setSelection(UMLPreferences.isShowAssociations());
		associationsButton
				.setText(Messages.getString(641));
		associationsButton
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// associations cannot be shown when neither association option is enabled
		if ((UMLPreferences.isAssociationDetectionEnabled() == false)
				&& (UMLPreferences.isAssociationInferenceEnabled() == false)) {
			associationsButton.setSelection(false);
			// The box is disabled as well as unchecked, so getSaveOptionFlags never sets the
			// associations bit in this state.
			associationsButton.setEnabled(false);
		}
	}

	/**
	 * Create a new class diagram with the new model wizard.
	 */
	@Override
	public IFile createNewFile() {
		IPath path;
		IJavaElement elt = getJavaElement();
		path = getContainerFullPath();

		// This is the same model type that getFactory returns.
		EditContext factory = DiagramTypeRegistry.getModelType("uml2-1.0", "a"); //$NON-NLS-1$ //$NON-NLS-2$
		DiagramGenerator diagramGenerator = (DiagramGenerator) factory
				.getEditModelFactory();
		ClassDiagramOptions options = DiagramOptionsHelper
				.createClassDiagramOptions();
		options.setDisplayFlags(getSaveOptionFlags());
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setDirty(false);
		try {
			// The launch flag stays set only while generate runs; finally clears it even if
			// generation throws.
			ProjectModelFacade.setShouldLaunchReverseEngineering(true);
			return diagramGenerator.generate(elt, null, path
					.append(getFileName()), options);
		} catch (Exception e) {
			// Any failure is logged and reported as a null file instead of propagating.
			Log.logException(e);
			return null;
		} finally {
			ProjectModelFacade.clearShouldLaunchReverseEngineering();
		}

	}

	/**
	 * Operations give 1, attributes 2 and associations 4; with attributes and associations checked
	 * the result is 6. This needs createOptionsGroup to have run first, because the buttons are
	 * null until then.
	 */
	public int getSaveOptionFlags() {
		int flags = 0;
		if (attributesButton.getSelection()) {
			flags |= 2;
		}
		if (operationsButton.getSelection()) {
			flags |= 1;
		}
		if (associationsButton.getSelection()) {
			flags |= 4;
		}
		return flags;
	}
}
