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

/**
 * Opens the registration page in an external browser.
 */
public class RegisterAction implements IWorkbenchWindowActionDelegate{
	private IWorkbenchWindow window;

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose
	 */
	public void dispose() {
	}


	/**
	 * @see IWorkbenchWindowActionDelegate#init
	 */
	public void init(IWorkbenchWindow window) {
         this.window = window;
	}

	/**
	 * The action has been activated. The argument of the
	 * method represents the 'real' action sitting
	 * in the workbench UI.
	 * @see IWorkbenchWindowActionDelegate#run
	 */
	public void run(IAction action) {
		// Only a PartInitException from obtaining the browser reaches this dialog; errors while
		// opening the URL are only printed.
		try {
			openRegisterPage();
		} catch (PartInitException e) {
			// window is set by init, which the workbench calls before run.
			MessageDialog.openInformation(
					window.getShell(),
					"Register",
					"Register page open failed!");
		}

	}


	/**
	 * The browser comes from the workbench browser support and may throw PartInitException.
	 */
	private IWebBrowser getExternalBrowser2() throws PartInitException{
		return PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser();
	}

	public void openRegisterPage() throws PartInitException{
		IWebBrowser browser = getExternalBrowser2();
		// With no browser nothing happens and no message is shown.
		if (browser != null) {
			try {
				// The URL text comes from message bundle entry 1483.
				browser.openURL(new URL(Messages.getString(1483)));
			} catch (MalformedURLException e) {				
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}			
		}
	}

	/**
	 * Selection in the workbench has been changed. We 
	 * can change the state of the 'real' action here
	 * if we want, but this can only happen after 
	 * the delegate has been created.
	 * @see IWorkbenchWindowActionDelegate#selectionChanged
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
