/*
 * Dialog for editing a use case's properties across tabs: a grid of single-line fields with a
 * true/false combo, a notes tab, a growing set of extra text tabs and a description tab. Callers
 * fill the dialog through the setters before opening it, and the tabs read those fields as they
 * are built. okPressed copies the widget contents back into the same fields for the getters to
 * return. The OK button starts disabled and is enabled by the first edit in any widget, unless the
 * dialog is read-only.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class UseCasePropertiesDialog extends TitleAreaDialog {
    private StyledText descriptionText;
    /**
     * One StyledText per extra tab, in tab order; the last one is the blank tab added for new
     * input.
     */
    private List extraTexts = new ArrayList();
    private StyledText notesText;

    private StringDialogField aliasField;
    private ComboDialogField flagCombo;
    private StringDialogField valueField;
    private StringDialogField otherField;
    private StringDialogField extraField;

    /**
     * The fields below are both the input set by the setters before opening and the output written
     * by okPressed; they keep their set values until OK is pressed.
     */
    private String description;

    private String alias;

    private boolean flag;

    /**
     * Extra texts to show as tabs; after OK it holds only the trimmed, non-blank entries.
     */
    private ArrayList extraValues;

    private String notes;

    private String value;

    private String other;

    private String extra;

    private String title;

    private String message;

    private String shellTitle;

    /**
     * Must be set before the dialog opens, because the tabs read it when they create their
     * widgets.
     */
    private boolean readOnly;

    /**
     * Both listeners only enable the OK button and never disable it, so undoing an edit leaves OK
     * enabled.
     */
    private final IDialogFieldListener fieldListener = new IDialogFieldListener() {
        public void dialogFieldChanged(DialogField field) {
            enableOkButton();
        }
    };

    private final ModifyListener textListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            enableOkButton();
        }
    };

    private void enableOkButton() {
        Button ok = getButton(IDialogConstants.OK_ID);
        // The button is still null while the dialog area is being built, because JFace creates the
        // button bar after createDialogArea, and a setText on a widget whose listener is already
        // attached fires this early.
        if (ok != null && !readOnly) {
            ok.setEnabled(true);
        }
    }

    /**
     * isNewObject chooses only the title text; the shell title always matches the page title.
     */
    public UseCasePropertiesDialog(Shell parentShell, boolean isNewObject) {
        super(parentShell);
        setShellStyle(getShellStyle() | SWT.RESIZE);

        if (isNewObject) {
            title = Messages.getMessage(589);
            message = Messages.getMessage(626);
            shellTitle = title;
        } else {
            title = Messages.getMessage(625);
            message = Messages.getMessage(626);
            shellTitle = title;
        }
    }

    @Override
    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);

        setTitle(title);
        setMessage(message);
        getShell().setText(shellTitle);

        // Tabs appear in the order they are created: fields, notes, extras, description.
        TabFolder tabFolder = new TabFolder(composite, SWT.NONE);
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

        createFieldsTab(tabFolder);
        createNotesTab(tabFolder);
        createExtraTabs(tabFolder);
        createDescriptionTab(tabFolder);
        
        return composite;
    }

    private void createDescriptionTab(TabFolder tabFolder) {
        Composite tab = new Composite(tabFolder, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        tab.setLayout(layout);
        GridData tabData = new GridData();
        tabData.horizontalAlignment = SWT.FILL;
        tab.setLayoutData(tabData);

        TabItem fieldsTabItem = new TabItem(tabFolder, SWT.NONE);
        fieldsTabItem.setText(Messages.getMessage(1069));
        fieldsTabItem.setControl(tab);

        descriptionText = new StyledText(tab, SWT.MULTI | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_BOTH);
        descriptionText.setLayoutData(data);
        // The listener is attached before the initial text is set, so setText fires it;
        // enableOkButton ignores that call because the OK button does not exist yet.
        descriptionText.addModifyListener(textListener);
        if (description != null)
            descriptionText.setText(description);
        descriptionText.setEnabled(!readOnly);
    }

    private void createNotesTab(TabFolder tabFolder) {
        Composite tab = new Composite(tabFolder, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        tab.setLayout(layout);
        GridData tabData = new GridData();
        tabData.horizontalAlignment = SWT.FILL;
        tab.setLayoutData(tabData);

        TabItem fieldsTabItem = new TabItem(tabFolder, SWT.NONE);
        fieldsTabItem.setText(Messages.getMessage(1074));
        fieldsTabItem.setControl(tab);

        notesText = new StyledText(tab, SWT.MULTI | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_BOTH);
        notesText.setLayoutData(data);
        notesText.addModifyListener(textListener);
        if (notes != null)
            notesText.setText(notes);
        notesText.setEnabled(!readOnly);
    }

    /**
     * Builds one extra tab, optionally pre-filled with value, and returns its text widget. The
     * caller appends it to extraTexts, and the tab label depends on how many entries are already
     * there.
     */
    private StyledText createExtraTab(final TabFolder tabFolder, String value) {
        Composite tab = new Composite(tabFolder, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        tab.setLayout(layout);
        GridData tabData = new GridData();
        tabData.horizontalAlignment = SWT.FILL;
        tab.setLayoutData(tabData);

        TabItem fieldsTabItem = new TabItem(tabFolder, SWT.NONE);
        // The first tab gets the bare label and later ones get a number: with two stored values
        // the tabs are labeled base, base 2 and base 3, the last being empty.
        String number = "";
        if (extraTexts.size() > 0) {
            number = " " + (extraTexts.size() + 1); //$NON-NLS-1$
        }
        fieldsTabItem.setText(Messages.getMessage(1073) + number);
        fieldsTabItem.setControl(tab);

        final StyledText extraText = new StyledText(tab, SWT.MULTI | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_BOTH);
        extraText.setLayoutData(data);
        // The text is set before the modify listener is added, so pre-filling never spawns a new
        // tab or enables OK.
        if (value != null)
            extraText.setText(value);

        // Adds a fresh empty tab once the last one has been filled in
        extraText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // An edit in any extra tab checks only the last one. Typing in the blank last tab
                // makes it non-blank, so a new empty tab is appended. That new tab is empty, so
                // later edits add nothing more until it is filled.
                if (extraTexts.size() > 0) {
                    StyledText lastText = (StyledText)extraTexts.get(extraTexts.size() - 1);
                    if (!lastText.getText().equals(""))  //$NON-NLS-1$
                        extraTexts.add(createExtraTab(tabFolder, null));
                }
                // Also passes the edit on so the OK button gets enabled.
                textListener.modifyText(e);
            }
        });

        extraText.setEnabled(!readOnly);
        return extraText;
    }


    /**
     * Creates one tab per stored value, then always one empty tab for new entries; with no stored
     * values only that empty tab exists.
     */
    private void createExtraTabs(TabFolder tabFolder) {
        if (extraValues != null) {
            Iterator it = extraValues.iterator();
            while (it.hasNext()) {
                StyledText extraText = createExtraTab(tabFolder, (String) it.next());
                extraTexts.add(extraText);
            }
        }
        StyledText extraText = createExtraTab(tabFolder, null);
        extraTexts.add(extraText);
    }

    private void createFieldsTab(TabFolder tabFolder) {
        Composite tab = new Composite(tabFolder, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        tab.setLayout(layout);
        GridData tabData = new GridData();
        tabData.horizontalAlignment = SWT.FILL;
        tab.setLayoutData(tabData);

        TabItem fieldsTabItem = new TabItem(tabFolder, SWT.NONE);
        fieldsTabItem.setText(Messages.getMessage(1070));
        fieldsTabItem.setControl(tab);

        // Width hints are given in characters and converted with the tab's font, making each field
        // about 50 characters wide.
        PixelConverter converter = new PixelConverter(tab);

        aliasField = new StringDialogField();
        aliasField.setLabelText(Messages.getMessage(1071));
        if (alias != null)
            aliasField.setText(alias);
        aliasField.doFillIntoGrid(tab, 2);
        // In read-only mode the text stays selectable but not editable, while the StyledText tabs
        // are disabled outright.
        aliasField.getTextControl(tab).setEditable(!readOnly);
        aliasField.setDialogFieldListener(fieldListener);
        LayoutUtil.setHorizontalGrabbing(aliasField.getTextControl(tab));
        LayoutUtil.setWidthHint(aliasField.getTextControl(tab), converter.convertWidthInCharsToPixels(50));

        // Read-only combo offering only the two Boolean strings; okPressed parses its selection
        // back.
        flagCombo = new ComboDialogField(SWT.READ_ONLY | SWT.BORDER);
        flagCombo.setLabelText(Messages.getMessage(1072));
        flagCombo.setItems(new String[]{Boolean.TRUE.toString(), Boolean.FALSE.toString()});
        flagCombo.setText(new Boolean(flag).toString());
        flagCombo.doFillIntoGrid(tab, 2);
        flagCombo.getComboControl(tab).setEnabled(!readOnly);
        flagCombo.setDialogFieldListener(fieldListener);
        LayoutUtil.setHorizontalGrabbing(flagCombo.getComboControl(tab));
        LayoutUtil.setWidthHint(flagCombo.getComboControl(tab), converter.convertWidthInCharsToPixels(50));

        otherField = new StringDialogField();
        otherField.setLabelText(Messages.getMessage(1075));
        if (other != null)
            otherField.setText(other);
        otherField.doFillIntoGrid(tab, 2);
        otherField.getTextControl(tab).setEditable(!readOnly);
        otherField.setDialogFieldListener(fieldListener);
        LayoutUtil.setHorizontalGrabbing(otherField.getTextControl(tab));
        LayoutUtil.setWidthHint(otherField.getTextControl(tab), converter.convertWidthInCharsToPixels(50));

        valueField = new StringDialogField();
        valueField.setLabelText(Messages.getMessage(1076));
        if (value != null)
            valueField.setText(value);
        valueField.doFillIntoGrid(tab, 2);
        valueField.getTextControl(tab).setEditable(!readOnly);
        valueField.setDialogFieldListener(fieldListener);
        LayoutUtil.setHorizontalGrabbing(valueField.getTextControl(tab));
        LayoutUtil.setWidthHint(valueField.getTextControl(tab), converter.convertWidthInCharsToPixels(50));

        extraField = new StringDialogField();
        extraField.setLabelText(Messages.getMessage(1077));
        if (extra != null)
            extraField.setText(extra);
        extraField.doFillIntoGrid(tab, 2);
        extraField.getTextControl(tab).setEditable(!readOnly);
        extraField.setDialogFieldListener(fieldListener);
        LayoutUtil.setHorizontalGrabbing(extraField.getTextControl(tab));
        LayoutUtil.setWidthHint(extraField.getTextControl(tab), converter.convertWidthInCharsToPixels(50));
    }

    /**
     * @see Dialog#createButtonsForButtonBar
     */
    @Override
    public void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // Starts disabled so OK is possible only after an edit; the listeners enable it, but never
        // in read-only mode.
        getButton(IDialogConstants.OK_ID).setEnabled(false);
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void okPressed() {
        // Copies every widget back into the fields before super.okPressed closes the dialog, since
        // the widgets are disposed afterwards.
        description = descriptionText.getText();
        alias = aliasField.getText();
        // Boolean.valueOf yields true only for the text true, ignoring case, so any other combo
        // text becomes false.
        flag = Boolean.valueOf(flagCombo.getText()).booleanValue();

        // A fresh list replaces the one passed to setExtraValues. Each extra tab's text is
        // trimmed, and blank ones, such as the trailing empty tab, are dropped. The other fields
        // keep their text untrimmed.
        extraValues = new ArrayList();
        Iterator it = extraTexts.iterator();
        while (it.hasNext()) {
            StyledText text = (StyledText) it.next();
            String s = text.getText().trim();
            if (!s.equals("")) //$NON-NLS-1$
                extraValues.add(s);
        }
        notes = notesText.getText();
        value = valueField.getText();
        other = otherField.getText();
        extra = extraField.getText();

        super.okPressed();
    }

	/**
	 * Affects only widgets created after the call, so it must come before the dialog is opened.
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public ArrayList getExtraValues() {
		return extraValues;
	}

	public void setExtraValues(ArrayList extraValues) {
		this.extraValues = extraValues;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
