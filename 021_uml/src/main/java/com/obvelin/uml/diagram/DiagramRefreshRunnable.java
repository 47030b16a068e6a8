package com.obvelin.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Adapter on a diagram's model resource: every change notification of the resource is passed
 * on to modelChanged().
 */
public abstract class DiagramRefreshRunnable extends AdapterImpl {

	public void notifyChanged(Notification notification) {
		modelChanged();
	}

	public abstract void modelChanged();
}
