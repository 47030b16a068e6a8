/*
 * Part of the stand-in for the edit parts of the GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts), which
 * no registry serves: what GraphicalEditPart and ConnectionEditPart share.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Hands the changes of a notation view or a semantic element on to an edit part, and finds what an edit part
 * takes from its diagram's root.
 */
abstract class NotationListener extends AdapterImpl {

	static final IMapMode IDENTITY = new IMapMode() {

		public int DPtoLP(int deviceUnit) {
			return deviceUnit;
		}
	};

	private Notifier target;

	void listenTo(Notifier notifier) {
		if (notifier != null && target == null) {
			target = notifier;
			notifier.eAdapters().add(this);
		}
	}

	void stop() {
		if (target != null) {
			target.eAdapters().remove(this);
			target = null;
		}
	}

	public void notifyChanged(Notification notification) {
		if (!notification.isTouch()) {
			changed(notification);
		}
	}

	abstract void changed(Notification notification);

	private static final Set pendingRefresh = new HashSet();

	/**
	 * Refreshes <code>part</code> now or, while a transaction of <code>domain</code> runs, once it has committed,
	 * so that the part sees the views the transaction completes.
	 */
	static void refreshAfterCommit(final EditPart part, TransactionalEditingDomain domain) {
		if (!(domain instanceof InternalTransactionalEditingDomain)
				|| ((InternalTransactionalEditingDomain) domain).getActiveTransaction() == null) {
			part.refresh();
		} else if (pendingRefresh.add(part)) {
			domain.addResourceSetListener(new ResourceSetListenerImpl() {

				public boolean isPostcommitOnly() {
					return true;
				}

				public void resourceSetChanged(ResourceSetChangeEvent event) {
					event.getEditingDomain().removeResourceSetListener(this);
					pendingRefresh.remove(part);
					if (part.isActive()) {
						part.refresh();
					}
				}
			});
		}
	}

	static TransactionalEditingDomain editingDomain(View view) {
		return view == null ? null : TransactionUtil.getEditingDomain((EObject) view);
	}

	static IMapMode mapMode(EditPart part) {
		EditPart root = part.getRoot();
		return root instanceof DiagramRootEditPart ? ((DiagramRootEditPart) root).getMapMode()
				: IDENTITY;
	}

	static IGraphicalEditPart childBySemanticHint(EditPart part, String semanticHint) {
		for (Iterator it = part.getChildren().iterator(); it.hasNext();) {
			Object child = it.next();
			if (child instanceof IGraphicalEditPart
					&& semanticHint.equals(((IGraphicalEditPart) child).getNotationView().getType())) {
				return (IGraphicalEditPart) child;
			}
		}
		return null;
	}
}
