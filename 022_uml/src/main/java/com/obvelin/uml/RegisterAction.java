/*
 * A workbench window action that opens a registration web page in the external browser. The page
 * address comes from message 1483. init keeps the window so that a failure to get the browser can
 * be reported in a dialog on that window's shell.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.Messages;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;

public class RegisterAction implements IWorkbenchWindowActionDelegate {

	private IWorkbenchWindow window;

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}


	public void run(IAction action) {
		try {
			openRegisterPage();
		} catch (PartInitException e) {
			MessageDialog.openInformation(window.getShell(),
					"Register", "Register page open failed!");//$NON-NLS-1$
		}

	}


	private IWebBrowser findExternalBrowser()
			throws PartInitException {
		return PlatformUI.getWorkbench().getBrowserSupport()
				.getExternalBrowser();
	}


	/**
	 * A PartInitException from getting the browser propagates to run, which shows the failure
	 * dialog. Errors while opening the URL, including a malformed address, are only printed.
	 */
	public void openRegisterPage() throws PartInitException {
		IWebBrowser externalBrowser = findExternalBrowser();
		if (externalBrowser != null) {
			try {
				externalBrowser.openURL(new URL(Messages.getMessage(1483)));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}	
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
}
