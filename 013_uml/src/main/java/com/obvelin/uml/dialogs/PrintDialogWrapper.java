/*
 * Wraps an SWT PrintDialog created in the constructor and forwards each getter, setter and open to
 * it, returning its results unchanged.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Shell;

public class PrintDialogWrapper {
    protected PrintDialog dialog;

    public PrintDialogWrapper(Shell parent) {
        dialog = new PrintDialog(parent);
    }

    /**
     * style is passed straight to the SWT dialog.
     */
    public PrintDialogWrapper(Shell parent, int style) {
        dialog = new PrintDialog(parent, style);
    }

    public int getEndPage() {
        return dialog.getEndPage();
    }

    public Shell getParent() {
        return dialog.getParent();
    }

    public boolean getPrintToFile() {
        return dialog.getPrintToFile();
    }

    public int getScope() {
        return dialog.getScope();
    }

    public int getStartPage() {
        return dialog.getStartPage();
    }

    public int getStyle() {
        return dialog.getStyle();
    }

    public String getText() {
        return dialog.getText();
    }

    /**
     * Shows the dialog and returns the chosen printer data; SWT returns null when the user
     * cancels.
     */
    public PrinterData open() {
        return dialog.open();
    }

    /**
     * Page range, scope and print-to-file can be set before open to preset the dialog and read
     * after it to get the user's choice.
     */
    public void setEndPage(int endPage) {
        dialog.setEndPage(endPage);
    }

    public void setPrintToFile(boolean printToFile) {
        dialog.setPrintToFile(printToFile);
    }

    public void setScope(int scope) {
        dialog.setScope(scope);
    }

    public void setStartPage(int startPage) {
        dialog.setStartPage(startPage);
    }

    public void setText(String text) {
        dialog.setText(text);
    }
}
