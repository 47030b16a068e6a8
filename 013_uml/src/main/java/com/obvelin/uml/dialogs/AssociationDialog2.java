package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AssociationType;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Simple dialog to collect association information from a relationship wire
 */
public class AssociationDialog2 extends WireOptionsDialog{

	private Combo typeCombo;
	private Combo nameCombo;
	private Combo sourceRoleCombo;
	private Combo targetRoleCombo;
	private Text sourceNameText;
	private Text targetNameText;
	private String targetName;
	private String sourceName;
	private AssociationType type;
	private String name;
	private String targetRole;
	private String[] names;
	private String sourceRole;
	private boolean creating;

	/**
	 * Creates a new AssociationDialog2 object.
	 */
	public AssociationDialog2(Shell shell, String[] names, boolean creating){
		super(shell);
		this.names = names;
		this.creating = creating;
	}

	/**
	 * Creates the core dialog area.
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 * @param parent
	 * @return Control the composite
	 */
	@Override
	protected Control createDialogArea(Composite parent){
		if(creating){
			setTitle(Messages.getString(840));
			setMessage(Messages.getString(841));
		}
		else{
			setTitle(Messages.getString(850));
			setMessage(Messages.getString(851));
		}
		Composite parentComposite = (Composite) super.createDialogArea(parent);
		getShell().setText(Messages.getString(897));
		return parentComposite;
	}

	/**
	 * Adds the extra tabs for the association dialog
	 * @param folder
	 */
	@Override
	protected void createTabs(TabFolder folder){
		createRouterTab(folder);
		super.createTabs(folder);
	}

	/**
	 * Creates the router tab that handles the ends of the connectors
	 */
	private void createRouterTab(TabFolder folder){
		Composite composite = new Composite(folder, SWT.NULL);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		TabItem item = new TabItem(folder, SWT.NULL);
		item.setText(Messages.getString(54));
		item.setControl(composite);
		item.setImage(Images.getImage(Images.ASSOCIATION));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		createNameCombo(composite);
		createTypeField(composite);

		Group sourceGroup = new Group(composite, SWT.NULL);
		sourceGroup.setText(Messages.getString(857));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		sourceGroup.setLayoutData(gd);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		sourceGroup.setLayout(gl);
		createNameFields(sourceGroup);

		Group targetGroup = new Group(composite, SWT.NULL);
		targetGroup.setText(Messages.getString(858));
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = 3;
		targetGroup.setLayoutData(gd2);
		GridLayout gl2 = new GridLayout();
		gl2.numColumns = 2;
		targetGroup.setLayout(gl2);
		createTargetFields(targetGroup);

		// The widgets exist only now, so values from the setters must be supplied before the
		// dialog is opened.
		updateWidgets();
	}

	/**
	 * Establish the name and multiplicity widgets of the source end
	 * @param parent
	 */
	private void createNameFields(Composite parent){
		Label label = new Label(parent, SWT.NULL);
		label.setText(Messages.getString(855));
		GridData labelGrid = new GridData(GridData.FILL_HORIZONTAL);
		labelGrid.widthHint = 150;
		label.setLayoutData(labelGrid);

		sourceNameText = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData textGrid = new GridData(GridData.FILL_HORIZONTAL);
		textGrid.widthHint = 250;
		sourceNameText.setLayoutData(textGrid);

		Label label2 = new Label(parent, SWT.NULL);
		label2.setText(Messages.getString(856));
		label2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// An editable combo, so a multiplicity outside the listed ones can also be typed.
		sourceRoleCombo = new Combo(parent, SWT.NULL);
		sourceRoleCombo.setItems(MultiplicityKeywords.ALL_MULTIPLICITIES);
		GridData comboGrid = new GridData(GridData.FILL_HORIZONTAL);
		sourceRoleCombo.setLayoutData(comboGrid);
		sourceRoleCombo.addModifyListener(new FirstComboModifyListener(this));
	}

	/**
	 * Establish the necessary widgets for handling name and multiplicity
	 * @param parent
	 */
	private void createTargetFields(Composite parent){
		Label label = new Label(parent, SWT.NULL);
		label.setText(Messages.getString(855));
		GridData labelGrid = new GridData(GridData.FILL_HORIZONTAL);
		labelGrid.widthHint = 150;
		label.setLayoutData(labelGrid);

		targetNameText = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData textGrid = new GridData(GridData.FILL_HORIZONTAL);
		textGrid.widthHint = 250;
		targetNameText.setLayoutData(textGrid);

		Label label2 = new Label(parent, SWT.NULL);
		label2.setText(Messages.getString(856));
		label2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		targetRoleCombo = new Combo(parent, SWT.NULL);
		targetRoleCombo.setItems(MultiplicityKeywords.ALL_MULTIPLICITIES);
		GridData comboGrid = new GridData(GridData.FILL_HORIZONTAL);
		targetRoleCombo.setLayoutData(comboGrid);
		targetRoleCombo.addModifyListener(new SecondComboModifyListener(this));
	}

