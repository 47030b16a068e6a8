package com.obvelin.uml.reverse;

import com.obvelin.uml.common.uml2.model.MergedDependency;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * An adapter to keep cached dependencies in sync.
 */
public class DependencyRemovalAdapter extends AdapterImpl {
	/**
	 * The referred merged dependency
	 */
	final MergedDependency mergedDependency;
	public DependencyRemovalAdapter(final MergedDependency mergedDependency) {
		super();
		this.mergedDependency = mergedDependency;
	}
	/* 
	 * handle removal of dependencies by unreferencing the merged one
	 * @see org.eclipse.emf.common.notify.impl.AdapterImpl#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// On a REMOVE event, the notifier (the observed element) is dropped from the cached
		// dependencies, not the removed value. REMOVE_MANY and other events leave the cache
		// unchanged.
		if (notification.getEventType() == Notification.REMOVE) {
			Object object = notification.getNotifier();
			mergedDependency.dependencies.remove(object);
		}
	}
}
