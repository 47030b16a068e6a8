/*
 * Dialog that edits a state edit model: a required name, a table of actions, a priority from 1 to
 * 9 and a two-way radio option. The action list is parsed from the model's activity text, one
 * entry per line, into NamedStrings. Entries are edited in a ListDialogField with add and edit
 * sub-dialogs, and on OK they are written back in the same line format. A shared field listener
 * revalidates the name and, when the priority is 1, enables the action table while disabling the
 * options. On OK, priority and option changes go through a ChangeStateCommand, while the other
 * values are set on the model directly.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.dialogs.StatusTitleDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField.ColumnsDescription;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class StateDialog
    extends StatusTitleDialog
{

    /**
     * These indices must match the order of the labels built in createActionsArea. Remove, up and
     * down are handled by the list field itself, and add and edit by handleButtonPressed.
     */
    private static final int ADD_INDEX = 0;

    private static final int REMOVE_INDEX = 1;

    private static final int EDIT_INDEX = 2;

    private static final int UP_INDEX = 3;

    private static final int DOWN_INDEX = 4;

    private StringDialogField nameField;

    private ListDialogField actionsField;

    private ComboDialogField priorityField;

    private SelectionButtonDialogFieldGroup optionsGroup;

    /**
     * Holds the NamedStrings parsed when the dialog opens; okPressed replaces it with the list
     * field's elements before serializing.
     */
    private Collection actions;

    private StateEditModel model;

    /**
     * True for a new state; it picks the title wording and makes the priority command run
     * directly.
     */
    private boolean creating;

    private IDialogFieldListener listener;

    /**
     * newly picks the create or edit wording. On OK it also decides whether the priority command
     * runs directly or on the diagram's command stack.
     */
    public StateDialog(Shell shell, StateEditModel model,
        boolean newly)
    {
        super(shell);
        // Resizing is added on top of the inherited shell style flags.
        this.setShellStyle(
            getShellStyle() | SWT.RESIZE);
        this.model = model;
        this.creating = newly;
        actions = new ArrayList();
        listener = new IDialogFieldListener()
        {
            public void dialogFieldChanged(DialogField field)
            {
                if (field == nameField)
                {
                    validateName();
                }
                else if (field == priorityField)
                {
                    // Priority 1 turns the action table on and the radio options off, and any
                    // other text, including non-numbers, does the reverse. For example, typing 2
                    // disables the table. This runs only on changes, so when the dialog opens both
                    // controls follow model.isHidden() instead.
                    boolean two = priorityField.getText().equals("1"); //$NON-NLS-1$
                    actionsField.setEnabled(two);
                    optionsGroup.setEnabled(!two);
                }
            }
        };
    }

    public Control createDialogArea(Composite parent)
    {
        String title = null;
        String message = null;
        // The title and message differ between create and edit, while the shell text is the same
        // in both.
        if (creating)
        {
            title = Messages.getString(692); 
            message = Messages.getString(693); 
        }
        else
        {
            title = Messages.getString(710); 
            message = Messages
                .getString(711); 
        }
        setTitle(title);
        setMessage(message);
        getShell().setText(Messages.getString(873)); 
        Composite composite = (Composite)super
            .createDialogArea(parent);
        createNameArea(composite);
        return composite;
    }

    private void createNameArea(Composite estate)
    {
        // Three-column grid: the name field and the action list each span all three columns, and
        // the priority group spans them too with two columns of its own.
        Composite composite = new Composite(estate, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH
            | GridData.GRAB_HORIZONTAL));
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);
        PixelConverter converter = new PixelConverter(composite);
        // Width hint for the name text, the width of 50 average characters in the composite's
        // font.
        int columnWidth = converter.convertWidthInCharsToPixels(50);
        String initial;
        nameField = new StringDialogField();
        nameField.setLabelText(Messages.getString(702)); 
        initial = model.getActionName();
        // A null action name shows as empty text, which validateName then rejects.
        if (initial == null)
        {
            initial = "";
        }
        nameField.setText(initial);
        nameField.setFocus();
        nameField.doFillIntoGrid(composite, 3);
        // The name text, action list, priority combo and option buttons are each editable only
        // when model.isHidden() is true.
        nameField.getTextControl(composite).setEditable(
            model.isHidden());
        LayoutUtil.setHorizontalGrabbing(nameField
            .getTextControl(composite));
        LayoutUtil.setWidthHint(nameField
            .getTextControl(composite), columnWidth);
        // The listener is attached after setText, so the initial text does not trigger validation;
        // createButtonBar does that once the OK button exists.
        nameField.setDialogFieldListener(listener);
        createActionsArea(composite);
        createPriorityArea(composite);
    }

    private void createActionsArea(Composite composite)
    {
        String[] buttonLabels = new String[] {
            Messages.getString(347), 
            Messages.getString(348), 
            Messages.getString(349), 
            Messages.getString(136), 
            Messages.getString(137), 
        };
        ColumnLabelProvider labelProvider = new ColumnLabelProvider();
        IListAdapter adapter = new IListAdapter()
        {

            public void customButtonPressed(
                ListDialogField field, int index)
            {
                handleButtonPressed(field, index);
            }

            public void selectionChanged(ListDialogField field)
            {
            }

            public void doubleClicked(ListDialogField field)
            {
            }
        };
        actionsField =
            new ListDialogField(adapter,
                buttonLabels, labelProvider);
        actionsField
            .setLabelText(Messages.getString(327)); 
        String[] columns = {
            Messages.getString(351), 
            Messages.getString(352), 
            Messages.getString(353), 
            Messages.getString(354), 
        };
        // Four columns, filled by ColumnLabelProvider as name, label, description and icon path.
        ColumnsDescription description =
            new ColumnsDescription(columns, true);
        actionsField.setTableColumns(description);
        String initial = model.getActivity();
        if (initial == null)
        {
            initial = ""; 
        }
        // The field gets its own list holding the same NamedStrings objects. Adds and removes stay
        // in the field until okPressed, but editAction changes entries in place.
        loadActions(initial);
        actionsField.setElements(new ArrayList(actions));
        actionsField.setRemoveButtonIndex(REMOVE_INDEX);
        actionsField.setUpButtonIndex(UP_INDEX);
        actionsField.setDownButtonIndex(DOWN_INDEX);
        actionsField.doFillIntoGrid(composite, 3);
        actionsField.setEnabled(model.isHidden());
        LayoutUtil.setHorizontalGrabbing(actionsField
            .getListControl(composite));
        // Edit starts disabled when there are no actions, and handleButtonPressed keeps it in step
        // after add and edit.
        if (actions.isEmpty())
        {
            actionsField.enableButton(EDIT_INDEX, false);
        }
    }

    private void createPriorityArea(Composite composite)
    {
        Group group = new Group(composite, SWT.NONE);
        group.setText(Messages.getString(640)); 
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        group.setLayoutData(gridData);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        group.setLayout(layout);
        // Priority combo
        priorityField = new ComboDialogField(SWT.DROP_DOWN | SWT.BORDER);
        priorityField.setLabelText(Messages.getString(121)); 
        // The items run from 1 to 9, but the DROP_DOWN combo also accepts typed text; okPressed
        // keeps the old level when that text is not an integer.
        priorityField.setItems(new String[] {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", }); 
        int priority = model.getLevel();
        // A stored level outside 1 to 9 still shows as its number in the combo text.
        priorityField.setText(Integer.toString(priority));
        priorityField.setDialogFieldListener(listener);
        priorityField.doFillIntoGrid(group, 2);
        priorityField.getComboControl(group).setEnabled(
            model.isHidden());
        LayoutUtil.setHorizontalGrabbing(priorityField
            .getComboControl(group));
        // Options radio group
        String[] options = {
            Messages.getString(325), 
            Messages.getString(326), }; 
        String[] actives = {
            Messages.getString(325), 
            Messages.getString(326), }; 
        optionsGroup =
            new SelectionButtonDialogFieldGroup(SWT.RADIO, options, 2);
        optionsGroup.setLabelText(Messages
            .getString(720)); 
        // Radio index 1 is selected for a composite state and index 0 otherwise; okPressed reads
        // index 1 back as the composite flag.
        if (model.isComposite())
        {
            optionsGroup.setSelection(1, true);
        }
        else
        {
            optionsGroup.setSelection(0, true);
        }
        optionsGroup.doFillIntoGrid(group, 2);
        optionsGroup.getSelectionButtonsGroup(group)
            .setEnabled(model.isHidden());
        LayoutUtil.setHorizontalGrabbing(optionsGroup
            .getSelectionButtonsGroup(group));
    }

    public Control createButtonBar(Composite parent)
    { 
        Control buttonBar = super.createButtonBar(parent);
        // The OK button exists only once the button bar is built, so validation runs here to
        // disable OK when the name starts empty.
        validateName();
        return buttonBar;
    }

    private void loadActions(String initial)
    {
        // StringTokenizer skips empty lines, so blank lines in the activity text create no
        // entries; each remaining line goes through MemberSpec.parse.
        StringTokenizer st =
            new StringTokenizer(initial, "\n"); 
        while (st.hasMoreTokens())
        {
            String s = st.nextToken();
            MemberSpec spec = MemberSpec.parse(s);
            actions.add(new NamedStrings(spec.getName(), spec
                .getParenValue(), spec.getBracketValue(), spec
                .getAlias()));
        }
    }

    // One action per line, as: name(label) [description] / icon
    private String serializeActions()
    {
        // For example, entries (run, Run, empty, i.gif) and (stop, null, halt, null) give run(Run)
        // / i.gif, then a newline, then stop [halt]. Null or empty parts are dropped, and entries
        // are joined by newlines with none at the end. An empty list gives an empty string.
        StringBuffer buffer = new StringBuffer();
        boolean first = true;
        for (Iterator it = actions.iterator(); it.hasNext();)
        {
            NamedStrings entry = (NamedStrings)it.next();
            String name = entry.getName();
            String label = entry.getLabel();
            String description = entry.getDescription();
            String icon = entry.getIconPath();
            if (!first)
            {
                buffer.append("\n"); 
            }
            buffer.append(name);
            if (label != null && !label.equals("")) 
            {
                buffer.append("("); 
                buffer.append(label);
                buffer.append(")"); 
            }
            if (description != null && !description.equals("")) 
            {
                buffer.append(" ["); 
                buffer.append(description);
                buffer.append("]"); 
            }
            if (icon != null && !icon.equals("")) 
            {
                buffer.append(" / "); 
                buffer.append(icon);
            }
            first = false;
        }
        return buffer.toString();
    }

    public void okPressed()
    {
        // The old list is replaced by the field's elements, so serializeActions writes what the
        // table shows, in table order.
        actions.clear();
        actions = actionsField.getElements();
        model.setActivity(serializeActions());
        model.setActionName(nameField.getText());
        // Option index 1 is passed on as the composite flag.
        boolean optional = optionsGroup.isSelected(1);
        // Keeps the model's current value when the combo text is not an integer.
        int priority = model.getLevel();
        try
        {
            priority = Integer.parseInt(priorityField.getText());
        }
        catch (NumberFormatException e)
        {
        }
        // A command is built only if the level or the composite flag differs from the model; the
        // name and activity have already been set directly above.
        if (priority != model.getLevel()
            || optional != model.isComposite())
        {
            ChangeStateCommand command =
                new ChangeStateCommand(model, priority, optional);
            // A state being created is changed at once. An existing one goes through the diagram
            // editor's command stack, so it can be undone.
            if (creating)
            {
                command.execute();
            }
            else
            {
                CommandStackRegistry.execute(model, command);
            }
        }
        model.enable();
        super.okPressed();
    }

    private void validateName()
    {
        boolean success = true;
        String message = null;
        // Only a fully empty name fails, so a name made of spaces passes.
        if (nameField.getText().equals("")) 
        {
            success = false;
            message = Messages.getString(350); 
        }
        Button oKButton = getButton(IDialogConstants.OK_ID);
        // Before the button bar exists getButton gives null, and then only the error message is
        // set.
        if (oKButton != null)
        {
            oKButton.setEnabled(success);
        }
        // A null message clears any earlier error.
        setErrorMessage(message);
    }

    private void handleButtonPressed(DialogField field, int index)
    {
        switch (index)
        {
            case ADD_INDEX:
                addAction();
                break;
            case EDIT_INDEX:
                editAction();
                break;
        }
        // After any custom button, Edit is enabled only while the list has entries.
        actionsField.enableButton(EDIT_INDEX, !actionsField
            .getElements().isEmpty());
    }

    private void addAction()
    {

        // The current entries' names, labels and descriptions go to EntryDialog as parallel arrays
        // in list order.
        int size = actionsField.getSize();
        String[] names = new String[size];
        String[] labels = new String[size];
        String[] descriptions = new String[size];
        List<NamedStrings> entries = actionsField.getElements();
        for (int i = 0; i < size; i++)
        {
            NamedStrings entry = entries.get(i);
            names[i] = entry.getName();
            labels[i] = entry.getLabel();
            descriptions[i] = entry.getDescription();
        }
        EntryDialog dialog =
            new EntryDialog(getShell(), names, labels,
                descriptions);

        if (dialog.open() == Window.OK)
        {
            NamedStrings entry = dialog.buildEntry();
            actionsField.addElement(entry);
            actionsField.refresh();
            actionsField.selectElements(new StructuredSelection(
                entry));
        }
    }

    private void editAction()
    {
        List selection = actionsField.getSelectedElements();
        // Nothing happens without a selection, and with several selected rows only the first one
        // is edited.
        if (selection.isEmpty())
        {
            return;
        }
        int size = actionsField.getSize();
        String[] names = new String[size];
        String[] labels = new String[size];
        String[] descriptions = new String[size];
        List<NamedStrings> entries = actionsField.getElements();
        for (int i = 0; i < size; i++)
        {
            NamedStrings entry = entries.get(i);
            names[i] = entry.getName();
            labels[i] = entry.getLabel();
            descriptions[i] = entry.getDescription();
        }
        NamedStrings entry = (NamedStrings)selection.get(0);
        EntryDialog dialog =
            new EntryDialog(getShell(), entry, names, labels,
                descriptions);
        if (dialog.open() == Window.OK)
        {
            // The edited values are copied into the selected entry rather than replacing it, so
            // the same object stays in the list and in the selection. The arrays passed to the
            // dialog include this entry's own current values.
            NamedStrings newEntry = dialog.buildEntry();
            entry.setName(newEntry.getName());
            entry.setLabel(newEntry.getLabel());
            entry.setDescription(newEntry.getDescription());
            entry.setIconPath(newEntry.getIconPath());
            actionsField.refresh();
            actionsField.selectElements(new StructuredSelection(
                entry));
        }
    }

    /**
     * Supplies the four table columns from a NamedStrings row. Columns beyond index 3 get null
     * text, and no column has an image.
     */
    private class ColumnLabelProvider
        extends LabelProvider
        implements ITableLabelProvider
    {

        public Image getColumnImage(Object element, int column)
        {
            return null;
        }

        public String getColumnText(Object element, int column)
        {
            NamedStrings entry = (NamedStrings)element;
            switch (column)
            {
                case 0:
                    return entry.getName();
                case 1:
                    return entry.getLabel();
                case 2:
                    return entry.getDescription();
                case 3:
                    return entry.getIconPath();
            }
            return null;
        }

    }

}
