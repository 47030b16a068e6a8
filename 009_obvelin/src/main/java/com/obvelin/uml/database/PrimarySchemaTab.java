/*
 * Builds the primary schema settings tab: a schema-type combo and three text fields, an option
 * combo, three more text fields in their own sub-sections and a check box, separated by horizontal
 * rules. Instances come only from create, which stores the change listener and schema, adds a
 * TabItem to the folder, sets its image and then builds the controls. Every widget has a listener
 * that calls changeListener.onChanged; the schema combo's listener also makes the first three
 * fields editable only for DatabaseSchema.EDITABLE_TYPE, and setSchemaName applies that rule for
 * programmatic changes. getInfo checks those three fields as non-negative integers, but only while
 * the editable type is chosen.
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

public class PrimarySchemaTab extends AbstractImageComposite {
    /**
     * Package-private, as are firstText, secondText and thirdText, because
     * SchemaTypeSelectionListener reads them directly.
     */
    Combo schemaCombo;
    private Combo typeCombo;
    Text firstText;
    Text secondText;
    Text thirdText;
    private Text fourthText;
    private Text fifthText;
    private Text sixthText;
    private Button flagButton;
    private String schemaValue;
    private String typeValue;
    /**
     * firstValue, secondValue and thirdValue become non-null once their setter gets a non-null
     * string; getInfo then reports an empty field as missing instead of as non-numeric.
     */
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String fifthValue;
    private String sixthValue;
    private boolean flagValue;
    private DatabaseSchema schema;
    /**
     * Read by every listener class of this tab at event time, so create sets it before the
     * controls are built.
     */
    ChangeListener changeListener;
    private static final PageInfo OK_STATUS = new PageInfo(3, "");

    public static PrimarySchemaTab create(DatabaseSchema databaseSchema, ChangeListener changeListener, TabFolder tabFolder) {
        // The folder is the parent so the composite can become the tab item's page.
        PrimarySchemaTab primarySchemaTab = new PrimarySchemaTab(tabFolder, SWT.NONE);
        // Assigned before createControls registers any listener, so no handler sees it unset.
        primarySchemaTab.changeListener = changeListener;
        primarySchemaTab.schema = databaseSchema;
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 4;
        gridLayout.marginHeight = 5;
        gridLayout.marginWidth = 5;
        primarySchemaTab.setLayout(gridLayout);
        // It grabs spare width and fills its cell
        // vertically without grabbing extra height.
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
        primarySchemaTab.setLayoutData(gridData);
        primarySchemaTab.tabItem = new TabItem(tabFolder, SWT.NONE);
        // Label and icon use messages 1043 and 1089, the same keys as the alternate tab.
        primarySchemaTab.tabItem.setText(Messages2.getString(1043));
        primarySchemaTab.tabItem.setControl(primarySchemaTab);
        // ImageUtil turns the descriptor into an Image for the inherited setImage.
        primarySchemaTab.setImage(ImageUtil.getImage(primarySchemaTab.getTabImageDescriptor()));
        // Built last, so the controls take this composite's font once layout and tab item are set.
        primarySchemaTab.createControls();
        return primarySchemaTab;
    }

    @Override
    protected ImageDescriptor getTabImageDescriptor() {
        return DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(1089));
    }

    public void refresh() {
    }

    /**
     * Returns DEFAULT_STATUS unless the editable schema type is selected; then the first, second
     * and third fields are checked in that order, each failure giving a PageInfo with code 3 and
     * its own message, and the first failure wins.
     */
    public PageInfo getInfo() {
        if (this.schemaCombo.getText().equals(DatabaseSchema.EDITABLE_TYPE)) {
            // An empty field counts as missing only when a value was set for it earlier; otherwise
            // the empty text falls through to the parse below. Example: firstValue "10" and field
            // cleared gives message 1070; firstValue null and field empty gives message 1073.
            if (this.firstValue != null && (this.firstText.getText() == null || this.firstText.getText().length() == 0)) {
                return new PageInfo(3, Messages2.getString(1070));
            }
            if (this.secondValue != null && (this.secondText.getText() == null || this.secondText.getText().length() == 0)) {
                return new PageInfo(3, Messages2.getString(1071));
            }
            if (this.thirdValue != null && (this.thirdText.getText() == null || this.thirdText.getText().length() == 0)) {
                return new PageInfo(3, Messages2.getString(1072));
            }
            // All three emptiness checks run before any parse, so an empty third field is reported
            // ahead of a non-numeric first one.
            try {
                // parseInt accepts a leading minus, so "-5" parses and hits the sign test (message
                // 1074); "abc", "1.5" or a number past Integer.MAX_VALUE throws and gives message
                // 1073. Zero passes.
                int value = Integer.parseInt(this.firstText.getText());
                if (value < 0) {
                    return new PageInfo(3, Messages2.getString(1074));
                }
            }
            catch (NumberFormatException numberFormatException) {
                return new PageInfo(3, Messages2.getString(1073));
            }
            try {
                // Same parse and sign rule for the second field, with messages 1075 and 1076.
                int value = Integer.parseInt(this.secondText.getText());
                if (value < 0) {
                    return new PageInfo(3, Messages2.getString(1076));
                }
            }
            catch (NumberFormatException numberFormatException) {
                return new PageInfo(3, Messages2.getString(1075));
            }
            try {
                // Same again for the third field, with messages 1077 and 1078.
                int value = Integer.parseInt(this.thirdText.getText());
                if (value < 0) {
                    return new PageInfo(3, Messages2.getString(1078));
                }
            }
            catch (NumberFormatException numberFormatException) {
                return new PageInfo(3, Messages2.getString(1077));
            }
        }
        // Also reached when all three fields hold integers of zero or more, such as "0", "8" and
        // "120".
        return DEFAULT_STATUS;
    }

    /**
     * The section uses a default one-column grid, so children stack vertically.
     */
    protected Composite createSection(Composite composite) {
        Composite composite2 = new Composite(composite, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        // One-pixel margins keep a nested section close to the outer section's edges.
        gridLayout.marginWidth = 1;
        gridLayout.marginHeight = 1;
        composite2.setLayout(gridLayout);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        composite2.setLayoutData(gridData);
        return composite2;
    }

    protected void createSeparator(Composite composite) {
        // A horizontal rule.
        Label label = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
        // Fills and grabs width so the rule runs across the whole section.
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        label.setLayoutData(gridData);
    }

    /**
     * Lays out, inside one outer section: a two-column block with the schema combo and the first
     * three labelled fields, a rule, a two-column row for the option combo, a rule, three
     * one-column sub-sections for the fourth to sixth fields, a rule, and the check box.
     */
    private void createControls() {
        Composite section = createSection(this);
        // Two columns put each label beside its control in this first block.
        Composite composite = new Composite(section, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        composite.setLayout(gridLayout);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(gridData);
        Label label2 = new Label(composite, SWT.NONE);
        label2.setText(Messages2.getString(635));
        label2.setFont(this.getFont());
        // Read-only, so only items from DatabaseSchema.getTypes() can be chosen.
        this.schemaCombo = new Combo(composite, SWT.READ_ONLY);
        this.schemaCombo.setFont(this.getFont());
        this.schemaCombo.setItems(DatabaseSchema.getTypes());
        // Selecting by setText sends no selection event, so the editability rule is not applied
        // here.
        this.schemaCombo.setText(DatabaseSchema.DEFAULT_TYPE);
        GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
        this.schemaCombo.setLayoutData(gridData2);
        // Its listener toggles the first three fields' editability and then notifies
        // changeListener.
        this.schemaCombo.addSelectionListener(new SchemaTypeSelectionListener(this));
        Label label3 = new Label(composite, SWT.NONE);
        label3.setText(Messages2.getString(1067));
        label3.setFont(this.getFont());
        // A bordered one-line field. It starts editable whatever the
        // default type is; setSchemaName or a combo selection adjusts that.
        this.firstText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        this.firstText.setFont(this.getFont());
        this.firstText.setEditable(true);
        GridData gridData2a = new GridData(GridData.FILL_HORIZONTAL);
        this.firstText.setLayoutData(gridData2a);
        // Modify events also come from setText, so setFirstValue notifies the change listener too.
        this.firstText.addModifyListener(new FirstTextListener(this));
        Label label4 = new Label(composite, SWT.NONE);
        label4.setText(Messages2.getString(1068));
        label4.setFont(this.getFont());
        this.secondText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        this.secondText.setFont(this.getFont());
        this.secondText.setEditable(true);
        GridData gridData2b = new GridData(GridData.FILL_HORIZONTAL);
        this.secondText.setLayoutData(gridData2b);
        this.secondText.addModifyListener(new SecondTextListener(this));
        Label label5 = new Label(composite, SWT.NONE);
        label5.setText(Messages2.getString(1069));
        label5.setFont(this.getFont());
        this.thirdText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        this.thirdText.setFont(this.getFont());
        this.thirdText.setEditable(true);
        GridData gridData2c = new GridData(GridData.FILL_HORIZONTAL);
        this.thirdText.setLayoutData(gridData2c);
        this.thirdText.addModifyListener(new ThirdTextListener(this));
        this.createSeparator(section);
        Composite composite2 = new Composite(section, SWT.NONE);
        GridLayout gridLayout2 = new GridLayout();
        gridLayout2.numColumns = 2;
        composite2.setLayout(gridLayout2);
        GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
        composite2.setLayoutData(gridData3);
        Label label6 = new Label(composite2, SWT.NONE);
        label6.setText(Messages2.getString(1047));
        label6.setFont(this.getFont());
        // Items come from DatabaseSchema.getOptions(); READ_ONLY keeps the choice to that list,
        // starting at DEFAULT_OPTION.
        this.typeCombo = new Combo(composite2, SWT.READ_ONLY);
        this.typeCombo.setFont(this.getFont());
        this.typeCombo.setItems(DatabaseSchema.getOptions());
        this.typeCombo.setText(DatabaseSchema.DEFAULT_OPTION);
        GridData gridData3a = new GridData(GridData.FILL_HORIZONTAL);
        this.typeCombo.setLayoutData(gridData3a);
        this.typeCombo.addSelectionListener(new TypeSelectionListener(this));
        this.createSeparator(section);
        // One-column sub-sections stack each label above its field, unlike the two-column block
        // above.
        Composite section2 = this.createSection(section);
        Label label8 = new Label(section2, SWT.NONE);
        label8.setText(Messages2.getString(1049));
        label8.setFont(this.getFont());
        // Fields four to six are never checked by getInfo and stay editable for every schema type.
        this.fourthText = new Text(section2, SWT.SINGLE | SWT.BORDER);
        this.fourthText.setFont(this.getFont());
        this.fourthText.setEditable(true);
        GridData gridData3b = new GridData(GridData.FILL_HORIZONTAL);
        this.fourthText.setLayoutData(gridData3b);
        this.fourthText.addModifyListener(new FourthTextListener(this));
        Composite section3 = this.createSection(section);
        Label label10 = new Label(section3, SWT.NONE);
        label10.setText(Messages2.getString(1050));
        label10.setFont(this.getFont());
        this.fifthText = new Text(section3, SWT.SINGLE | SWT.BORDER);
        this.fifthText.setFont(this.getFont());
        this.fifthText.setEditable(true);
        GridData gridData3c = new GridData(GridData.FILL_HORIZONTAL);
        this.fifthText.setLayoutData(gridData3c);
        this.fifthText.addModifyListener(new FifthTextListener(this));
        Composite section4 = this.createSection(section);
        Label label12 = new Label(section4, SWT.NONE);
        label12.setText(Messages2.getString(1051));
        label12.setFont(this.getFont());
        this.sixthText = new Text(section4, SWT.SINGLE | SWT.BORDER);
        this.sixthText.setFont(this.getFont());
        this.sixthText.setEditable(true);
        GridData gridData3d = new GridData(GridData.FILL_HORIZONTAL);
        this.sixthText.setLayoutData(gridData3d);
        this.sixthText.addModifyListener(new SixthTextListener(this));
        this.createSeparator(section);
        Composite composite3 = new Composite(section, SWT.NONE);
        GridLayout gridLayout3 = new GridLayout();
        gridLayout3.numColumns = 1;
        composite3.setLayout(gridLayout3);
        GridData gridData4 = new GridData(GridData.FILL_HORIZONTAL);
        composite3.setLayoutData(gridData4);
        // A check box with left-aligned text.
        this.flagButton = new Button(composite3, SWT.CHECK | SWT.LEFT);
        this.flagButton.setText(Messages2.getString(1052));
        this.flagButton.setFont(this.getFont());
        // Selection events come only from the user; setFlagValue's setSelection sends none.
        this.flagButton.addSelectionListener(new FlagSelectionListener(this));
    }

    /**
     * Live combo text, the value getInfo compares with EDITABLE_TYPE.
     */
    public String getSchemaName() {
        return this.schemaCombo.getText();
    }

    /**
     * Programmatic setText raises no selection event, so this method applies
     * SchemaTypeSelectionListener's editability rule itself, without calling onChanged. The rule
     * tests the argument, not the combo: a name outside getTypes leaves a read-only combo
     * unchanged yet still makes the fields read-only. A null argument is stored and changes
     * nothing on screen.
     */
    public void setSchemaName(String string) {
        this.schemaValue = string;
        if (string != null) {
            this.schemaCombo.setText(string);
            if (string.equals(DatabaseSchema.EDITABLE_TYPE)) {
                this.firstText.setEditable(true);
                this.thirdText.setEditable(true);
                this.secondText.setEditable(true);
            } else {
                this.firstText.setEditable(false);
                this.thirdText.setEditable(false);
                this.secondText.setEditable(false);
            }
        }
    }

    /**
     * Reads the live option combo; typeValue only keeps what setTypeName was given.
     */
    public String getTypeName() {
        return this.typeCombo.getText();
    }

    /**
     * Non-null values go to the combo; a read-only SWT combo keeps its old choice if the text is
     * not among getOptions().
     */
    public void setTypeName(String string) {
        this.typeValue = string;
        if (string != null) {
            this.typeCombo.setText(string);
        }
    }

    /**
     * Live text of the first field, the one getInfo parses.
     */
    public String getFirstText() {
        return this.firstText.getText();
    }

    /**
     * Storing a non-null value arms getInfo's empty-field check for this field and shows the text;
     * null keeps the current text and disarms that check.
     */
    public void setFirstValue(String string) {
        this.firstValue = string;
        if (string != null) {
            this.firstText.setText(string);
        }
    }

    public String getThirdText() {
        return this.thirdText.getText();
    }

    /**
     * Same as setFirstValue, for the third field and its check in getInfo.
     */
    public void setThirdValue(String string) {
        this.thirdValue = string;
        if (string != null) {
            this.thirdText.setText(string);
        }
    }

    public String getSecondText() {
        return this.secondText.getText();
    }

    /**
     * Same as setFirstValue, for the second field and its check in getInfo.
     */
    public void setSecondValue(String string) {
        this.secondValue = string;
        if (string != null) {
            this.secondText.setText(string);
        }
    }

    public String getFourthText() {
        return this.fourthText.getText();
    }

    /**
     * Stored, and shown when non-null; getInfo never checks this field.
     */
    public void setFourthValue(String string) {
        this.fourthValue = string;
        if (string != null) {
            this.fourthText.setText(string);
        }
    }

    public String getFifthText() {
        return this.fifthText.getText();
    }

    /**
     * Stored, and shown only when non-null.
     */
    public void setFifthValue(String string) {
        this.fifthValue = string;
        if (string != null) {
            this.fifthText.setText(string);
        }
    }

    public String getSixthText() {
        return this.sixthText.getText();
    }

    /**
     * Stored, and shown only when non-null.
     */
    public void setSixthValue(String string) {
        this.sixthValue = string;
        if (string != null) {
            this.sixthText.setText(string);
        }
    }

    /**
     * Live check-box state, as the user left it.
     */
    public boolean isFlagSelected() {
        return this.flagButton.getSelection();
    }

    /**
     * Always pushed to the widget; setSelection fires no selection event, so changeListener is not
     * told.
     */
    public void setFlagValue(boolean selected) {
        this.flagValue = selected;
        this.flagButton.setSelection(selected);
    }

    /**
     * Private; create is the only way to get a fully wired tab.
     */
    private PrimarySchemaTab(Composite composite, int style) {
        super(composite, style);
    }

}
