package com.obvelin.uml.dialogs;

import com.obvelin.uml.DiagramFileExtensions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Lists the diagram files of the workspace in a check box tree. The diagram files of the selection
 * the wizard started from are checked at first; the page is complete once a file is checked.
 */
public class ImageFilePage extends WizardPage {

	private IStructuredSelection selection;

	private CheckboxTreeViewer viewer;

	public ImageFilePage(String pageName, IStructuredSelection selection) {
		super(pageName);
		this.selection = selection;
	}

	/**
	 * A diagram file is a file whose extension, ignoring case, is one of the diagram extensions.
	 */
	public static boolean isDiagramFile(IResource resource) {
		if (resource.getType() != IResource.FILE || resource.getFileExtension() == null) {
			return false;
		}
		for (int i = 0; i < DiagramFileExtensions.ALL_EXTENSIONS.length; i++) {
			if (DiagramFileExtensions.ALL_EXTENSIONS[i].equalsIgnoreCase(resource.getFileExtension())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows a container only when it holds a diagram file at some depth.
	 */
	private static boolean holdsDiagramFile(IContainer container) {
		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				if (isDiagramFile(members[i])
						|| (members[i] instanceof IContainer && holdsDiagramFile((IContainer) members[i]))) {
					return true;
				}
			}
		} catch (CoreException e) {
			// a closed project or missing folder shows nothing
		}
		return false;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		viewer = new CheckboxTreeViewer(composite, SWT.BORDER);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.setContentProvider(new WorkbenchContentProvider());
		viewer.setLabelProvider(new WorkbenchLabelProvider());
		viewer.addFilter(new ViewerFilter() {
			public boolean select(Viewer v, Object parentElement, Object element) {
				IResource resource = (IResource) element;
				return isDiagramFile(resource)
						|| (resource instanceof IContainer && holdsDiagramFile((IContainer) resource));
			}
		});
		viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		viewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				setPageComplete(isPageComplete());
			}
		});

		if (selection != null) {
			for (Iterator it = selection.iterator(); it.hasNext();) {
				Object element = it.next();
				if (element instanceof IFile && isDiagramFile((IFile) element)) {
					viewer.reveal(element);
					viewer.setChecked(element, true);
				}
			}
		}
		setControl(composite);
	}

	public boolean isPageComplete() {
		return viewer != null && getSelectedFiles().length > 0;
	}

	/**
	 * @return the checked diagram files
	 */
	public Object[] getSelectedFiles() {
		Object[] checked = viewer.getCheckedElements();
		List files = new ArrayList();
		for (int i = 0; i < checked.length; i++) {
			if (checked[i] instanceof IFile) {
				files.add(checked[i]);
			}
		}
		return files.toArray();
	}
}