	/**
	 * Clears the error message and enables the OK button
	 */
	protected void validate(){
		String message = null;
		boolean valid = true;
		setErrorMessage(message);
		setOkEnabled(valid);
	}

	/**
	 * Enables / disables the OK button
	 * @param enabled true or false
	 */
	protected void setOkEnabled(boolean enabled){
		Button ok = getButton(IDialogConstants.OK_ID);
		if(ok != null)
			ok.setEnabled(enabled);
	}

	private void createTypeField(Composite parent){
		Label typeLabel = new Label(parent, SWT.NULL);
		typeLabel.setText(Messages.getString(853));
		typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Read-only, so only the three listed types can be chosen.
		typeCombo = new Combo(parent, SWT.READ_ONLY);
		typeCombo.setItems(new String[]{
			AssociationType.ASSOCIATION.getName(),
			AssociationType.AGGREGATION.getName(),
			AssociationType.COMPOSITION.getName()
		});
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(data);
	}

	/**
	 * Supports the name field
	 * @param parent
	 */
	private void createNameCombo(Composite parent){
		Label nameLabel = new Label(parent, SWT.NULL);
		nameLabel.setText(Messages.getString(859));
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.widthHint = 150;
		nameLabel.setLayoutData(labelData);
		nameCombo = new Combo(parent, SWT.NULL);
		// SWT rejects a null array here, so names must not be null.
		nameCombo.setItems(names);
		GridData comboData = new GridData(GridData.FILL_HORIZONTAL);
		comboData.widthHint = 200;
		nameCombo.setLayoutData(comboData);
		nameCombo.setFocus();
	}

	private void updateWidgets(){
		if(name != null)
			nameCombo.setText(name);
		// With no type set, the dialog shows plain association.
		if(type == null)
			typeCombo.setText(AssociationType.ASSOCIATION.getName());
		else
			typeCombo.setText(type.getName());
		if(targetNameText != null && targetName != null)
			targetNameText.setText(targetName);
		if(sourceNameText != null && sourceName != null)
			sourceNameText.setText(sourceName);
		if(targetRoleCombo != null && targetRole != null)
			targetRoleCombo.setText(targetRole);
		if(sourceRoleCombo != null && sourceRole != null)
			sourceRoleCombo.setText(sourceRole);
	}

	/**
	 * Handles the OK event
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed(){
		// Read the widgets before the dialog closes
		if(targetNameText != null)
			targetName = targetNameText.getText();
		if(sourceNameText != null)
			sourceName = sourceNameText.getText();
		if(targetRoleCombo != null)
			targetRole = targetRoleCombo.getText();
		if(sourceRoleCombo != null)
			sourceRole = sourceRoleCombo.getText();
		name = nameCombo.getText();
		// The type is looked up from the combo's display name, so the names used for the items
		// must match what fromName accepts.
		type = AssociationType.fromName(typeCombo.getText());
		super.okPressed();
	}

	/**
	 * Retrieves the name of the connector
	 * @return name of the connector
	 */
	public String getName(){
		return name;
	}

	/**
	 * Updates the name of the connector
	 * @param name updated name
	 */
	public void setName(String name){
		if(name == null)
			name = "";
		this.name = name;
	}

	/**
	 * Returns the association type of the current connector
	 * @return type of the current connector
	 */
	public AssociationType getType(){
		return type;
	}

	/**
	 * Updates the association type of the connector
	 * @param type new association type
	 */
	public void setType(AssociationType type){
		this.type = type;
	}

	/**
	 * Retrieves the source role
	 * @return source role
	 */
	public String getSourceRole(){
		return sourceRole;
	}

	/**
	 * Updates the source role
	 * @param sourceRole new source role
	 */
	public void setSourceRole(String sourceRole){
		if(sourceRole == null)
			sourceRole = "";
		this.sourceRole = sourceRole;
	}

	/**
	 * Retrieves the current source name for the association
	 * @return source name
	 */
	public String getSourceName(){
		return sourceName;
	}

	/**
	 * Updates the source name
	 * @param sourceName updated source name
	 */
	public void setSourceName(String sourceName){
		if(sourceName == null)
			sourceName = "";
		this.sourceName = sourceName;
	}

	/**
	 * Retrieves the target role
	 * @return target role
	 */
	public String getTargetRole(){
		return targetRole;
	}

	/**
	 * Updates the target role
	 * @param targetRole role of the target in the association
	 */
	public void setTargetRole(String targetRole){
		if(targetRole == null)
			targetRole = "";
		this.targetRole = targetRole;
	}

	/**
	 * Retrieves the target name
	 * @return target name
	 */
	public String getTargetName(){
		return targetName;
	}

	/**
	 * Update the target name
	 * @param targetName current target name
	 */
	public void setTargetName(String targetName){
		if(targetName == null)
			targetName = "";
		this.targetName = targetName;
	}
}
