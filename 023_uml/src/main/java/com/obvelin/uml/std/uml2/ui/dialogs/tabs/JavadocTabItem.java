/*
 * Provides the tab for editing an element's Javadoc comment as free text. create builds the tab,
 * takes the comment holder from the model data and builds the text area; read copies the stored
 * comment into the text and save writes the text back. The modify listener reports a change only
 * when the text differs from the stored comment, so read itself does not mark the tab as changed.
 * create must run before read, save or checkPerformCompletion, since they use the fields it sets.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.editing.ClassifierHelper;
import com.obvelin.uml.editing.DependencyBuilder;
import com.obvelin.uml.editing.ImageRegistry;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.std.external.profile.ExtensionTabItem;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class JavadocTabItem extends AbstractExtensionTabItem implements ExtensionTabItem {
    public StyledText textArea;

    public String hiddenComments;
    private DependencyBuilder fBuilder;
    private String tabLabel = Messages.getString(94);

    @Override
    public TabItem create(ModelDataHolder builder, TabFolder tabFolder, ExtensionTabItemNotifier notifier, boolean readOnly) {
        setReadOnly(readOnly);
        // The comment holder is taken from the model data here and used by read, save, validation
        // and the modify listener.
        this.fBuilder = ClassifierHelper.getGraphModel(builder);

        // Create Composite
        Composite composite = new Composite(tabFolder, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginHeight = 5;
        gridLayout.marginWidth = 5;
        composite.setLayout(gridLayout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));

        // Create the tab item
        TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
        tabItem.setText(tabLabel);
        tabItem.setControl(composite);
        tabItem.setImage(ImageRegistry.get(ImageRegistry.JAVADOC));

        // Content must exist before enableFields, which uses textArea.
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

    private void createContent(Composite composite, final ExtensionTabItemNotifier notifier) {
        textArea = new StyledText(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
        GridData data = new GridData(GridData.FILL_BOTH);
        data.heightHint = 100;
        textArea.setLayoutData(data);
        // Uses the font registered under the Java editor's text-font key, so the comment looks as
        // it does in the Java editor.
        Font font = JFaceResources.getFont("org.eclipse.jdt.ui.editors.textfont");
        textArea.setFont(font);
        textArea.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // A change equal to the stored comment, such as the one made by read, is not
                // reported.
                if (!textArea.getText().equals(fBuilder.getComment())) {
                    notifier.hasChanged(JavadocTabItem.this);
                }
            }
        });
    }

    private void enableFields() {
        boolean readOnly = isReadOnly();
        textArea.setEnabled(!readOnly);
    }

    public void read() {
        final String text = fBuilder.getComment();
        if (text != null) {
            // The text is set only when it differs, so no modify event is fired for equal text; a
            // null comment empties a non-empty text area.
            if (!textArea.getText().equals(text)) {
                textArea.setText(text);
            }
        } else if (textArea.getText().length() > 0) {
            textArea.setText("");
        }
    }

    public void save() {
        fBuilder.setComment(textArea.getText());
    }

    public void checkPerformCompletion() {
        // Locked builders and read-only tabs are always reported as valid.
        if (fBuilder.isLocked() || isReadOnly()) {
            setOKStatus();
            return;
        }
        super.checkPerformCompletion();
    }
}
