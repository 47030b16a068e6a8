/*
 * List selection dialog for choosing a gen model, with an extra button that runs an import wizard,
 * builds a new GenModel from its choices and appends it to the list. setElements keeps the array
 * so addGenModel can extend it. It must be called before the button is pressed, or elements is
 * null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.ImportWizardDialog;
import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class GenModelSelectionDialog extends ElementListSelectionDialog {
    public GenModelSelectionDialog(Shell parent, ILabelProvider renderer,
            IProject project, EPackage ePackage) {
        super(parent, renderer);
        setMessage(Messages
                .getMessage(565));
        setTitle(Messages
                .getMessage(564));
        this.project = project;
        this.ePackage = ePackage;
    }

    @Override
    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        createButton(composite);
        // This shell text replaces the title set in the constructor, because JFace configures the
        // shell before it creates the dialog area.
        getShell().setText(
                Messages.getMessage(902));
        return composite;
    }

    @Override
    public void setElements(Object elements[]) {
        super.setElements(elements);
        // Keeps the array given to the superclass; addGenModel later swaps in a longer copy.
        this.elements = elements;
    }

    public void createButton(Composite parent) {
        // SWT.NONE gives a default push button.
        Button button = new Button(parent, SWT.NONE);
        button
                .setText(Messages
                        .getMessage(563));
        // Only a plain selection adds a model; default selection is ignored.
        button.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent e) {
                addGenModel();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }

        });
    }

    /**
     * Runs only when the wizard returns OK. The array grows by one with the new model last,
     * for example 3 elements become 4 with the model at index 3. setListElements then refreshes
     * the list.
     */
    public void addGenModel() {
        // The wizard is given the resource that holds the package this dialog was created for.
        Resource eResource = ePackage.eResource();
        ImportWizardDialog dialog = new ImportWizardDialog(
                UMLPlugin.getActiveShell(), project, eResource);
        if (dialog.open() == Window.OK) {
            // The new model is built from the wizard's packages, selected packages and file,
            // together with the dialog's own package.
            GenModel model = new GenModelSession().createGenModelForFile(
                    ePackage, dialog.getPackages(),
                    dialog.getSelectedPackages(), dialog.getFile(), null);
            Object temp[] = new Object[elements.length + 1];
            for (int i = 0; i < elements.length; i++) {
                temp[i] = elements[i];
            }

            temp[elements.length] = model;
            elements = temp;
            setListElements(elements);
        }
    }

    public Object elements[];
    public IProject project;
    public EPackage ePackage;
}
