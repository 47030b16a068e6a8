package com.obvelin.uml.reverse;

import com.obvelin.uml.common.uml2.model.MergedPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * An adapter to keep cached packages in sync.
 */
public class PackageRemovalAdapter extends AdapterImpl {
	/**
	 * The referred merged package
	 */
	final MergedPackage mergedPackage;
	public PackageRemovalAdapter(final MergedPackage mergedPackage) {
		super();
		this.mergedPackage = mergedPackage;
	}
	/* 
	 * handle removal of packages by unreferencing the merged one 
	 * @see org.eclipse.emf.common.notify.impl.AdapterImpl#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// On a REMOVE event, the notifier (the observed element) is dropped from the cached
		// packages, not the removed value. REMOVE_MANY and other events leave the cache unchanged.
		if (notification.getEventType() == Notification.REMOVE) {
			Object object = notification.getNotifier();
			mergedPackage.packages.remove(object);
		}
	}
}
