package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Tree over two roots, installed plugins and the workspace. Results are platform path strings from
 * PathCache, not File objects.
 */
public class FileSelectionDialog extends
		org.eclipse.ui.dialogs.ElementTreeSelectionDialog {

	/** the root labels */
	public static String[] rootLabels = new String[] { "plugins", "workspace" };
	/** path prefix of the plugins root */
	public static String pluginRootPrefix = "platform:/plugin";
	/** path prefix of the workspace root */
	public static String resourceRootPrefix = "platform:/resource";

	public FileSelectionDialog(Shell parent, String[] extensions) {
		super(parent, new FileLabelProvider(), new FileContentProvider(
				extensions));
		setSorter(new FileViewerSorter());
	}

	/**
	 * Returns the cached platform path of the first selected element and
	 * clears the path cache.
	 */
	public Object getFirstResult() {
		// The cache is cleared after reading, so a second call returns null until the tree is
		// listed again.
		Object selection = PathCache.getCachedPath(super.getFirstResult());
		PathCache.clear();
		return selection;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		applyDialogFont(composite);
		return composite;
	}

	protected TreeViewer createTreeViewer(Composite parent) {
		TreeViewer treeViewer = super.createTreeViewer(parent);
		// Lets the viewer match a File with its cached platform path string.
		treeViewer.setComparer(new FileElementComparer(this));
		return treeViewer;
	}
}
