/*
 * Edits a UML dependency drawn as a wire. Construction sets the read-only flag and builds the tabs
 * and model holder from the wire's source end. It also records the first supplier's qualified name
 * and the dependency kind looked up from the metaclass. applyChanges runs the base apply through a
 * TaskSequence with the holder operation. It then finds the matching dependency annotation in the
 * Java model by supplier name and kind, and copies that annotation's stereotypes onto the UML
 * dependency.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.common.java.annotations.DependencyKind;
import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.DependencyTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;

public class DependencyDialog extends AbstractDialogBase {

	private WirePropertiesTabItem wireProperties;
	private String supplierName;
	private DependencyKind kind2;
	private DependencyTabItem dependencyTab;

	/**
	 * The source object must be a Dependency with at least one supplier, since get(0) on an empty
	 * list throws; the base setSchema already runs here, inside initTabs.
	 */
	protected DependencyDialog(Shell parentShell, WireEditModel model,
			boolean readOnly) {
		super(parentShell, model.getProject());
		setReadOnly(readOnly);
		initTabs(model);
		Dependency tempDependency = (Dependency) model.getSourceObject();
		supplierName = UMLModelHelper
				.getUMLFullQualifiedName(tempDependency
						.getSuppliers().get(0));
		kind2 = DependencyKind.lookup(tempDependency.eClass());
	}

	public DependencyDialog(Shell parentShell, DependencyEditModel model,
			boolean readOnly) {
		this(parentShell, (WireEditModel) model, readOnly);
	}

	protected void initTabs(WireEditModel editModel) {

		super.setSchema(editModel);

		GraphicalEditModel source = editModel.getSource();

		// The dependency tab and a new holder exist only for a dependency whose wire starts at a
		// classifier or a package; otherwise modelHolder keeps what the base set and only the wire
		// tab is added.
		if (editModel.getSourceObject() != null
				&& (source instanceof ClassifierEditModel || source instanceof PackageEditModel)) {

			dependencyTab = new DependencyTabItem(this, null, null);
			addTab(dependencyTab);
			if (source instanceof ClassifierEditModel) {
				ClassifierEditModel model = (ClassifierEditModel) source;
				modelHolder = AccessorResolver.getInstance()
						.createClassifierElement(model);
			} else if (source instanceof PackageEditModel) {
				modelHolder = AccessorResolver.getInstance()
						.createPackageElement((PackageEditModel) source);
			}
		}
		// The wire properties tab is always added, after any dependency tab.
		wireProperties = new WirePropertiesTabItem();
		addTab(wireProperties);
		wireProperties.setContent(editModel);
	}

	@Override
	protected boolean applyChanges(final IProgressMonitor monitor) {
		Dependency dependency = (Dependency) getModel().getSourceObject();
		TaskSequence executor = new TaskSequence();
		// A one-element array carries the base result out of the anonymous Runnable, whose
		// captured locals must be effectively final.
		final boolean[] applied = new boolean[1];
		executor.addStep(DiagramNameHelper.getDiagramFactory()
				.getHolderOperation((ClassifierElement) modelHolder));
		executor.runSteps(new Runnable() {
			public void run() {
				applied[0] = DependencyDialog.super.applyChanges(monitor);
			}
		}, 2, monitor);

		// The lookup runs after runSteps returns and uses the supplier name and kind fixed in the
		// constructor.
		IDependencyAnnotation annotation = modelHolder
				.getJavaModel().findDependencyAnnotation(supplierName, kind2);
		DescriptionUtil.syncStereotypes(getProject(), dependency, annotation
				.getStereotypes());
		// result of the apply to model.
		return applied[0];
	}

	/**
	 * @see AbstractDialogBase#getTitleText()
	 */
	@Override
	protected String getTitleText() {
		return MessageBundle.getString(1265);
	}

	/**
	 * @see AbstractDialogBase#getMessage()
	 */
	@Override
	public String getMessage() {
		return MessageBundle.getString(1266);
	}

	/**
	 * @see AbstractDialogBase#getShellTitle()
	 */
	@Override
	protected String getShellTitle() {
		return MessageBundle.getString(1267);
	}

	/**
	 * @see AbstractDialogBase#getStereotypeKeywords()
	 */
	@Override
	protected String[] getStereotypeKeywords() {
		return NULL_STEREOTYPES;
	}

	/**
	 * @see AbstractDialogBase#getKindMask()
	 */
	@Override
	protected int getKindMask() {
		return 32;
	}

	/**
	 * @see AbstractDialogBase#getTargetMask()
	 */
	@Override
	protected int getTargetMask() {
		return 1;
	}

	/**
	 * Returns the dependency kind looked up in the constructor.
	 */
	public DependencyKind getSelectedTab() {
		return kind2;
	}

	public String getSupplierName() {
		return supplierName;
	}

	@Override
	protected ModelDataHolder createDataHolder() {
		return new BaseElementData(modelHolder, getModel(), properties);
	}
}
