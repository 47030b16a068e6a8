/*
 * Base view part that decides once, in init, whether a licence feature is enabled. When it is,
 * subclasses build the content in doCreatePartControl; when it is not, only a message label is
 * shown. A subclass may also supply a selection listener: init wires it to the active page through
 * a page listener, and dispose unregisters both from the window that was active at init.
 */
package com.obvelin.uml.std.external;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.common.license.LicenseNameConstants;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.PageSelectionListener;
import com.obvelin.uml.obf.DiagramKind;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

public abstract class AbstractView extends ViewPart {
	protected boolean enabled;

	private IWorkbenchWindow listenerWindow;
	private PageSelectionListener pageListener;
	private ISelectionListener selectionListener;

	/* (non-Javadoc)
	 * Method declared on IViewPart.
	 */
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		init(site);

		// Computed only once per view instance, so a later licence change has no effect until the
		// view is reopened.
		enabled = LicenseManager.isFeatureEnable(DiagramKind.instance, 26, true);
		
		ISelectionListener l = createSelectionListener();
		// A subclass that returns null skips all listener wiring, so dispose has nothing to undo.
		if (l != null) {
			IWorkbenchWindow win = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
	
			listenerWindow = win;
			selectionListener = l;
			pageListener = new PageSelectionListener(this, l);
			win.addPageListener(pageListener);
			IWorkbenchPage page = win.getActivePage();
			// When the feature is disabled, the page listener is still registered, but no page
			// gets the selection listener here.
			if(page != null && enabled){
				page.addSelectionListener(l);
			}
		}
		// Runs after the listener wiring. The memento is null when the view has no saved state.
		loadState(memento);
	}

	protected ISelectionListener createSelectionListener() {
		// nothing to do
		return null;
	}

	public void saveState(IMemento memento) {
		// nothing to do by default
	}

	protected void loadState(IMemento memento) {
		// nothing to do by default
	}
	
	public void createPartControl(Composite parent) {
		if(enabled){
			doCreatePartControl(parent);
		}else {
			// Disabled view: a one-column padded layout holding a single message label instead of
			// the real content.
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			layout.marginHeight = 5;
			layout.marginWidth = 5;
			
			parent.setLayout(layout);

			Label text = new Label(parent, SWT.NONE);
	        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	        text.setText(MessageBundle.getString(1441, LicenseNameConstants.DEPENDENCIES_ANALYSIS_COMPONENT));
		}
	}

	protected abstract void doCreatePartControl(Composite parent);

	public void setFocus() {
		// nothing to do by default
	}

	public void dispose() {
		if (pageListener != null) {
			// Unregisters from the window recorded at init, not from whichever window is active
			// now, and removes the selection listener from each of its pages.
			listenerWindow.removePageListener(pageListener);
			IWorkbenchPage[] pages = listenerWindow.getPages();
			for (int i = 0; i < pages.length; i++) {
				pages[i].removeSelectionListener(selectionListener);
			}
			pageListener = null;
		}
		super.dispose();
	}
}
