package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ProjectModelFacade;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Classifier;

/**
 * Base class for wizards supporting UML properties.
 */
public abstract class SelectionWizardBase extends OperationWizard {
	/**
	 * Creates a type creation wizard.
	 *
	 * @param selection
	 *            the selection
	 * @param project
	 *            the current project
	 */
	public SelectionWizardBase(IStructuredSelection selection, IProject project) {
		super();
		// Uses the JDT plug-in's dialog settings store for this wizard.
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		this.project = project;
		// Stores the selection that subclasses pass to their JDT page in addPages.
		init(UMLPlugin.getDefault().getWorkbench(), selection);
	}

	/**
	 * Creates the Java type and registers it later on the UI thread.
	 */
	@Override
	protected void doWork(IProgressMonitor monitor) {
		// Class creation
		page.createType(monitor);

		// Registration is posted to the UI thread with asyncExec, so it runs after type creation
		// returns.
		Display.getDefault().asyncExec(new RegisterTypeRunnable(this));
	}

	/**
	 * To register the created type with UML2.
	 */
	protected void registerCreatedType() {
		// If the type already has a diagram element, its keywords come from the UML page first. If
		// notifying fails, the method returns without opening the file or resolving a classifier.
		IType type = getType();

		DiagramElement existing = EditionLocator.getTypeSupport().findElement(
				project, type);

		if (existing != null) {
			existing.setKeywords(typePage.getKeywordMap());
			ChangeNotifier notifier = new ChangeNotifier();
			notifier.addListener(EditionLocator.getJavaModelSupport()
					.findElement(existing));
			if (!notifier.execute(UMLPlugin.executionContext)) {
				return;
			}
		}

		ICompilationUnit cu = type.getCompilationUnit();

		// A working copy is replaced by its primary unit before the resource is opened.
		if (cu.isWorkingCopy()) {
			cu = cu.getPrimary();
		}

		if (cu != null) {
			openResource(cu.getResource());
		}

		// The classifier is resolved only when the type exists or confirmAndSave returns true.
		if (type.exists() || WorkbenchFiles.confirmAndSave(cu)) {
			classifier = ProjectModelFacade.findClassifier(project, type);
		}
	}

	public IType getType() {
		IType type = page.getCreatedType();

		return JavaElementUtil.toOriginal(type);
	}

	public void setEnclosingTypeSelection(boolean enclosing,
			boolean canBeModified) {
		page.setEnclosingTypeSelection(enclosing, canBeModified);
	}

	public void setEnclosingType(IType enclosingType, boolean canBeModified) {
		page.setEnclosingType(enclosingType, canBeModified);
	}

	/** The wizard page where the Java class is specified. */
	protected NewTypeWizardPage page;

	/** The wizard page where the UML2-specific information is specified. */
	protected TypeCreationPage typePage;

	/** The current project where the class will be created. */
	protected IProject project;

	/** The created UML2 classifier. */
	private Classifier classifier;
}
