/*
 * Follows diagram edits so weight computation keeps up with them. It copies itself onto newly
 * added package or content models, and schedules the owning job 250 ms later when package content
 * or dependency stereotypes change. Other event types and features are ignored.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

class DiagramChangeAdapter extends AdapterImpl {
	final PackageWeightJob job;

	DiagramChangeAdapter(PackageWeightJob job) {
		this.job = job;
	}
	public void notifyChanged(Notification notification) {
		EObject notifier = (EObject) notification.getNotifier();
		switch(notification.getEventType()) {
		case Notification.ADD:
			// A package added straight to the job's diagram only receives this adapter and does
			// not reschedule the job; any other ADD falls through to the SET checks below.
			if (job.editModel.equals(notifier) && notification.getNewValue() instanceof PackageEditModel) {
				attachTo((GraphicalEditModel) notification.getNewValue());
				break;
			}
			// fall through
		case Notification.SET:
			Object feat=notification.getFeature();
			if (feat != null && feat.equals(EditmodelPackage.eINSTANCE.getPackageEditModel_Content())) {
				if (notifier instanceof PackageEditModel) {
					Object added=notification.getNewValue();
					attachTo((GraphicalEditModel) added);	
					job.schedule(250);
					break;
				}
			} else if (feat != null && feat.equals(EditmodelPackage.eINSTANCE.getDependencyEditModel_Stereotypes())) { 
				if (notifier instanceof DependencyEditModel) {
					job.schedule(250);
					break;
				}
			}
		}
			
	}
	/**
	 * Models that already hold this adapter are skipped, so repeated events add it only once.
	 */
	private void attachTo(GraphicalEditModel em) {
		EList l=em.eAdapters();
		if (!l.contains(this))
			l.add(this);
	}
	
}
