/*
 * List-selection dialog for choosing accessors, with a checkbox and label added below the list
 * that write a boolean to the plugin preference store. selectAccessors opens it only when the
 * preference key exists and holds true, and otherwise returns the input unchanged. When it is
 * shown, every input element starts selected. OK returns the chosen elements, and any other way of
 * closing returns an empty array.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

public class DeleteAccessorDialog extends ListSelectionDialog {
    private boolean showPreference;
    private String preferenceKey;
    private Button checkbox;
    private String label;

    private DeleteAccessorDialog(Shell shell, String header, Object input,
            IStructuredContentProvider contentProvider,
            ILabelProvider labelProvider, String label, String key,
            boolean preference) {
        super(shell, input, contentProvider, labelProvider, header);
        this.showPreference = preference;
        this.preferenceKey = key;
        this.label = label;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public Control createDialogArea(Composite parent) {
        Control dialogArea = super.createDialogArea(parent);
        Composite bottom = new Composite((Composite) dialogArea, SWT.NONE);
        bottom.setLayout(new RowLayout());
        checkbox = new Button(bottom, SWT.CHECK);
        // The checkbox starts from the flag passed to the constructor, which selectAccessors sets
        // to false, so it opens unchecked.
        checkbox.setSelection(showPreference);
        checkbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Checking the box stores false under the key. Since selectAccessors only opens
                // the dialog when the key holds true, later calls then skip the dialog and return
                // the whole input.
                UMLPlugin.getDefault().getPreferenceStore().setValue(
                        preferenceKey, !checkbox.getSelection());
            }
        });
        Label l = new Label(bottom, SWT.NONE);
        l.setText(label);
        return bottom;
    }

    public static Object[] selectAccessors(String dialogTitle, String header,
            Object[] input) {
        IStructuredContentProvider contentProvider = new IStructuredContentProvider() {
            public void dispose() {

            }

            public void inputChanged(Viewer viewer, Object oldInput,
                    Object newInput) {

            }

            // The constructor is private and only selectAccessors creates the dialog, so the input
            // is the Object[] passed there and the elements are that array itself.
            public Object[] getElements(Object inputElement) {
                return (Object[]) inputElement;
            }
        };
        String key = getPreferenceName();
        IPreferenceStore ps = UMLPlugin.getDefault().getPreferenceStore();
        // A missing key counts as off, so the dialog appears only after the key has been stored as
        // true.
        if (ps.contains(key) && ps.getBoolean(key)) {
            DeleteAccessorDialog dialog = new DeleteAccessorDialog(UMLPlugin
                    .getActiveShell(), header, input, contentProvider,
                    new JavaElementLabelProvider(), Messages.getMessage(479), //$NON-NLS-1$
                    getPreferenceName(), false);
            dialog.setTitle(dialogTitle);
            // Preselecting the whole input means pressing OK without changes returns every
            // element.
            dialog.setInitialSelections(input);
            if (dialog.open() == OK)
                return dialog.getResult();
            return new Object[0];
        }
        return input;
    }

    private static String getPreferenceName() {

        return "UMLClassDiagramPreference.generalProperties.dialog.accessor.delete";//$NON-NLS-1$
    }

}
