/*
 * Wraps one SWT Printer, created for the default printer or for the given PrinterData, and
 * forwards job, page and geometry calls to it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;

public class PrinterWrapper {
    /**
     * Created in the constructor and owned by the wrapper; dispose must be called to free the
     * printer's OS resources.
     */
    public Printer printer;

    public PrinterWrapper() {
        printer = new Printer();
    }

    public PrinterWrapper(PrinterData data) {
        printer = new Printer(data);
    }

    /**
     * Static, so printers can be listed without creating a Printer.
     */
    public static PrinterData[] getPrinterList() {
        return Printer.getPrinterList();
    }

    public void dispose() {
        printer.dispose();
    }

    /**
     * Calls follow the SWT order: startJob, then startPage and endPage for each page, then endJob,
     * or cancelJob to abandon the job.
     */
    public boolean startJob(String jobName) {
        return printer.startJob(jobName);
    }

    public void endJob() {
        printer.endJob();
    }

    public void cancelJob() {
        printer.cancelJob();
    }

    public boolean startPage() {
        return printer.startPage();
    }

    public void endPage() {
        printer.endPage();
    }

    public Point getDPI() {
        return printer.getDPI();
    }

    public Rectangle getBounds() {
        return printer.getBounds();
    }

    public Rectangle getClientArea() {
        return printer.getClientArea();
    }

    /**
     * Gives the full area needed around a printable area, so its negative x and y show the page
     * margins.
     */
    public Rectangle computeTrim(int x, int y, int width, int height) {
        return printer.computeTrim(x, y, width, height);
    }

    public PrinterData getPrinterData() {
        return printer.getPrinterData();
    }
}
