/*
 * Wizard page that creates an ".ecd" class diagram file for the selected package, or for one
 * produced by createPackage when none is selected. createExtraControls adds a group of three
 * checkboxes whose starting states come from preferences. createNewFile turns their states into a
 * bit mask through selectPackage and stores it as the visibility level in fresh class diagram
 * options. The checkboxes exist only after createExtraControls has run, so createNewFile depends
 * on the controls being built first.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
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

public class EmfClassDiagramWizard extends AbstractEPackageWizardPage {
    /**
     * Set only in createOptionButtons and read in selectPackage, so all three stay null until the
     * extra controls are created.
     */
    private Button includeAttributesButton;
    private Button includeOperationsButton;
    private Button includeAssociationsButton;

    /**
     * @param workbench
     * @param selection
     */
    public EmfClassDiagramWizard(IWorkbench workbench, IStructuredSelection selection) {
        super(workbench, "EMFClassDiagram", selection);
    }

    @Override
    public String getPageDescription() {
        return Messages.getMessage(428);
    }

    @Override
    public String getFileExtension() {
        // The extension includes the leading dot.
        return ".ecd"; 
    }

    @Override
    public ImageDescriptor getPageImageDescriptor() {
        return DiagramImages.classDiagramWizard;
    }

    @Override
    public String getPageTitle() {
        return Messages.getMessage(427);
    }

    @Override
    public EditContext getDiagramType() {
        return EditorRegistry.findEditor("emf-1.0", "a");
    }

    @Override
    public IFile createNewFile() {
        // Without a selected package, createPackage runs first, and the file is then created for
        // whatever selectedPackage holds after that call.
        if (selectedPackage == null) {
            createPackage();
        }
        ClassDiagramOptions options = DiagramOptionsFactory.newClassOptions();
        // For example, checking attributes and associations gives 2 | 4 = 6.
        int visibilityKinds = selectPackage();
        options.setVisibilityLevel(visibilityKinds);
        // The new diagram is marked as created and not dirty, so it does not start with unsaved
        // changes.
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setDirty(false);
        options.setDescription("eEmf");
        // getDiagramType performs the editor lookup again here rather than reusing a stored value.
        return DiagramResourceHelper.createClassDiagramFile(getDiagramType(), selectedPackage, getProject(), getEcoreFile(), options, UMLPlugin.PROGRESS_MONITOR);
    }

    @Override
    public void createExtraControls(Composite parent) {
        super.createExtraControls(parent);
        createOptionButtons(parent);
    }

    private void createOptionButtons(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Three columns let the label span the whole first row while the three checkboxes share
        // the row beneath it.
        final int numColumns = 3;
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        group.setLayout(layout);
        Label label = new Label(group, SWT.NONE);
        label.setText(Messages.getMessage(638));
        int span = numColumns;
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = span;
        label.setLayoutData(gd);
        includeAttributesButton = new Button(group, SWT.CHECK);
        // Each checkbox starts from its own editor preference, so the user's earlier choices come
        // back as the defaults.
        includeAttributesButton.setSelection(UMLPreferences.isEditorOption1());
        includeAttributesButton.setText(Messages.getMessage(642));
        includeAttributesButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        includeOperationsButton = new Button(group, SWT.CHECK);
        includeOperationsButton.setSelection(UMLPreferences.isEditorOption2());
        includeOperationsButton.setText(Messages.getMessage(643));
        includeOperationsButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        includeAssociationsButton = new Button(group, SWT.CHECK);
        includeAssociationsButton.setSelection(UMLPreferences.isEditorOption3());
        includeAssociationsButton.setText(Messages.getMessage(641));
        includeAssociationsButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // When both dependency options are off, the associations box is cleared and disabled, so
        // selectPackage can never set bit 4.
        if (!UMLPreferences.isDependencyOption6() && !UMLPreferences.isDependencyOption7()) {
            includeAssociationsButton.setSelection(false);
            includeAssociationsButton.setEnabled(false);
        }
    }

    @Override
    public IWorkspaceRoot getWorkspaceRoot() {
        return ResourcesPlugin.getWorkspace().getRoot();
    }

    /**
     * Attributes add 2, operations add 1 and associations add 4. All three checked give 7, and
     * none checked gives 0.
     */
    private int selectPackage() {
        int options = 0;
        if (includeAttributesButton.getSelection()) {
            options |= 2;
        }
        if (includeOperationsButton.getSelection()) {
            options |= 1;
        }
        if (includeAssociationsButton.getSelection()) {
            options |= 4;
        }
        return options;
    }
}
