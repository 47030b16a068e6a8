/*
 * Wraps one SWT PrintDialog created in the constructor and passes each getter and setter straight
 * through, so callers can set the page range, scope, print-to-file and title before opening.
 * openDialog shows the dialog and returns the chosen PrinterData, which SWT returns as null when
 * the user cancels.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Shell;

/**
 * Delegates to an SWT {@link PrintDialog}.
 */
public class PrintDialogWrapper {
	public PrintDialog printDialog;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Parent Shell.
	 */
	public PrintDialogWrapper(Shell parent) {
		printDialog = new PrintDialog(parent);
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Parent Shell.
	 * @param style
	 *            Dialog style.
	 */
	public PrintDialogWrapper(Shell parent, int style) {
		printDialog = new PrintDialog(parent, style);
	}

	public int getEndPage() {
		return printDialog.getEndPage();
	}

	/**
	 * The parent comes from the wrapped dialog, so it is the shell given to the constructor.
	 */
	public Shell getParentShell() {
		return printDialog.getParent();
	}

	public boolean getPrintToFile() {
		return printDialog.getPrintToFile();
	}

	public int getScope() {
		return printDialog.getScope();
	}

	public int getStartPage() {
		return printDialog.getStartPage();
	}

	public int getStyle() {
		return printDialog.getStyle();
	}

	public String getText() {
		return printDialog.getText();
	}

	/**
	 * Opens dialog.
	 * 
	 * @return Chosen printer settings.
	 */
	public PrinterData openDialog() {
		return printDialog.open();
	}

	/**
	 * Values set through these setters are the ones the dialog shows when openDialog runs next, so
	 * they should be set before opening.
	 */
	public void setEndPage(int page) {
		printDialog.setEndPage(page);
	}

	public void setPrintToFile(boolean printToFile) {
		printDialog.setPrintToFile(printToFile);
	}

	public void setScope(int scope) {
		printDialog.setScope(scope);
	}

	public void setStartPage(int page) {
		printDialog.setStartPage(page);
	}

	public void setText(String text) {
		printDialog.setText(text);
	}
}
