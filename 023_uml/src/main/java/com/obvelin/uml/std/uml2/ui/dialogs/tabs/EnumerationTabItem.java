/*
 * Provides the dialog tab that lists the enumeration's constants in an editable table. The table's
 * data, labels, cell editors and cell modifier all come from the first entry of the enumeration
 * model, cast to EnumConstantValueProvider, and a listener registered on that provider adds,
 * removes and refreshes rows as its literals change. Validation passes directly when the builder
 * is locked or the tab is read-only and otherwise defers to the base class. chooseType offers a
 * type search over the Java project of the builder's resource.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.editing.EditorContext;
import com.obvelin.uml.editing.EnumClassifierModel;
import com.obvelin.uml.editing.EnumConstantCellModifier;
import com.obvelin.uml.editing.EnumConstantValueProvider;
import com.obvelin.uml.editing.EnumerationContentProvider;
import com.obvelin.uml.editing.EnumerationLabelProvider;
import com.obvelin.uml.editing.EnumerationLiteralBuilder;
import com.obvelin.uml.editing.LiteralChangeListener;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.editing.SlotTableColumns;
import com.obvelin.uml.editing.TypeSearchDialog;
import com.obvelin.uml.editing.UmlModelHelper;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.INewWizard;

public class EnumerationTabItem extends MemberTabItem {
    private ExtensionTabItemNotifier notifier;
    private TableViewer tableViewer;
    private EnumClassifierModel enumEdit;

    public EnumerationTabItem(EditorContext context, SchemaEditModel model, EClass ec, IType parentClass, boolean create) {
        super(context, model, ec, parentClass, null, create);
        // The enumeration model is built from the parent type and its classifier in the edit
        // model's resource set; createContent reads its first entry.
        enumEdit = new EnumClassifierModel(parentClass, UmlModelHelper.getClassifier(model.getResourceSet(), parentClass));

        setTabLabel(Messages.getString(122));
    }


    public int getMargin() {
        return 5;
    }

    /**
     * The notifier is kept in a field so that later code in this class can reach it.
     */
    public void createContent(Composite composite, final ExtensionTabItemNotifier notifier) {
        this.notifier = notifier;

        Composite parent = composite;

        getModel();
        // Requires at least one entry, and the first one must be an EnumConstantValueProvider,
        // otherwise an IndexOutOfBoundsException or ClassCastException is thrown.
        EnumConstantValueProvider contentProvider = (EnumConstantValueProvider) enumEdit.getEntries().get(0);
        tableViewer = new TableViewer(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        Table table = tableViewer.getTable();

        tableViewer.getTable().setHeaderVisible(true);
        tableViewer.getTable().setLinesVisible(true);

        tableViewer.setColumnProperties(SlotTableColumns.PROPERTIES);

        String[] headers = SlotTableColumns.COLUMN_NAMES;

        TableLayout layout = new TableLayout();

        // Headers and width data are paired by index, so COLUMN_WIDTHS needs an entry for each
        // header.
        for (int column = 0; column < headers.length; column++) {
            layout.addColumnData(SlotTableColumns.COLUMN_WIDTHS[column]);

            TableColumn tableColumn = new TableColumn(table, SWT.NONE, column);
            tableColumn.setWidth(100);
            tableColumn.setText(headers[column]);
        }

        tableViewer.setContentProvider(EnumerationContentProvider.instance);
        tableViewer.setLabelProvider(new EnumerationLabelProvider(contentProvider));
        tableViewer.setInput(contentProvider.getLiterals());
        // Keeps the table rows in step with constants the provider adds, removes or changes,
        // whichever way the edit comes.
        contentProvider.addLiteralChangeListener(new LiteralChangeListener() {
            public void updateLiteral(EnumConstantDeclaration literal) {
                tableViewer.update(literal, null);
            }

            public void addLiteral(EnumConstantDeclaration literal) {
                tableViewer.add(literal);
            }

            public void removeLiteral(EnumConstantDeclaration literal) {
                tableViewer.remove(literal);
            }
        });

        // Cell editors and the modifier are installed only when editable, so a read-only table
        // shows values without letting them be edited.
        if (!isReadOnly()) {
            tableViewer.setCellEditors(contentProvider.createCellEditors(tableViewer.getTable()));

            tableViewer.setCellModifier(new EnumConstantCellModifier(contentProvider));
        }

        GridData data = new GridData(GridData.FILL_BOTH);
        data.heightHint = 200;
        data.widthHint = 250;
        table.setLayoutData(data);

        table.setFont(composite.getFont());

        super.createContent(composite, notifier);
    }

    public void initFields() {
        super.initFields();

        EnumerationLiteralBuilder builder = getBuilder();

        boolean forCreate = isForCreation();
    }


    public void enableFields() {
        super.enableFields();

        boolean readOnly = isReadOnly();
    }

    /*
     * For dialog field validation
     */
    public void checkPerformCompletion() {
        EnumerationLiteralBuilder builder = getBuilder();
        // Locked builders and read-only tabs are always reported as valid; otherwise the base
        // class checks.
        if (builder.isLocked() || isReadOnly()) {
            setOKStatus();
            return;
        }

        super.checkPerformCompletion();
    }

    /**
     * Returns the type picked in a search dialog scoped to the Java project of the builder's
     * resource, or null when the dialog is cancelled. A new-class wizard dialog is created only to
     * supply the wizard container the search dialog needs, and it is closed on both paths.
     */
    private IType chooseType() {
        IJavaProject javaProject = JavaCore.create(getBuilder().getResource());
        IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[]{javaProject});

        NewClassCreationWizard wizard = new NewClassCreationWizard();
        WizardDialog createDialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
        createDialog.create();
        TypeSearchDialog searchDialog = new TypeSearchDialog(UMLPlugin.getActiveShell(), ((INewWizard) wizard).getContainer(), 0, scope);
        searchDialog.setTitle(Messages3.getString(94));
        searchDialog.setMessage(Messages3.getString(93));
        if (searchDialog.open() == MessageDialog.OK) {
            createDialog.close();
            return (IType) searchDialog.getFirstResult();
        }
        createDialog.close();
        return null;
    }

    public void read() {
        initFields();
    }

    public void save() {
        super.save();
        if (isReadOnly()) return;
        EnumerationLiteralBuilder builder = getBuilder();
    }

    private EnumerationLiteralBuilder getBuilder() {
        return (EnumerationLiteralBuilder) builder;
    }
}
