/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.core.listener;

import org.eclipse.emf.common.notify.Notification;

/**
 * Told of the changes of the model objects it listens to.
 */
public interface NotificationListener {

	void notifyChanged(Notification notification);
}
