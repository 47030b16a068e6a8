/*
 * Dialog for choosing an index name from a list of existing names and a sort direction, in create
 * or edit mode. Callers preset values with setName and setDirection before opening; createControls
 * sorts the names and fills two read-only combos, and in edit mode updateControls writes the
 * presets into them. Combo changes go through IndexDialogFieldListener to updateStatus, which
 * enables OK only when a name is chosen. okPressed records the chosen name and maps the direction
 * label to a DatabaseIndex constant, which getName and getIndexType then return.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.Direction;

import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class IndexCreateDialog extends AbstractDialog
{

	/**
	 * Selects the edit or create titles and decides whether presets are written into the combos.
	 */
	private boolean editMode;

	/**
	 * Choices for the name combo; sorted in place when the controls are built and extended by
	 * setName, so it must be a mutable list of Strings.
	 */
	private List existingNames;

	private String shellTitle;

	private String title;

	private String message;

	private ComboDialogField nameCombo;

	private ComboDialogField directionCombo;

	private String name;

	/**
	 * Preset read only by updateControls; the chosen direction is returned through indexType
	 * instead.
	 */
	private Direction direction;

	private final IDialogFieldListener listener = new IndexDialogFieldListener(
			this);

	/**
	 * Null until okPressed matches the direction text to one of MappingEditor's two labels.
	 */
	private String indexType;

	public IndexCreateDialog(List existingNames, boolean editMode)
	{
		super(UMLPlugin.getActiveWorkbenchShell());
		this.existingNames = existingNames;
		this.editMode = editMode;
		if (editMode)
		{
			shellTitle = Messages2.getString(334);
			title = Messages2.getString(335);
			// Both modes use an empty message, which updateStatus restores once the error clears.
			message = "";
		} else
		{
			shellTitle = Messages2.getString(336);
			title = Messages2.getString(337);
			message = "";
		}
	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		setTitle(title);
		setMessage(message);
		getShell().setText(shellTitle);
		Composite composite = (Composite) super.createDialogArea(parent);

		Composite result = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		result.setLayout(layout);
		result.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL));
		createControls(result);

		// Runs after createControls, since it writes into the combos created there.
		updateControls();
		return result;
	}

	@Override
	protected Control createButtonBar(Composite parent)
	{
		Control control = super.createButtonBar(parent);
		// Starts disabled; updateStatus, reached through the combo listener, is the only code here
		// that enables it.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return control;
	}

	@Override
	protected void okPressed()
	{
		name = nameCombo.getText();
		String temp = directionCombo.getText();
		// Two separate checks: text matching neither label leaves indexType as it was, e.g. null
		// when no direction was picked.
		if (temp.equals(MappingEditor.ascendingLabel))
		{
			indexType = DatabaseIndex.ASCENDING;
		}
		if (temp.equals(MappingEditor.descendingLabel))
		{
			indexType = DatabaseIndex.DESCENDING;
		}
		super.okPressed();
	}

	final void updateStatus()
	{
		// Null before createButtonBar has run, hence the guard below.
		final Button okButton = getButton(IDialogConstants.OK_ID);
		String nameString = nameCombo.getText();
		String errorMessage = null;
		boolean run = true;
		if (nameString.equals(""))
		{
			run = false;
			errorMessage = Messages2.getString(338);
		}
		// With no error the normal message is restored, and passing null clears any earlier error
		// text.
		if (errorMessage == null)
		{
			setMessage(message);
		}
		setErrorMessage(errorMessage);
		if (okButton != null)
		{
			okButton.setEnabled(run);
		}
	}

	private void updateControls()
	{
		// Outside edit mode the preset name and direction are not written into the combos.
		if (!editMode)
			return;
		if (name != null)
			nameCombo.setText(name);
		if (direction != null)
		{
			// Maps the preset Direction to the combo label that okPressed maps back to an index
			// type.
			if (direction.equals(Direction.ASCENDING))
			{
				directionCombo.setText(MappingEditor.ascendingLabel);
			}
			if (direction.equals(Direction.DESCENDING))
			{
				directionCombo.setText(MappingEditor.descendingLabel);
			}
		}
	}

	private void createControls(Composite container)
	{
		// Sorts the caller's list in place, so setName must run before this to get its name sorted
		// among the items.
		Collections.sort(existingNames);

		nameCombo = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN
				| SWT.READ_ONLY);
		nameCombo.setLabelText(Messages2.getString(339));

		// The name combo is read-only, so the result is always one of these names.
		nameCombo.setItems((String[]) existingNames
				.toArray(new String[existingNames.size()]));
		nameCombo.doFillIntoGrid(container, 2);
		nameCombo.setDialogFieldListener(listener);
		LayoutUtil.setHorizontalGrabbing(nameCombo
				.getComboControl(container));

		directionCombo = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN
				| SWT.READ_ONLY);
		directionCombo.setLabelText(Messages2.getString(340));

		directionCombo.setItems(MappingEditor.orderLabels);
		directionCombo.doFillIntoGrid(container, 2);
		directionCombo.setDialogFieldListener(listener);
		LayoutUtil.setHorizontalGrabbing(directionCombo
				.getComboControl(container));
	}

	public void setName(String name)
	{
		this.name = name;
		// Null or empty names are not added; a name already in the list is added a second time.
		if (name != null && !name.equals(""))
		{
			this.existingNames.add(name);
		}
	}

	public void setDirection(Direction direction)
	{
		this.direction = direction;
	}

	/**
	 * Null unless setName preset it or okPressed has run.
	 */
	public String getName()
	{
		return name;
	}

	public String getIndexType()
	{
		return indexType;
	}
}
