/*
 * Thin wrapper around an SWT PrintDialog, built by either constructor, whose accessors each
 * forward to that dialog unchanged. The dialog sits in a public field, so callers can also reach
 * it directly.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Shell;

public class PrintDialogWrapper {
	public PrintDialog printDialog;

	public PrintDialogWrapper(Shell parent) {
		printDialog = new PrintDialog(parent);
	}

	/**
	 * The style bits go to SWT unchanged.
	 */
	public PrintDialogWrapper(Shell parent, int style) {
		printDialog = new PrintDialog(parent, style);
	}

	public int getEndPage() {
		return printDialog.getEndPage();
	}

	public Shell getParentShell() {
		return printDialog.getParent();
	}

	public boolean isPrintToFile() {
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
	 * Blocks until the dialog closes; SWT returns null when the user cancels, so callers must
	 * check the result before printing.
	 */
	public PrinterData openDialog() {
		return printDialog.open();
	}

	/**
	 * SWT uses the start and end pages only when the scope is a page range.
	 */
	public void setEndPage(int page) {
		printDialog.setEndPage(page);
	}

	public void setPrintToFile(boolean value) {
		printDialog.setPrintToFile(value);
	}

	public void setScope(int scope) {
		printDialog.setScope(scope);
	}

	public void setStartPage(int page) {
		printDialog.setStartPage(page);
	}

	public void setText(String string) {
		printDialog.setText(string);
	}

}
