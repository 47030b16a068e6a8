package com.obvelin.uml.std;

import com.obvelin.uml.editing.ErrorLogger;
import com.obvelin.uml.editing.JavaDeltaHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Display;

/**
 * Listener for java element changes.
 * 
 */
public abstract class JavaResourceChangeListener$10 implements
		IElementChangedListener {
	
	/** The handler that will track java elements */
	public JavaDeltaHandler handler;	
	/** The change listener that created this listener */
	public final JavaResourceChangeListener listener;

	/**
	 * Constructor for JavaResourceChangeListener$10.
	 */
	public JavaResourceChangeListener$10(JavaResourceChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Unregister from java elements.
	 */
	public void unregister() {
		JavaCore.removeElementChangedListener(this);
	}

	/**
	 * Finds the project affected by the given delta.
	 */
	public IProject findProject(IJavaElementDelta delta) {
		// If the delta's own element belongs to a Java project, that project is used.
		IJavaProject javaProject = delta.getElement().getJavaProject();
		if (javaProject != null) {
			return javaProject.getProject();
		}
		
		IJavaElementDelta[] children;
		IProject project;
		// Otherwise affected children are searched depth-first, then changed children. The first
		// project found wins, and null is returned if none is found.
		children = delta.getAffectedChildren();
		for (int i = 0; i < children.length; i++) {
			project = findProject(children[i]);
			if (project != null) {
				return project;
			}
		}
		children = delta.getChangedChildren();
		for (int i = 0; i < children.length; i++) {
			project = findProject(children[i]);
			if (project != null) {
				return project;
			}
		}
		return null;
	}

	/**
	 * Handles the event later on the UI thread.
	 * 
	 * @see IElementChangedListener#elementChanged(ElementChangedEvent)
	 */
	public void elementChanged(final ElementChangedEvent event_) {
		// The project is checked on the notifying thread, so events for ignored projects never
		// reach the UI queue. A null project is also passed to isIgnored.
		IProject eventProject = findProject(event_.getDelta());
		if (this.listener.isIgnored(eventProject)) {
			return;
		}
		// asyncExec defers handling to the UI thread; the notifying thread does not wait for it.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				processEvent(event_);
			}
		});
	}

	/**
	 * Passes the event delta to the handler.
	 */
	public void processEvent(ElementChangedEvent event_) {
		// In JDT the source of an ElementChangedEvent is its delta. Kinds other than added,
		// removed and changed are passed over.
		IJavaElementDelta delta = (IJavaElementDelta) event_.getSource();
		try {
			switch (delta.getKind()) {
			case IJavaElementDelta.ADDED:
				this.handler.elementAdded(delta);
				break;
			case IJavaElementDelta.REMOVED:
				this.handler.elementRemoved(delta);
				break;
			case IJavaElementDelta.CHANGED:
				this.handler.elementChanged(delta);
				break;
			}	
		} catch (Exception e) {
			// Exceptions are only logged, so one failing delta does not escape into the display
			// loop. This includes a NullPointerException when handler is unset.
			ErrorLogger.log(e);
		}
	}
}
