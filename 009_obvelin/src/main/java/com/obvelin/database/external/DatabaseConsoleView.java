/*
 * Hosts a database console in a workbench view, with a DatabaseConsoleDelegateView building the
 * control and printing messages. Static logMessage queues a message through the delegate class
 * without needing an open view. writeMessage prints through this view's own delegate instead.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.view.DatabaseConsoleDelegateView;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

public class DatabaseConsoleView extends ViewPart {

	private DatabaseConsoleDelegateView delegate = new DatabaseConsoleDelegateView(
			this);

	public static void logMessage(String msg, short messageType) {
		DatabaseConsoleDelegateView.queueMessage(msg, messageType);
	}

	public void createPartControl(Composite parent) {
		delegate.createControl(parent);
	}

	public void writeMessage(String msg, short messageType) {
		delegate.printMessage(msg, messageType);
	}

	public void setFocus() {
		delegate.setFocus();
	}

	/**
	 * The lookup is done by the delegate class, because this class keeps no static reference to a
	 * view instance.
	 */
	public static DatabaseConsoleView getInstance() {
		return DatabaseConsoleDelegateView.findConsoleView();
	}

	@Override
	public void init(IViewSite site) throws PartInitException {
		super.init(site);
	}
}
