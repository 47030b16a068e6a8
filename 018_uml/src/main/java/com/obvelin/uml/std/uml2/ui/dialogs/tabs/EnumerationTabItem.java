/*
 * Shows an enumeration's literals in an editable table. createContent takes the first entry of
 * EnumModel's operations as an EnumerationModel and uses its literal list as the table input. That
 * model supplies the label provider, the cell editors and the EnumLiteralCellModifier that applies
 * edits. EnumerationChangeListener passes changes back to this tab. When the builder is locked or
 * the tab is read-only, completion is accepted at once; otherwise the superclass decides.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.AnnotationUtil;
import com.obvelin.uml.dialogs.AttributeSource;
import com.obvelin.uml.dialogs.StereotypeTabDialog;
import com.obvelin.uml.dialogs.EnumLiteralCellModifier;
import com.obvelin.uml.dialogs.EnumModel;
import com.obvelin.uml.dialogs.EnumerationChangeListener;
import com.obvelin.uml.dialogs.EnumerationContentProvider;
import com.obvelin.uml.dialogs.EnumerationLabelProvider;
import com.obvelin.uml.dialogs.EnumerationModel;
import com.obvelin.uml.dialogs.ArgumentTableEditor;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.TypeChooserDialog;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.INewWizard;

public class EnumerationTabItem extends MemberTabItem {

    /**
     * Kept from createContent for use after the widgets are built.
     */
    private ExtensionTabItemNotifier notifier;
    public TableViewer tableViewer;
    /**
     * Built from the enumeration info that AnnotationUtil finds in the stereotype model for the
     * selected type, rather than from a project annotation.
     */
    private EnumModel enumEdit;

    public EnumerationTabItem(
            StereotypeTabDialog context,
            SchemaEditModel editModel,
            EClass eClass, IType selectType, boolean forCreation) {
        super(context, editModel, eClass, selectType, null, forCreation);
        enumEdit = new EnumModel(selectType, AnnotationUtil.findEnumerationInfo(
        		editModel.getStereotypeModel(), selectType));
        setTabLabel(Messages.get(122));
    }

    protected int getMargin() {
        return 5;
    }

    protected void createContent(Composite composite,
            ExtensionTabItemNotifier notifier) {
        this.notifier = notifier;
        getModel();

        // Assumes getOperations is non-empty and that its first entry is an EnumerationModel;
        // otherwise this line throws IndexOutOfBoundsException or ClassCastException.
        EnumerationModel emodel = ((EnumerationModel) enumEdit.getOperations().get(0));
        tableViewer = new TableViewer(composite, SWT.H_SCROLL | SWT.V_SCROLL
                | SWT.MULTI | SWT.FULL_SELECTION
                | SWT.BORDER);

        Table table = tableViewer.getTable();
        tableViewer.getTable().setHeaderVisible(true);
        tableViewer.getTable().setLinesVisible(true);
        tableViewer.setColumnProperties(ArgumentTableEditor.COLUMN_NAMES);
        String[] headers = ArgumentTableEditor.PROPERTY_COLUMN_NAMES;
        TableLayout tableLayout = new TableLayout();

        for (int i = 0; i < headers.length; i++) {
            tableLayout.addColumnData(ArgumentTableEditor.COLUMN_LAYOUTS[i]);
            TableColumn column = new TableColumn(table, SWT.NONE, i);
            // Each column gets a fixed width of 100 pixels.
            column.setWidth(100);
            column.setText(headers[i]);
        }

        // JFace requires the content provider to be set before setInput, which is why this order
        // is kept.
        tableViewer.setContentProvider(EnumerationContentProvider.INSTANCE);
        tableViewer.setLabelProvider(new EnumerationLabelProvider(emodel));
        tableViewer.setInput(((EnumerationModel) emodel).getLiterals());

        // Changes in the literal model are reported to this tab through EnumerationChangeListener.
        emodel.addListener(new EnumerationChangeListener(this));
        // Read-only tabs get no cell editors or modifier, so the literals can only be viewed.
        if (!isReadOnly()) {

            tableViewer.setCellEditors(emodel.createCellEditors(tableViewer.getTable()));
            tableViewer.setCellModifier(new EnumLiteralCellModifier(emodel));
        }
        GridData gd = new GridData(GridData.FILL_BOTH);
        // Size hints of 200 high by 250 wide give the table room even when the dialog has little
        // content.
        gd.heightHint = 200;
        gd.widthHint = 250;
        table.setLayoutData(gd);

        table.setFont(composite.getFont());

        super.createContent(composite, notifier);
    }

    protected void initFields() {
        super.initFields();

        AttributeSource builder = getBuilder();
        boolean isNewField = isForCreation();
    }

    protected void enableFields() {
        super.enableFields();

        boolean isReadOnly = isReadOnly();
    }

    // /////Status functions//////////////////////////////////////////////////////////////

    protected void checkPerformCompletion() {
        // Locked builders and read-only tabs are accepted without further checks.
        if (getBuilder().isLocked() || isReadOnly()) {
            setOKStatus();
            return;
        }
        super.checkPerformCompletion();
    }

    private IType chooseType() {
        IJavaProject jProject = JavaCore.create(getBuilder().getProject());
        IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { 
        		jProject });
        NewClassCreationWizard creationWizard = new NewClassCreationWizard();
        WizardDialog dialog = new WizardDialog(UMLPlugin.getShell(),
                creationWizard);
        dialog.create();
        TypeChooserDialog selectionDialog = new TypeChooserDialog(
                UMLPlugin.getShell(), ((INewWizard) creationWizard).getContainer(),
                0, scope);
        selectionDialog.setTitle(MessageBundle.get(94));
        selectionDialog.setMessage(MessageBundle.get(93));
        if (selectionDialog.open() == Window.OK) {
            dialog.close();
            return (IType) selectionDialog.getFirstResult();
        }
        dialog.close();
        return null;
    }

    public void read() {
        initFields();
    }

    public void save() {
        super.save();
        if (isReadOnly())
            return;

        AttributeSource builder = getBuilder();
    }

    /**
     * The inherited builder must be an AttributeSource, or this cast throws ClassCastException.
     */
    private AttributeSource getBuilder() {
        return (AttributeSource) builder;
    }
}
