// Stand-in for org.eclipse.ui.ide.dialogs.ResourceTreeAndListGroup (public from Eclipse 3.4 on):
// Eclipse 3.3 holds the same group as org.eclipse.ui.internal.ide.dialogs.ResourceTreeAndListGroup,
// which does all the work.
package org.eclipse.ui.ide.dialogs;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Composite;

public class ResourceTreeAndListGroup extends org.eclipse.ui.internal.ide.dialogs.ResourceTreeAndListGroup {

	public ResourceTreeAndListGroup(Composite parent, Object rootObject, ITreeContentProvider treeContentProvider,
			ILabelProvider treeLabelProvider, IStructuredContentProvider listContentProvider,
			ILabelProvider listLabelProvider, int style, boolean useHeightHint) {
		super(parent, rootObject, treeContentProvider, treeLabelProvider, listContentProvider, listLabelProvider,
				style, useHeightHint);
	}
}
