/*
 * Edits the body of an operation in a MethodBodyEditor tab. create casts the wrapped element to
 * OperationElement, builds a two-column composite with a red label above the editor and applies
 * the read-only state. read hands the whole builder to the editor, and save writes the editor's
 * body back to the builder. Completion is accepted at once when the builder is locked or the tab
 * is read-only.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.dialogs.OperationElement;
import com.obvelin.uml.dialogs.DataHolderUtil;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.MethodBodyEditor;
import com.obvelin.uml.std.external.profile.ExtensionTabItem;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class MethodImplementationTabItem extends AbstractExtensionTabItem implements
        ExtensionTabItem {

    /**
     * Created in createContent, so it is null until create has run.
     */
    private MethodBodyEditor fEditor;
    private OperationElement fBuilder;
    private String tabLabel = Messages.get(95);

    public TabItem create(ModelDataHolder model, TabFolder tabFolder,
            ExtensionTabItemNotifier notifier, boolean readOnly) {
    	this.setReadOnly(readOnly);
        // The model must wrap a OperationElement, or this cast throws.
        fBuilder = (OperationElement) DataHolderUtil.getWrappedElement(model);
        Composite composite = new Composite(tabFolder, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginHeight = 5;
        gridLayout.marginWidth = 5;
        composite.setLayout(gridLayout);
        composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
                | GridData.FILL_HORIZONTAL));

        TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
        tabItem.setText(tabLabel);
        tabItem.setControl(composite);
        tabItem.setImage(Images.get(PluginImages.METHOD_ICON));

        // fEditor is created inside createContent, so this call must come before enableFields,
        // which dereferences it.
        createContent(composite, DataHolderUtil.getEditModel(model), notifier);
        
        enableFields();
        return tabItem;
    }

    public String getId() {
        return tabLabel;
    }

    public String getWarningMsg() {
        return null;
    }

    private void enableFields() {
        // Read-only makes the editor non-editable instead of disabling it.
        fEditor.setEditable(!isReadOnly());
    }

    // /////widgets//////////////////////////////////////////////////////////////////

    private void createContent(Composite composite, Object editModel,
            ExtensionTabItemNotifier notifier) {
        Label contextLinkLabel = new Label(composite, SWT.NONE);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // The label and the editor each span both columns, so the label sits in its own row above
        // the editor.
        data.horizontalSpan = 2;
        contextLinkLabel.setLayoutData(data);
        contextLinkLabel.setForeground(ColorConstants.red);
        // The red label is passed to the editor, which receives it together with the parent
        // composite.
        fEditor = new MethodBodyEditor(composite, contextLinkLabel);
        Control control = fEditor.getControl();
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 2;
        control.setLayoutData(gd);
    }

    // /////read or save//////////////////////////////////////////////////////////////

    public void read() {
    	// The editor gets the builder itself instead of a body string.
    	fEditor.setBuilder(fBuilder);
    }

    public void save() {
    	// Overwrites the builder's body with the editor's current text.
    	fBuilder.setBody(fEditor.getBody());
    }
    
    protected void checkPerformCompletion() {
        if (fBuilder.isLocked() || isReadOnly()) {
            setOKStatus();
            return;
        }
        super.checkPerformCompletion();
    }
}
