package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.ui.parts.DatabaseForwardSQLPage;
import com.obvelin.uml.database.DelimiterType;
import com.obvelin.uml.database.ErrorActionType;
import com.obvelin.uml.database.Messages4;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;

/**
 * Wizard page holding one DatabaseForwardSQLPage; the getters below read its current selection.
 */
public class DatabaseForwardWizardPage extends DatabaseWizardPage {

	private DatabaseForwardSQLPage sqlPage;

	public DatabaseForwardWizardPage(Listener listener, String md5) {
		super(listener, md5);
	}

	/**
	 * sqlPage is null until createControl runs, so these getters need the controls to exist.
	 */
	public boolean isSqlValid() {
		return sqlPage.isOptionSelected();
	}

	public boolean isSqlComplete() {
		return sqlPage.isAlternateSelected();
	}

	public String getSqlText() {
		return sqlPage.getSelectedText();
	}

	/**
	 * The kind of statement delimiter the scripts are split by: the chosen SQL type.
	 */
	public DelimiterType getStatementSeparator() {
		DelimiterType separator = new DelimiterType();
		separator.setValue(getSqlText());
		return separator;
	}

	/**
	 * What a failing statement does: with the option the run goes on with the next statement,
	 * else with the alternate the file's work is rolled back, else the run stops.
	 */
	public ErrorActionType getOnErrorAction() {
		ErrorActionType action = new ErrorActionType();
		String[] values = action.getValues();
		action.setValue(isSqlValid() ? values[0] : isSqlComplete() ? values[2] : values[1]);
		return action;
	}

	/**
	 * Creates the controls for this wizard page.
	 * 
	 * @param parent
	 *            the parent composite.
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite compo = new Composite(parent, SWT.NONE);
		compo.setFont(parent.getFont());
		compo.setLayout(new GridLayout());
		compo.setLayoutData(new GridData(GridData.FILL_BOTH));
		sqlPage = new DatabaseForwardSQLPage(this);
		sqlPage.createControl(compo);
		refreshPage();
		validatePage();
		// Messages are cleared after validating so the page opens with no message shown.
		setErrorMessage(null);
		setMessage(null);

		setControl(compo);
	}

	/**
	 * Refreshes the page title, description, SQL controls and completion
	 * state.
	 */
	public void refreshPage() {
		setTitle(getName());
		setDescription(Messages4.getString(301));
		// Each refresh reloads the SQL page's defaults before the completion state is recomputed.
		sqlPage.loadDefaults();
		setPageComplete(validatePage());
	}

	/**
	 * Clears the page messages; this page has nothing to validate.
	 * 
	 * @return always true
	 */
	@Override
	public boolean validatePage() {
		setErrorMessage(null);
		setMessage(null);
		return true;
	}

	/**
	 * set the layout data for a button, exposing the inherited helper
	 * publicly.
	 * 
	 * @param button
	 *            The button for which the size should be set
	 * @return the <code>GridData</code> object containing calculated height and
	 *         width
	 */
	@Override
	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

}
