/*
 * Shows the outcome of a ConfigurationChecker run as a tree of the resolved configuration, with a
 * pass or error banner and a detail button that copies the full duplicate report into a text box.
 * createDialogArea sets the title from the resolved configuration and fills the tree through
 * showResult. Only then does it build the detail button and text box, whose enabled state depends
 * on the errorMessage that showResult assigns. UpdateDetailRunnable reads errorMessage when it
 * fills the detail box.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ClassDiagramMessages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ConfigurationTestDialog extends StatusTitleDialog {
	/**
	 * Holds the checker's duplicate report text, or null when no duplicate was reported. It is
	 * package-visible so UpdateDetailRunnable can read it.
	 */
	String errorMessage;
	private final ConfigurationChecker checker;
	private Button detailButton;
	Text detailText;

	public ConfigurationTestDialog(ConfigurationChecker oTestHelper) {
		super(UMLPlugin.getShell());
		checker = oTestHelper;
		// Adds maximize and resize to the default shell style so the tree and the detail box can
		// be enlarged.
		setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(ClassDiagramMessages.ConfigurationTestDialog_SHELL_TITLE);
		newShell.setSize(500, 400);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		setTitle(ClassDiagramMessages.ConfigurationTestDialog_DIALOG_TITLE + " " + checker.getResolvedConfiguration().getPackageName()); //$NON-NLS-1$
		setErrorMessage(errorMessage);
		
		Composite composite = new Composite(parent, parent.getStyle());
		composite.setLayout(new GridLayout());
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.widthHint = -1;
		layoutData.heightHint = -1;
		composite.setLayoutData(layoutData);
		
		TreeViewer treeViewer = new FilteredTreeViewer(composite, SWT.MULTI | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		treeViewer.getTree().setLayoutData(gd);
		treeViewer.setContentProvider(new ConfigurationContentProvider(this));
		treeViewer.setLabelProvider(new ConfigurationLabelProvider(this));
		
		// Must run before the detail button and text are created, because both are enabled only
		// when the errorMessage assigned here is non-null.
		showResult(treeViewer);
		// Expands every node of the tree through UiThreadRunner after the input has been set.
		UiThreadRunner.execute(new ExpandTreeRunnable(this, treeViewer));
		
		detailButton = new Button(composite, SWT.NONE);
		detailButton.setText(ClassDiagramMessages.ConfigurationTestDialog_B_SHOW_DETAIL);
		detailButton.addSelectionListener(new ShowDetailListener(this));
		detailButton.setEnabled(errorMessage != null);
		
		detailText = new Text(composite, SWT.BORDER | SWT.V_SCROLL);
		GridData td = new GridData(GridData.FILL_BOTH);
		td.widthHint = 6;
		detailText.setLayoutData(td);
		detailText.setEnabled(errorMessage != null);
		
		return composite;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, Window.OK, IDialogConstants.OK_LABEL, true);
	}

	private void showResult(TreeViewer treeViewer) {
		treeViewer.setInput(checker.getResolvedConfiguration());
		// The banner shows only a generic error text. The full per-element report stays in
		// errorMessage for the detail box.
		errorMessage = checker.getDuplicateMessage();
		if (errorMessage != null) {
			setErrorMessage(ClassDiagramMessages.ConfigurationTestDialog_MSG_ERROR);
		} else {
			setErrorMessage(null);
			setMessage(ClassDiagramMessages.ConfigurationTestDialog_MSG_PASS);
		}
	}

	/**
	 * Sets and refreshes the detail text
	 */
	protected void refreshDetail() {
		if (errorMessage == null) {
			errorMessage = getErrorMessage();
		}
		if (detailText != null) {
			UiThreadRunner.execute(new UpdateDetailRunnable(this));
		}
		detailText.getDisplay().update();
	}

	/**
	 * Return the error message
	 * 
	 * @return status message
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
}
