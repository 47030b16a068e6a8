/*
 * Listens for workbench part events and, whenever the part is an editor, queues a refresh task on
 * the SWT display thread through asyncExec. One shared instance is created with the class and
 * handed out by getInstance. Every part event goes through scheduleRefresh, which treats a
 * non-null pendingRefresh as "already queued" and then queues nothing more.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.EditorPart;

/**
 * Listener to editor parts. Whenever an editor part changes state, a refresh
 * task is scheduled on the display thread.
 */
public class EditorActivationListener implements ExtendedPartListener {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final EditorActivationListener instance = new EditorActivationListener();

	/**
	 * The same task object is reused for every scheduled refresh.
	 */
	private final Runnable refreshTask = new ClearFieldRunnable(this);

	Runnable pendingRefresh;

	private IWorkbenchPart activePart;

	public static EditorActivationListener getInstance() {
		return instance;
	}

	/*
	 * @see
	 * org.eclipse.ui.IPartListener#partActivated(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partActivated(IWorkbenchPart part) {
		// Recorded for any part, editor or not, before the editor check.
		activePart = part;

		if (part instanceof EditorPart)
			scheduleRefresh();
	}

	/*
	 * @see
	 * org.eclipse.ui.IPartListener#partBroughtToTop(org.eclipse.ui.IWorkbenchPart
	 * )
	 */
	public void partBroughtToTop(IWorkbenchPart part) {
		if (part instanceof EditorPart)
			scheduleRefresh();
	}

	/*
	 * @see org.eclipse.ui.IPartListener#partClosed(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partClosed(IWorkbenchPart part) {
		if (part instanceof EditorPart)
			scheduleRefresh();
	}

	/*
	 * @see
	 * org.eclipse.ui.IPartListener#partDeactivated(org.eclipse.ui.IWorkbenchPart
	 * )
	 */
	public void partDeactivated(IWorkbenchPart part) {
		if (part instanceof EditorPart)
			scheduleRefresh();
	}

	/*
	 * @see org.eclipse.ui.IPartListener#partOpened(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partOpened(IWorkbenchPart part) {
		if (part instanceof EditorPart)
			scheduleRefresh();
	}

	private void scheduleRefresh() {
		// The task is queued only while the field is null. The field is package-visible, so code
		// outside this class can reset it to let the next event queue again.
		if (pendingRefresh == null) {
			pendingRefresh = refreshTask;
			Display.getDefault().asyncExec(pendingRefresh);
		}
	}

	private boolean isPluginObject(Object obj) {
		if (obj.getClass().getName().indexOf("obvelin") != -1)
			return true;
		else
			return false;
	}
}
