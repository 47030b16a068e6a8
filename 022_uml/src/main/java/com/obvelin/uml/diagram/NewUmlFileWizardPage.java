/*
 * Base wizard page for new UML diagram files that lets the user choose a Java package from the
 * project's source folders. The constructor finds a Java element from the selection, and that
 * element fixes the project whose source roots supply the package choices. createExtraControls
 * builds the package field, whose browse button reaches onFieldChanged through FieldAdapter and
 * opens a package dialog. validatePage maps the field text back to a package fragment and stores
 * it in currentPackage, which getFileBaseName and getPackageFragment then read. The label
 * "(default package)" stands for the empty package name in both directions.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;

import com.obvelin.uml.UMLPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.PackageFragmentRoot;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonStatusDialogField;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

@SuppressWarnings("restriction")
public abstract class NewUmlFileWizardPage extends NewDiagramFilePage {

	/**
	 * Package the file goes into. It is set by updateContainerPath, the dialog or validatePage,
	 * and it is null until one of them finds a package.
	 */
	private IPackageFragment currentPackage;
	private StringButtonStatusDialogField packageField;
	/**
	 * Java element found from the selection at construction. When it is null no project is known,
	 * so getSourceRoots gives no roots and no packages are offered.
	 */
	private IJavaElement selectedElement;
	/**
	 * Receives the package field's browse and change callbacks. It must exist before
	 * createPackageGroup hands it to the field.
	 */
	public FieldAdapter fieldAdapter = new FieldAdapter();

	public NewUmlFileWizardPage(String pageId, IWorkbench workbench,
			IStructuredSelection selection) {
		super(workbench, pageId, selection);
		selectedElement = findJavaElement(selection);
		// When no Java element is found an error dialog is shown, but the page is still built with
		// selectedElement left null.
		if (selectedElement == null) {
			String title = Messages.getMessage(421);
			String message = Messages.getMessage(161);
			MessageDialog.openError(UMLPlugin.getShell(), title, message);
		}
	}

	@Override
	public IResource getContainerResource() {
		return selectedElement == null ? null : selectedElement.getResource();
	}

	@Override
	public String getFileBaseName() {
		// A missing package and the empty default-package name both give the same display label.
		if (currentPackage == null) {
			return "(default package)"; //$NON-NLS-1$
		}
		String name = currentPackage.getElementName();
		if (name.equals("")) {
			return "(default package)"; //$NON-NLS-1$
		}
		return name;
	}

	/**
	 * Tries sources in order. First it adapts the first selected object to IJavaElement. Failing
	 * that, it adapts the object to a resource, walks up the parents until one adapts or a project
	 * is reached, and lets JavaCore create an element from the last resource. Next it takes the
	 * active editor's Java input, and last the first workspace project. An error is shown, the
	 * wizard cancelled and null returned only when there is no workspace root.
	 */
	public IJavaElement findJavaElement(IStructuredSelection sel) {
		IJavaElement jElement = null;

		if (sel != null && !sel.isEmpty()) {
			Object obj = sel.getFirstElement();
			if (obj instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) obj;
				jElement = (IJavaElement) adaptable
						.getAdapter(IJavaElement.class);
				if (jElement == null) {
					IResource selectedResource = (IResource) adaptable
							.getAdapter(IResource.class);
					// The workspace root is excluded because the parent walk below stops only at a
					// project-type resource.
					if (selectedResource != null
							&& selectedResource.getType() != IResource.ROOT) {
						while (jElement == null
								&& selectedResource.getType() != IResource.PROJECT) {
							selectedResource = selectedResource.getParent();
							jElement = (IJavaElement) selectedResource
									.getAdapter(IJavaElement.class);
						}
						if (jElement == null) {
							jElement = JavaCore.create(selectedResource);
						}
					}
				}
			}
		}
		if (jElement == null) {
			jElement = EditorUtility.getActiveEditorJavaInput();
		}
		if (jElement == null) {
			if (getWorkspaceRoot() == null) {
				MessageDialog.openError(UMLPlugin.getShell(), Messages
						.getMessage(335), Messages.getMessage(334));
				getWizard().performCancel();
				return null;
			}
			IProject[] projects = getWorkspaceRoot().getProjects();
			// With no projects at all, jElement stays null and null is returned without any error
			// dialog.
			if (projects.length > 0)
				jElement = JavaCore.create(projects[0]);
		}
		return jElement;
	}

	@Override
	public void updateContainerPath() {
		super.updateContainerPath();
		// The package is recomputed from the enclosing package fragment of selectedElement, and a
		// missing or empty name is shown as "(default package)".
		IPackageFragment selectedPackage = selectedElement == null ? null
				: (IPackageFragment) selectedElement
						.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
		currentPackage = selectedPackage;
		String selectedPackageName = "";
		if (selectedPackage != null) {
			selectedPackageName = JavaModelHelper
					.getElementName(selectedPackage);
		}
		if (selectedPackageName.equals("")) {
			selectedPackageName = "(default package)"; //$NON-NLS-1$
		}
		// packageField is created in createPackageGroup, so that method must run before this one.
		this.packageField.setText(selectedPackageName);
	}

	@Override
	public void createExtraControls(Composite parent) {
		createPackageGroup(parent);
	}

	private void createPackageGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The same column count is passed to doFillIntoGrid so that the field fills the whole row
		// of the group.
		int nColumns = 4;
		GridLayout layout = new GridLayout();
		layout.numColumns = nColumns;
		group.setLayout(layout);
		this.packageField = new StringButtonStatusDialogField(fieldAdapter);
		this.packageField.setDialogFieldListener(fieldAdapter);
		this.packageField.setLabelText(Messages.getMessage(320));
		this.packageField.setButtonLabel(Messages.getMessage(321));
		this.packageField.setStatusWidthHint(""); //$NON-NLS-1$
		this.packageField.doFillIntoGrid(group, nColumns);
		LayoutUtil.setWidthHint(this.packageField.getTextControl(null),
				convertWidthInCharsToPixels(40));
		LayoutUtil.setHorizontalGrabbing(this.packageField.getTextControl(null));
		// Each edit of the package text runs validatePage again, which looks up the name and
		// updates whether the page is complete.
		packageField.getTextControl(parent).addModifyListener(
				new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						setPageComplete(validatePage());
					}
				});
	}

	public int getTextWidthHint() {
		return convertWidthInCharsToPixels(40);
	}

	/**
	 * Browse handler. Before the dialog opens it notes whether the file name still equals the
	 * default, so afterwards only an automatic name is regenerated and a name the user typed is
	 * kept.
	 */
	public void onFieldChanged(DialogField field) {
		if (field == this.packageField) {
			String fullName = null;
			String orginalFileName = getDefaultFileName();
			boolean isAutoFileName = orginalFileName.equals(getFileName());
			IPackageFragment selectedPackage = selectPackage();
			// A cancelled dialog returns null and leaves the field text as it was.
			if (selectedPackage != null) {
				fullName = JavaModelHelper.getElementName(selectedPackage);
				if (fullName.equals(""))
					fullName = "(default package)"; //$NON-NLS-1$
				this.packageField.setText(fullName);
			}
			if (isAutoFileName)
				setFileName(getDefaultFileName());
		}
	}

	/**
	 * Offers every package found in the source roots and preselects currentPackage. On OK the
	 * choice also becomes currentPackage.
	 */
	private IPackageFragment selectPackage() {
		Map map = getPackageMap();
		IPackageFragment[] packages = (IPackageFragment[]) map.values()
				.toArray(new IPackageFragment[map.size()]);

		int flags = JavaElementLabelProvider.SHOW_DEFAULT;
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				getShell(), new JavaElementLabelProvider(flags));
		dialog.setIgnoreCase(false);
		dialog.setTitle(Messages.getMessage(1123));
		dialog.setMessage(Messages.getMessage(1124));
		dialog.setEmptyListMessage(Messages.getMessage(1125));
		dialog.setElements(packages);
		if (this.currentPackage != null) {
			dialog.setInitialSelections(new Object[] { this.currentPackage });
		}
		if (dialog.open() == Window.OK) {
			this.currentPackage = (IPackageFragment) dialog.getFirstResult();
			return this.currentPackage;
		}
		return null;
	}

	/**
	 * Maps each package fragment in the project's source roots by its name; when a name appears in
	 * several roots, only the last one found is kept. A JavaModelException is logged and whatever
	 * was gathered up to that point is returned.
	 */
	private Map getPackageMap() {
		Map map = new HashMap();
		try {
			IPackageFragmentRoot[] roots = getSourceRoots();
			for (int i = 0; i < roots.length; i++) {
				IJavaElement[] children = roots[i].getChildren();
				for (int k = 0; k < children.length; k++) {
					IJavaElement element = children[k];
					if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
						map.put(JavaModelHelper.getElementName(element),
								element);
					}
				}
			}
		} catch (JavaModelException e) {
			JavaPlugin.log(e);
		}
		return map;
	}

	/**
	 * Collects all package fragment roots of the selected element's project and removes every root
	 * whose kind is not K_SOURCE, so binary roots are never offered.
	 */
	private IPackageFragmentRoot[] getSourceRoots() throws JavaModelException {
		if (selectedElement == null)
			return new IPackageFragmentRoot[0];
		List roots = new ArrayList();
		roots
				.addAll(Arrays.asList(selectedElement.getJavaProject()
						.getAllPackageFragmentRoots()));
		for (Iterator iter = roots.iterator(); iter.hasNext();) {
			PackageFragmentRoot root = (PackageFragmentRoot) iter.next();
			if (root.getKind() != IPackageFragmentRoot.K_SOURCE)
				iter.remove();
		}
		return (IPackageFragmentRoot[]) roots
				.toArray(new IPackageFragmentRoot[roots.size()]);
	}

	/**
	 * Checks if this page is complete and sets page ready or error message.
	 * 
	 * @return boolean
	 */
	@Override
	public boolean validatePage() {
		boolean ready = super.validatePage();
		if (!ready)
			return ready;
		// The displayed label is turned back into the empty name before the lookup, so it can
		// match the key of the default package.
		String pckName = packageField.getText();
		if (pckName.equals("(default package)")) //$NON-NLS-1$
			pckName = ""; //$NON-NLS-1$
		currentPackage = (IPackageFragment) getPackageMap().get(pckName);
		// A name not found among the source-root packages fails validation and leaves
		// currentPackage null.
		if (currentPackage == null) {
			setErrorMessage(Messages.getMessage(620));
			return false;
		}
		return true;
	}

	/**
	 * Callers must wait until a package has been found, by validation or by selection; without one
	 * this method throws IllegalStateException.
	 */
	public IJavaElement getPackageFragment() {
		if (currentPackage == null)
			throw new IllegalStateException();
		return currentPackage;
	}

	/**
	 * Only changeControlPressed, the browse callback, acts; all other listener methods are empty.
	 */
	protected class FieldAdapter implements IStringButtonAdapter,
			IDialogFieldListener, IListAdapter {
		public FieldAdapter() {
		}

		public void changeControlPressed(DialogField field) {
			onFieldChanged(field);
		}

		public void customButtonPressed(ListDialogField field, int index) {
		}

		public void selectionChanged(ListDialogField field) {
		}

		public void onListChanged(DialogField field, int index) {
		}

		public void onDialogFieldChanged(DialogField field) {
		}

		public void dialogFieldChanged(DialogField field) {
		}

		public void doubleClicked(ListDialogField field) {
		}
	}

}
