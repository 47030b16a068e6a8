/*
 * Delegates each call to one SWT Printer held in a public field. The usual SWT order applies:
 * startJob, then startPage and endPage for each page, then endJob or cancelJob. Call dispose when
 * done, since the Printer is an SWT device.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;

/**
 * Wrapper for printer interface.
 */
public class PrinterWrapper {

	public Printer printer;

	/**
	 * Uses the system's default printer.
	 */
	public PrinterWrapper() {
		printer = new Printer();
	}

	public PrinterWrapper(PrinterData data) {
		printer = new Printer(data);
	}

	public static PrinterData[] listPrinters() {
		return Printer.getPrinterList();
	}

	public void dispose() {
		printer.dispose();
	}

	/**
	 * SWT returns false when the job cannot be started.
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

	public Rectangle computeTrim(int x, int y, int width, int height) {
		return printer.computeTrim(x, y, width, height);
	}

	public PrinterData getPrinterData() {
		return printer.getPrinterData();
	}

}
