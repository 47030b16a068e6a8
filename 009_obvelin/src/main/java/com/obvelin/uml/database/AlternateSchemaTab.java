/*
 * Builds a settings tab for an alternate schema: a read-only combo of schema types, a check box,
 * three single-line text fields and a second check box, stacked top to bottom with horizontal
 * rules between groups. The static create method is the only way to make one; it stores the change
 * listener and schema, attaches a TabItem to the folder, sets the tab image and then builds the
 * controls. Every control gets a small listener whose sole job is to call
 * changeListener.onChanged. Callers seed the widgets through the setters, which also remember the
 * value passed; getSchemaName and the getters ending in Text or Selected read the live widgets,
 * while the others return the remembered values.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class AlternateSchemaTab extends AbstractImageComposite {
    /**
     * Read-only combo listing DatabaseSchema.getTypes(); its text is what getInfo and
     * getSchemaName look at.
     */
    private Combo schemaCombo;
    private Button checkButton;
    private Text firstText;
    private Text secondText;
    private Text thirdText;
    private Button flagButton;
    /**
     * This field and the five below hold the values last passed to the setters; the matching
     * getters return them, not what the user has typed or ticked since.
     */
    private String typeValue;
    private boolean checkValue;
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private boolean flagValue;
    /**
     * Schema given to create; getInfo compares the combo text with its type whenever the default
     * type is not selected.
     */
    private DatabaseSchema schema;
    /**
     * Package-private so the listener classes can reach it; each of them calls onChanged on it at
     * event time.
     */
    ChangeListener changeListener;
    private static final PageInfo OK_STATUS = new PageInfo(3, "");

    public static AlternateSchemaTab create(DatabaseSchema databaseSchema, ChangeListener changeListener, TabFolder tabFolder) {
        // The folder itself is the parent, so this composite can serve as the tab item's page
        // below.
        AlternateSchemaTab alternateSchemaTab = new AlternateSchemaTab(tabFolder, SWT.NONE);
        // Listener and schema are set before any control exists, so every handler registered later
        // finds them in place.
        alternateSchemaTab.changeListener = changeListener;
        alternateSchemaTab.schema = databaseSchema;
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 4;
        gridLayout.marginHeight = 5;
        gridLayout.marginWidth = 5;
        alternateSchemaTab.setLayout(gridLayout);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
        alternateSchemaTab.setLayoutData(gridData);
        // The item shows this composite as its page; its label is message 1043.
        alternateSchemaTab.tabItem = new TabItem(tabFolder, SWT.NONE);
        alternateSchemaTab.tabItem.setText(Messages2.getString(1043));
        alternateSchemaTab.tabItem.setControl(alternateSchemaTab);
        // ImageUtil turns the descriptor from getTabImageDescriptor into an Image for the
        // inherited setImage.
        alternateSchemaTab.setImage(ImageUtil.getImage(alternateSchemaTab.getTabImageDescriptor()));
        // Controls are built last, after layout and tab item, and each takes this composite's font
        // from getFont.
        alternateSchemaTab.createControls();
        return alternateSchemaTab;
    }

    @Override
    protected ImageDescriptor getTabImageDescriptor() {
        // Looks the icon up in the database plugin under the name held in message 1089.
        return DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(1089));
    }

    /**
     * Has no body, so calling it leaves every widget as it is.
     */
    public void refresh() {
    }

    /**
     * Returns DEFAULT_STATUS when the combo shows the default type or the schema's own type; any
     * other choice yields a PageInfo with code 2 whose text joins messages 1086, 1087, 1088 and
     * 1087 again with single spaces.
     */
    public PageInfo getInfo() {
        // The default-type test comes first and short-circuits, so with the default selected the
        // schema is never consulted. Example: schema type X, combo X gives DEFAULT_STATUS; combo
        // Y, not the default, gives the code-2 info.
        if (this.schemaCombo.getText().equals(DatabaseSchema.DEFAULT_TYPE) || this.schemaCombo.getText().equals(this.schema.getType())) {
            return DEFAULT_STATUS;
        }
        return new PageInfo(2, String.valueOf(Messages2.getString(1086)) + " " + Messages2.getString(1087) + " " + Messages2.getString(1088) + " " + Messages2.getString(1087));
    }

    /**
     * A one-column grid stacks the section's children vertically.
     */
    protected Composite createSection(Composite composite) {
        Composite composite2 = new Composite(composite, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        // One-pixel margins keep a nested section close to its parent's edges.
        gridLayout.marginWidth = 1;
        gridLayout.marginHeight = 1;
        composite2.setLayout(gridLayout);
        // FILL_HORIZONTAL makes the section take the full width, so the text fields inside it can
        // stretch.
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        composite2.setLayoutData(gridData);
        return composite2;
    }

    protected void createSeparator(Composite composite) {
        // A horizontal rule.
        Label label = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
        // Fills and grabs width so the rule runs across the section, spanning two grid columns.
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        label.setLayoutData(gridData);
    }

    /**
     * Builds the page inside one outer section: schema row, rule, check box, rule, three labelled
     * text fields each in its own sub-section, rule, then the flag box. Each control registers its
     * listener right after it is created.
     */
    private void createControls() {
        Composite section = this.createSection(this);
        Composite composite = new Composite(section, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        composite.setLayout(gridLayout);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(gridData);
        Label label2 = new Label(composite, SWT.NONE);
        label2.setText(Messages2.getString(639));
        label2.setFont(this.getFont());
        // READ_ONLY limits the choice to DatabaseSchema.getTypes(); starting on DEFAULT_TYPE makes
        // getInfo accept the page untouched.
        this.schemaCombo = new Combo(composite, SWT.READ_ONLY);
        this.schemaCombo.setFont(this.getFont());
        this.schemaCombo.setItems(DatabaseSchema.getTypes());
        this.schemaCombo.setText(DatabaseSchema.DEFAULT_TYPE);
        GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
        this.schemaCombo.setLayoutData(gridData2);
        // Fires on user selection only; the programmatic setText in setTypeName sends no selection
        // event.
        this.schemaCombo.addSelectionListener(new AltSchemaTypeListener(this));
        this.createSeparator(section);
        Composite composite2 = new Composite(section, SWT.NONE);
        GridLayout gridLayout2 = new GridLayout();
        gridLayout2.numColumns = 1;
        composite2.setLayout(gridLayout2);
        GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
        composite2.setLayoutData(gridData3);
        // A check box with left-aligned text.
        this.checkButton = new Button(composite2, SWT.CHECK | SWT.LEFT);
        this.checkButton.setText(Messages2.getString(1142));
        this.checkButton.setFont(this.getFont());
        this.checkButton.addSelectionListener(new AltCheckSelectionListener(this));
        this.createSeparator(section);
        // Each text field gets its own one-column sub-section, so its label sits above it rather
        // than beside it.
        Composite section2 = this.createSection(section);
        Label label4 = new Label(section2, SWT.NONE);
        label4.setText(Messages2.getString(1143));
        label4.setFont(this.getFont());
        // Any text is accepted here, because getInfo never inspects these three fields.
        this.firstText = new Text(section2, SWT.SINGLE | SWT.BORDER);
        this.firstText.setFont(this.getFont());
        this.firstText.setEditable(true);
        GridData gridData4 = new GridData(GridData.FILL_HORIZONTAL);
        this.firstText.setLayoutData(gridData4);
        // SWT raises modify events for setText as well, so setFirstValue also reaches the change
        // listener.
        this.firstText.addModifyListener(new AltFirstTextListener(this));
        Composite section3 = this.createSection(section);
        Label label6 = new Label(section3, SWT.NONE);
        label6.setText(Messages2.getString(1144));
        label6.setFont(this.getFont());
        this.secondText = new Text(section3, SWT.SINGLE | SWT.BORDER);
        this.secondText.setFont(this.getFont());
        this.secondText.setEditable(true);
        GridData gridData5 = new GridData(GridData.FILL_HORIZONTAL);
        this.secondText.setLayoutData(gridData5);
        this.secondText.addModifyListener(new AltSecondTextListener(this));
        Composite section4 = this.createSection(section);
        Label label8 = new Label(section4, SWT.NONE);
        label8.setText(Messages2.getString(1145));
        label8.setFont(this.getFont());
        this.thirdText = new Text(section4, SWT.SINGLE | SWT.BORDER);
        this.thirdText.setFont(this.getFont());
        this.thirdText.setEditable(true);
        GridData gridData6 = new GridData(GridData.FILL_HORIZONTAL);
        this.thirdText.setLayoutData(gridData6);
        this.thirdText.addModifyListener(new AltThirdTextListener(this));
        this.createSeparator(section);
        Composite composite3 = new Composite(section, SWT.NONE);
        GridLayout gridLayout3 = new GridLayout();
        gridLayout3.numColumns = 1;
        composite3.setLayout(gridLayout3);
        GridData gridData7 = new GridData(GridData.FILL_HORIZONTAL);
        composite3.setLayoutData(gridData7);
        this.flagButton = new Button(composite3, SWT.CHECK | SWT.LEFT);
        this.flagButton.setText(Messages2.getString(1146));
        this.flagButton.setFont(this.getFont());
        this.flagButton.addSelectionListener(new AltFlagSelectionListener(this));
    }

    /**
     * Reads the live combo text, unlike getTypeName, which returns what setTypeName was given.
     */
    public String getSchemaName() {
        return this.schemaCombo.getText();
    }

    public String getTypeName() {
        return this.typeValue;
    }

    /**
     * Stores the value even when null, but only a non-null value touches the combo; a read-only
     * SWT combo ignores text that is not one of its items, so typeValue can differ from what the
     * combo shows.
     */
    public void setTypeName(String string) {
        this.typeValue = string;
        if (string != null) {
            this.schemaCombo.setText(string);
        }
    }

    /**
     * Live state of the first check box, as the user left it.
     */
    public boolean isCheckSelected() {
        return this.checkButton.getSelection();
    }

    /**
     * Last value given to setCheckValue, false if it was never called.
     */
    public boolean isCheckValue() {
        return this.checkValue;
    }

    /**
     * Unlike the string setters, this always pushes to the widget; setSelection fires no selection
     * event, so the change listener is not called.
     */
    public void setCheckValue(boolean selected) {
        this.checkValue = selected;
        this.checkButton.setSelection(selected);
    }

    public String getFirstText() {
        return this.firstText.getText();
    }

    /**
     * Value from setFirstValue, null until then; edits in the field do not change it.
     */
    public String getFirstValue() {
        return this.firstValue;
    }

    /**
     * A null argument is stored but leaves the field's text as is; non-null text replaces it and,
     * through the modify listener, calls onChanged.
     */
    public void setFirstValue(String string) {
        this.firstValue = string;
        if (string != null) {
            this.firstText.setText(string);
        }
    }

    public String getSecondText() {
        return this.secondText.getText();
    }

    public String getSecondValue() {
        return this.secondValue;
    }

    /**
     * Same rule as setFirstValue: null is remembered, and only non-null text reaches the widget.
     */
    public void setSecondValue(String string) {
        this.secondValue = string;
        if (string != null) {
            this.secondText.setText(string);
        }
    }

    public String getThirdText() {
        return this.thirdText.getText();
    }

    public String getThirdValue() {
        return this.thirdValue;
    }

    /**
     * Same rule as setFirstValue, for the third field.
     */
    public void setThirdValue(String string) {
        this.thirdValue = string;
        if (string != null) {
            this.thirdText.setText(string);
        }
    }

    /**
     * Live state of the flag check box.
     */
    public boolean isFlagSelected() {
        return this.flagButton.getSelection();
    }

    /**
     * Last value given to setFlagValue, false if it was never called.
     */
    public boolean isFlagValue() {
        return this.flagValue;
    }

    /**
     * Always pushed to the widget, without a selection event, so the change listener stays quiet.
     */
    public void setFlagValue(boolean selected) {
        this.flagValue = selected;
        this.flagButton.setSelection(selected);
    }

    /**
     * Private, so instances come only from create, which fills in listener, schema and controls.
     */
    private AlternateSchemaTab(Composite composite, int style) {
        super(composite, style);
    }

}
