/*
 * Collects a name and a type for one new EParameter on behalf of an OperationEditDialog. The type
 * combo lists the owner's type names in the same order as typesOf(owner), so okPressed turns the
 * selected index into a classifier by position. The name is copied into parameterName on every
 * edit, and okPressed builds the parameter from it. getParameter returns that parameter after OK
 * and null before.
 */
package com.obvelin.uml.configuration;

import com.obvelin.uml.diagram.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ParameterEditDialog extends TitleAreaDialog {

    private String parameterName = "";

    private Combo typeCombo;

    private EParameter parameter;

    private int typeIndex = 0;

    /**
     * Supplies the type list and default type name, and receives the project in the constructor.
     */
    public final OperationEditDialog owner;

    public ParameterEditDialog(OperationEditDialog owner, Shell shell, IProject project) {
        super(shell);
        this.owner = owner;
        setShellStyle(getShellStyle() | SWT.RESIZE);
        // Side effect on the owner: its operation model takes the project passed here.
        OperationEditDialog.operationModelOf(owner).setProject(project);
    }

    public Control createButtonBar(Composite parent) {
        Control control = super.createButtonBar(parent);
        // parameterName starts empty, so OK starts disabled unless setParameterName was called
        // before open.
        boolean enableOkButton = !parameterName.equals("");
        Button okButton = getButton(IDialogConstants.OK_ID);
        okButton.setEnabled(enableOkButton);
        return control;
    }

    public void okPressed() {
        int index = typeCombo.getSelectionIndex();
        parameter = EcoreFactory.eINSTANCE.createEParameter();
        parameter.setName(parameterName);
        // With items (A, B) and B selected, index 1 yields typesOf(owner)[1], the classifier
        // labelled B.
        parameter.setEType(OperationEditDialog.typesOf(owner)[index]);
        super.okPressed();
    }

    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        createContents(composite);
        setTitle(Messages.getString(146));
        setMessage(Messages.getString(147));
        return composite;
    }

    private void createContents(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);
        Label nameLabel = new Label(composite, SWT.NONE);
        nameLabel.setText(Messages.getString(148));
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 150;
        nameLabel.setLayoutData(data);
        Text nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        nameText.setText(getParameterName());
        nameText.setFocus();
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 250;
        nameText.setLayoutData(data);
        nameText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                // Keeps parameterName current, since okPressed reads this field rather than the
                // text widget.
                setParameterName(((Text) e.getSource()).getText());
            }
        });
        Label typeLabel = new Label(composite, SWT.NONE);
        typeLabel.setText(Messages.getString(149));
        typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        typeCombo = new Combo(composite, SWT.READ_ONLY);
        // typeNamesOf must run before defaultTypeNameOf, because it is the call that sets the
        // owner's default type name.
        typeCombo.setItems(OperationEditDialog.typeNamesOf(owner));
        typeCombo.setText(OperationEditDialog.defaultTypeNameOf(owner));
        data = new GridData(GridData.FILL_HORIZONTAL);
        typeCombo.setLayoutData(data);
        // Runs on each name or type edit: an empty name is reported before an empty type, and OK
        // is enabled only when both are set.
        ModifyListener validator = new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                Button button = getButton(IDialogConstants.OK_ID);
                if (nameText.getText().equals("")) {
                    button.setEnabled(false);
                    ParameterEditDialog.this.setErrorMessage(Messages.getString(151));
                } else if (typeCombo.getText().equals("")) {
                    button.setEnabled(false);
                    ParameterEditDialog.this.setErrorMessage(Messages.getString(152));
                } else {
                    button.setEnabled(true);
                    ParameterEditDialog.this.setErrorMessage(null);
                }
            };
        };
        nameText.addModifyListener(validator);
        // The type combo's default was set before this listener was attached, so validation first
        // runs on the first user edit.
        typeCombo.addModifyListener(validator);
    }

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String name) {
        parameterName = name;
    }

    public EParameter getParameter() {
        return parameter;
    }
}
