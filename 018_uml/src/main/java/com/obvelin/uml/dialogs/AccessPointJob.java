/*
 * Fills the dependency view with access points in the background, handling one queued item per
 * run. enqueue appends an item and schedules the job. doWork only reads the head of the queue.
 * AccessPointJobListener later removes that head, marks it processed and reschedules while items
 * remain. For each child of the head, the model supplies the parsed supplier, and the access
 * points matching the child's nature either tag the child with one location or become nested
 * offset items.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.dependency.IAccessPoint;
import com.obvelin.uml.common.dependency.ISupplier;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.std.external.DependencyView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.Viewer;

public class AccessPointJob extends DependencyViewJob {

	/**
	 * Queue shared with AccessPointJobListener; additions and head reads and removals lock on the
	 * list itself.
	 */
	LinkedList pending = new LinkedList();
	private boolean running;

	public AccessPointJob(Viewer viewer) {
		super(MessageBundle.getString(1381),viewer);
		addJobChangeListener(new AccessPointJobListener(this));
	}

	@Override
	protected void doWork() {
		// The head is left in the queue here; the listener's done removes it only after this run
		// has finished, so each run works on exactly the item the listener will drop.
		DependencyView.Item head = null;
		synchronized (pending) {
			if (!pending.isEmpty())
				head = (DependencyView.Item) pending.getFirst();
		}
		if (head != null)
			fillAccessPoints(head);
	}

	/**
	 * Children without a supplier, or whose natures yield no access points, are left unchanged.
	 */
	private void fillAccessPoints(DependencyView.Item parent) {
		DependencyView.Item[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			DependencyView.Item child = children[i];
			ISupplier supplier = getModel().getSupplier(child);
			if (supplier != null) {
				Collection accessPoints = getAccessPoints(supplier
						.getAccessPointMap(), child.getNature());
				// With one access point, the child itself gets its container as subSource. With
				// two or more, one offset item per point is nested under the child, copying the
				// child's source, target and color.
				if (!accessPoints.isEmpty()) {
					if (accessPoints.size() == 1)
						child.subSource = ((IAccessPoint) accessPoints
								.iterator().next()).getContainer();
					else if (accessPoints.size() > 1) {
						Iterator iterator = accessPoints.iterator();
						while (iterator.hasNext()) {
							IAccessPoint point = (IAccessPoint) iterator.next();
							DependencyView.Item offsetItem = getModel().createOffsetItem(
									child.source, child.target, child.color);
							offsetItem.setNature(point.getNature());
							offsetItem.subSource = point.getContainer();
							offsetItem.setAccessPoint(point);
							child.add(offsetItem);
						}
					}
				}
			}
		}
	}

	/**
	 * The nature may hold several stereotypes; asArray splits it, and the lists stored under each
	 * one are appended in order, so two natures give both lists back to back.
	 */
	private Collection getAccessPoints(Map aAccessPointMap, String nature) {
		String[] natures = HelperFactory.stereotypeString
				.asArray(nature);
		// Only an initial capacity hint; the list grows as needed.
		List result = new ArrayList(7 * natures.length);
		for (int i = 0; i < natures.length; i++) {
			result.addAll((Collection) aAccessPointMap.get(natures[i]));
		}
		return result;
	}

	public void enqueue(DependencyView.Item item) {
		synchronized (pending) {
			pending.addLast(item);
		}
		schedule();
	}

	public final void stop() {
		running = false;
	}

	protected final boolean isRunning() {
		return running;
	}
}
