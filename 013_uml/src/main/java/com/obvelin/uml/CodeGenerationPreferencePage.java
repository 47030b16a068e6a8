/*
 * Hosts the code generation options inside a workbench preference page bound to the plugin's
 * preference store. The constructor creates the CodeGenerationOptions object up front.
 * createContents then lays out a padded grid composite and lets that object fill it. OK and
 * Restore Defaults both pass through the options object before the inherited handling runs, and
 * statusChanged turns reported status into page validity and a status-line message.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.CodeGenerationOptions;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.jdt.internal.ui.wizards.IStatusChangeListener;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class CodeGenerationPreferencePage extends PreferencePage implements IStatusChangeListener, IWorkbenchPreferencePage {

    /**
     * Created in the constructor, so it already exists when createContents, performOk and
     * performDefaults use it.
     */
    private CodeGenerationOptions codeGenOptions;

    public CodeGenerationPreferencePage() {
        super();
        setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
        setTitle("PreferencesMessages.CodeGenerationPreferencePage.title");
        codeGenOptions = new CodeGenerationOptions();
    }

    public void init(IWorkbench workbench) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.preference.PreferencePage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        // The base call must come first, because getControl() returns the page control only after
        // it has been created.
        super.createControl(parent);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "org.eclipse.jdt.ui.code_manipulation_preference_context");
    }

    protected Control createContents(Composite parent) {
        // Dialog units are initialised from the parent's font before any controls are built, so
        // size conversions made while building them use the right font metrics.
        initializeDialogUnits(parent);

        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);
        GridData data= new GridData();
        data.horizontalAlignment= GridData.FILL;
        composite.setLayoutData(data);
        codeGenOptions.createContents(composite);
        
        Dialog.applyDialogFont(composite);
        return composite;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#performOk()
     */
    public boolean performOk() {
        // Invalid options return false, which keeps the preference dialog from accepting the page,
        // and the inherited performOk is then never reached.
        if (!codeGenOptions.isValid())
            return false;
        return super.performOk();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
     */
    protected void performDefaults() {
        // The options restore their own defaults first, and then the inherited defaults handling
        // runs.
        codeGenOptions.resetDefaults();
        super.performDefaults();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jdt.internal.ui.wizards.IStatusChangeListener#statusChanged(org.eclipse.core.runtime.IStatus)
     */
    public void statusChanged(IStatus status) {
        // Only ERROR severity marks the page invalid. A warning or info status leaves it valid but
        // is still shown on the status line.
        setValid(!status.matches(IStatus.ERROR));
        StatusUtil.applyToStatusLine(this, status);
    }

}
