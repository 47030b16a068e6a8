/*
 * Builds the wizard page that creates a class diagram file with the ".ucd" extension. It adds a
 * group of three check boxes whose starting states come from UMLPreferences. When the wizard
 * finishes, createNewFile turns those boxes into a bit mask through getDiagramFlags and passes it
 * as the visibility level to the class diagram creator from the editor registry. The file is saved
 * on creation. Reverse engineering is switched on for the length of that one call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPreferences;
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
 * Class diagram creation page
 */
public class ClassDiagramCreationPage extends
		NewUmlFileWizardPage {

	/**
	 * Sets bit 2 of the diagram flags; its start state comes from isEditorOption1.
	 */
	private Button bit2Button;

	/**
	 * Sets bit 1 of the diagram flags; its start state comes from isEditorOption2.
	 */
	private Button bit1Button;

	/**
	 * Sets bit 4 of the diagram flags; it can be forced off and disabled when the dependency
	 * options are unset.
	 */
	private Button bit4Button;

	/**
	 * Constructor.
	 */
	public ClassDiagramCreationPage(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLClassDiagram", workbench, selection); //$NON-NLS-1$
	}

	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return DiagramImages.classDiagramWizard;
	}

	@Override
	public String getPageDescription() {
		return Messages.getMessage(319);
	}

	@Override
	public String getPageTitle() {
		return Messages.getMessage(318);
	}

	@Override
	public String getFileExtension() {
		return ".ucd"; //$NON-NLS-1$
	}

	@Override
	public EditContext getDiagramType() {
		// createNewFile repeats this same registry lookup, so both methods must keep the same two
		// keys to agree on the diagram kind.
		return EditorRegistry.findEditor("uml2-1.0", //$NON-NLS-1$
				"a"); //$NON-NLS-1$
	}

	@Override
	public void createExtraControls(Composite container) {
		super.createExtraControls(container);
		// The check box group is built here, after the base page's own controls, so it appears
		// below them in the container.
		createPackageGroup(container);
	}

	private void createPackageGroup(Composite container) {
		Group group = new Group(container, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The label spans all three columns so it sits on its own row, and the three check boxes
		// share the row below.
		final int columns = 3;
		GridLayout layout = new GridLayout();
		layout.numColumns = columns;
		group.setLayout(layout);
		Label objLabel = new Label(group, SWT.NONE);
		objLabel.setText(Messages.getMessage(638));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = columns;
		objLabel.setLayoutData(gridData);
		bit2Button = new Button(group, SWT.CHECK);
		bit2Button.setSelection(UMLPreferences.isEditorOption1());
		bit2Button.setText(Messages.getMessage(642));
		bit2Button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		bit1Button = new Button(group, SWT.CHECK);
		bit1Button.setSelection(UMLPreferences.isEditorOption2());
		bit1Button.setText(Messages.getMessage(643));
		bit1Button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		bit4Button = new Button(group, SWT.CHECK);
		bit4Button.setSelection(UMLPreferences.isEditorOption3());
		bit4Button.setText(Messages.getMessage(641));
		bit4Button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// With neither dependency option on, the fourth box is cleared and locked, so
		// getDiagramFlags can never add bit 4 in that case.
		if (!UMLPreferences.isDependencyOption6()
				&& !UMLPreferences.isDependencyOption7()) {
			bit4Button.setSelection(false);
			bit4Button.setEnabled(false);
		}
	}

	@Override
	public IFile createNewFile() {
		IJavaElement pkg = getPackageFragment();
		IPath parentPath = getContainerFullPath();
		// The registry's edit model factory is cast to ClassDiagramCreator, so the "uml2-1.0"/"a"
		// entry must supply that type or a ClassCastException is thrown.
		ClassDiagramCreator creator = (ClassDiagramCreator) EditorRegistry
				.findEditor("uml2-1.0", //$NON-NLS-1$
						"a").getEditModelFactory(); //$NON-NLS-1$
		ClassDiagramOptions options=DiagramOptionsFactory.newClassOptions();
		// The check box mask becomes the diagram's visibility level; for example, with the first
		// and third boxes checked the value is 2 | 4 = 6.
		options.setVisibilityLevel(getDiagramFlags());
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setDirty(false);
		try{
			// The reverse engineering flag is set only around the create call, and the finally
			// block clears it even when the call throws, so it never stays on for later work.
			ProjectModelFacade.setShouldLaunchReverseEngineering(true);
			return creator.createAndSaveDiagramFile(pkg, null, parentPath.append(getFileName()),options);
		}catch (Exception e){
			// Any failure is logged and the wizard gets null instead of a file.
			PluginLog.logException(e);
			return null;
		}finally{
			ProjectModelFacade.clearShouldLaunchReverseEngineering();
		}
	}

	/**
	 * Combines the check boxes into a mask in which each box owns one bit (2, 1 and 4), so each of
	 * the eight combinations gives its own value from 0 to 7. It reads the buttons directly, so
	 * createExtraControls must have run first.
	 */
	public int getDiagramFlags() {
		int r = 0;
		if (bit2Button.getSelection()) {
			r |= 2;
		}
		if (bit1Button.getSelection()) {
			r |= 1;
		}
		if (bit4Button.getSelection()) {
			r |= 4;
		}
		return r;
	}
}
