/*
 * Edits the name and stereotype of an artifact node through a two-column form built on
 * AbstractEditDialog. createExtraFields builds a name text box and a stereotype combo filled from
 * the artifact stereotype list. Each edit of either control fires a listener that calls
 * validateFields, which enables OK only when both trimmed values are non-empty. loadFromModel
 * copies the model's values into the controls when editing, and applyToModel writes the control
 * text back into the same ArtifactEditModel. The adding flag, fixed at construction, picks the
 * title and message and decides whether fields are loaded or only validated.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ArtifactPropertiesDialog extends AbstractEditDialog
{

	/**
	 * Constructor.
	 */
	public ArtifactPropertiesDialog(Shell parent, IProject project,
			boolean adding)
	{
		super(parent, project);
		this.adding = adding;
	}

	@Override
	protected void applyToModel()
	{
		// model is cast without a check, so it must hold an ArtifactEditModel. The text is stored
		// untrimmed while validateFields checks trimmed values, so surrounding spaces reach the
		// model.
		ArtifactEditModel node = (ArtifactEditModel) model;
		node.setName(nameText.getText());
		node.setStereotype(stereotypeCombo.getText());
	}

	/**
	 * Load the data from the model
	 */
	@Override
	protected void loadFromModel()
	{
		// When editing, each non-null value is put into its control and that control's modify
		// listener revalidates. When adding, the fields stay empty, so validating directly
		// disables OK and shows the error at once.
		if (!adding)
		{
			ArtifactEditModel node = (ArtifactEditModel) model;

			String name = node.getName();
			if (name != null)
			{
				nameText.setText(name);
			}
			String stereotype = node.getStereotype();
			if (stereotype != null)
			{
				stereotypeCombo.setText(stereotype);
			}
		}
		else
		{
			validateFields();
		}
	}

	/**
	 * Create extra fields for the dialog
	 * 
	 * @param parent
	 *            parent composite.
	 */
	@Override
	protected void createExtraFields(Composite parent)
	{
		// Create support composite
		Composite supportComposite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		supportComposite.setLayoutData(gridData);

		GridLayout layout = new GridLayout();
		// Two columns place each label and its control on one row.
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		supportComposite.setLayout(layout);

		// Name
		Label nameLabel = new Label(supportComposite, SWT.NONE);
		nameLabel.setText(Messages.get(848));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		nameLabel.setLayoutData(gridData);

		nameText = new Text(supportComposite, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		nameText.setLayoutData(gridData);
		
		// Listener
		NameModifyListener modifyListener = new NameModifyListener(this);
		// Registered before the stereotype combo exists, but it only fires on user edits or later
		// setText calls, by which time both controls are built.
		nameText.addModifyListener(modifyListener);

		nameText.setFocus();

		    // Stereotype
			Label stereotypeLabel = new Label(supportComposite, SWT.NONE);
			stereotypeLabel.setText(Messages.get(847));
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			stereotypeLabel.setLayoutData(gridData);

			stereotypeCombo = new Combo(supportComposite, SWT.NONE);
			// The combo is created with SWT.NONE, so it is editable and accepts any typed text,
			// not only the listed stereotypes.
			stereotypeCombo.setItems(getStereotypes());
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.widthHint = 200;
			stereotypeCombo.setLayoutData(gridData);

			stereotypeCombo.addModifyListener(new StereotypeModifyListener(this));
	}

	protected void validateFields()
	{
		String nameValue = nameText.getText().trim();
		String stereotypeValue = stereotypeCombo.getText().trim();

		boolean canFinish = true;
		String errorMessage = null;

			// Example: name "Lib" with stereotype "  " trims to an empty stereotype, so OK is
			// disabled and the error shown. When both are non-empty, the error is cleared by
			// passing null.
			if (stereotypeValue.equals("") || nameValue.equals(""))//$NON-NLS-1$ //$NON-NLS-2$
			{
				canFinish = false;
				errorMessage = Messages.get(967);
			}

		setOkButtonEnabled(canFinish);
		setErrorMessage(errorMessage);
	}

	@Override
	public String getMessage()
	{
		return adding ? Messages.get(796) : Messages.get(807);
	}

	@Override
	protected String getNameLabel()
	{
		return Messages.get(878);
	}

	@Override
	protected String[] getStereotypes()
	{
		return StereotypeKeywords.ARTIFACT_STEREOTYPES;
	}

	@Override
	protected String getDialogTitle()
	{
		return adding ? Messages.get(795) : Messages.get(806);
	}

	private boolean adding;

	// UI fields
	private Text nameText;

}
