/*
 * Edits an element's Javadoc text in a StyledText tab. create unwraps the element from the model
 * holder, builds a two-column composite and the tab, adds the text area and applies the read-only
 * state. read copies the element's Javadoc into the text area, and save writes the text back.
 * Completion is accepted at once when the element or the tab is read-only.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.dialogs.DataHolderUtil;
import com.obvelin.uml.dialogs.ElementWrapper;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.dialogs.JavadocTextListener;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.std.external.profile.ExtensionTabItem;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class JavadocTabItem extends AbstractExtensionTabItem implements
        ExtensionTabItem {

    public StyledText textArea;
    protected String hiddenComments;
    public ElementWrapper fBuilder;
    /**
     * The label text is also the tab's id returned by getId.
     */
    private String tabLabel = Messages.get(94);

    public TabItem create(ModelDataHolder model, TabFolder tabFolder,
            ExtensionTabItemNotifier notifier, boolean readOnly) {
        this.setReadOnly(readOnly);
        // fBuilder is set here and used by read, save and checkPerformCompletion, so create must
        // run before them.
        fBuilder = DataHolderUtil.getWrappedElement(model);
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
        tabItem.setImage(Images.get(PluginImages.JAVADOC_ICON));

        createContent(composite, notifier);

        enableFields();
        return tabItem;
    }

    public String getId() {
        return tabLabel;
    }

    public String getWarningMsg() {
        return null;
    }

    private void createContent(Composite composite,
            ExtensionTabItemNotifier notifier) {
        textArea = new StyledText(composite, SWT.MULTI | SWT.WRAP
                | SWT.V_SCROLL | SWT.BORDER);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.heightHint = 100;
        textArea.setLayoutData(gd);

        // Uses the font registered under the JDT editor text-font key, so the text looks like the
        // Java editor; JFace falls back to its default font if the key is not registered.
        Font font = JFaceResources
                .getFont("org.eclipse.jdt.ui.editors.textfont"); //$NON-NLS-1$
        textArea.setFont(font);
        textArea.addModifyListener(new JavadocTextListener(this, notifier));
    }

    private void enableFields() {
        boolean isReadOnly = isReadOnly();
        // Read-only disables the widget entirely instead of only making it non-editable.
        textArea.setEnabled(!isReadOnly);
    }

    public void read() {
        String doc = fBuilder.getJavaDoc();
        if (doc != null) {
            // setText fires a modify event, so the text is replaced only when it differs, which
            // keeps JavadocTextListener from reacting to an unchanged value.
            if (!textArea.getText().equals(doc))
                textArea.setText(doc);
        } else if (textArea.getText().length() != 0)
            textArea.setText("");
    }

    public void save() {
        // The text is written as shown, an empty string included.
        fBuilder.setJavaDoc(textArea.getText());
    }

    protected void checkPerformCompletion() {
        if (fBuilder.isReadOnly() || isReadOnly()) {
            setOKStatus();
            return;
        }
        super.checkPerformCompletion();
    }
}
