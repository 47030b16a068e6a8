/*
 * Edits an association between two classifier edit models through four tabs: the association
 * itself, each of its two ends, and wire properties. setContent must run first, since it sets the
 * classifier models, the end builders and the new flags that validateInput and applyChanges read.
 * validateInput checks aggregation, navigability, end names and name clashes before deferring to
 * the superclass. After a successful finish, applyChanges runs a ChangeRunner with a
 * rename-and-stereotype command, one command per end and a composite task. It then pushes the tab
 * values into the end edit models, and for a new wire creates the UML association, attaches it and
 * reloads the dialog from it.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.CompilationUnitEditor2;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;

public class AssociationEditDialog extends EditorContext implements
		AssociationTabsHost {

	public static final boolean DEBUG_MODE = false;

	/**
	 * True while the edited wire has no Association business model yet; setContent sets it, and
	 * applyChanges clears it once it has created the association.
	 */
	private boolean newAssociation = false;

	/**
	 * Snapshot of newAssociation taken in setContent; if setNewAssociation(false) later clears the
	 * flag, applyChanges can still tell that an association must be created.
	 */
	private boolean initiallyNew = false;

	private ClassifierEditModel sourceModel;

	private ClassifierEditModel targetModel;

	private AssociationEndTabItem sourceEndTab;

	private AssociationEndTabItem targetEndTab;

	/**
	 * Builder behind the source end tab; setContent creates it for the target model, and the
	 * target builder for the source model.
	 */
	private AssociationEndBuilder sourceEndEditor;

	private AssociationEndBuilder targetEndEditor;

	private String associationName;

	/**
	 * Copied from the classifier models in setContent; each end tab receives the opposite side's
	 * flag.
	 */
	private boolean sourceFixed;

	private boolean targetFixed;

	private AssociationEditModel associationModel;

	private AssociationTabItem associationTab;

	private WirePropertiesTabItem propertiesTab;

	public AssociationEditDialog(final Shell parentShell,
			final IProject project, AssociationEditModel model, boolean newAssociation) {
		// Tabs are added in display order: association, source end, target end, wire properties.
		super(parentShell, project);
		this.associationModel=model;
		
		associationTab = new AssociationTabItem(this, null, null);
		addTabItem(associationTab);

		sourceEndTab = new AssociationEndTabItem(this, project,
				MessageBundle.getString(58));
		addTabItem(sourceEndTab);

		targetEndTab = new AssociationEndTabItem(this, project,
				MessageBundle.getString(63));
		addTabItem(targetEndTab);

		propertiesTab = new WirePropertiesTabItem();
		addTabItem(propertiesTab);
		setCreationMode(newAssociation);
	}

	public int getLayoutFlags() {
		return 16;
	}

	public int getPageCount() {
		return 1;
	}

	public String getTitle() {
		return MessageBundle.getString(52);
	}

	public String[] getExtraPageIds() {
		return new String[] {};
	}

	public String getHelpContext() {
		return MessageBundle.getString(53);
	}

	public String getDialogId() {
		return MessageBundle.getString(900);
	}

	/**
	 * Changes are applied only when the superclass finish succeeds, and its result is returned
	 * unchanged.
	 */
	public boolean performFinish(final IProgressMonitor monitor) {
		boolean rv = super.performFinish(monitor);
		if (rv) {
			applyChanges();
		}
		return rv;
	}

	public void applyChanges() {

		// The label is read once and has three uses: deciding whether to name, naming a created
		// association, and renaming an existing one.
		String tmpAssociationName = associationTab.getLabel();

		IProgressMonitor monitor = UMLPlugin.DEFAULT_MONITOR;
		boolean doName = true;
		boolean doTarget = true;
		// Only a new association with an empty label disables the source end command; the target
		// command stays enabled in every case.
		if (newAssociation) {
			if (tmpAssociationName.equals("")) {
				doName = false;
			}
		}

		AssociationEndCommand2 sourceCommand = new AssociationEndCommand2(sourceEndTab);
		AssociationEndCommand2 targetCommand = null;
		// For a self link the target command is built on the source command's shared data, so both
		// end commands work on one state.
		if (sourceEndTab.isSelfLink()) {
			targetCommand = new AssociationEndCommand2(targetEndTab, sourceCommand.getSharedData());
		} else {
			targetCommand = new AssociationEndCommand2(targetEndTab);
		}
		sourceCommand.setEnabled(doName);
		targetCommand.setEnabled(doTarget);
		ChangeRunner runner = new ChangeRunner();
		// This command renames the association to the tab label and updates its stereotypes. It
		// acts only when the business model is already an Association, so for a new wire it does
		// nothing, and its other callbacks are empty.
		runner.add(new ModelCommandCallback() {
		
			public boolean enabled = true;

			public void finish(IProgressMonitor monitor) throws JavaModelException {
			}

			public void initialize(IProgressMonitor monitor) {
			}

			public void onError(Exception e) {
			}

			public boolean isEnabled() {
				return this.enabled;
			}

			public void prepare(IProgressMonitor monitor)
					throws JavaModelException {
			}

			public void perform(IProgressMonitor monitor)
					throws JavaModelException {

				Object modelElement = AssociationEditDialog.this.associationModel.getBusinessModel();

				if (modelElement instanceof Association) {
					Association association = (Association) modelElement;
					String name = AssociationEditDialog.this.associationTab
							.getLabel();
					association.setName(name);

					AssociationStereotypeUpdater.updateStereotypes(getProject(), 
							association, AssociationEditDialog.this.associationTab
									.getStereotypes());
				}
			}

			public void setEnabled(boolean enabled) {
				this.enabled = enabled;
			}

			public CompilationUnitEditor2 getModifier() {
				return null;
			}
		});
		runner.add(sourceCommand);
		runner.add(targetCommand);
		// Commands run in the order added: association, source end, target end, then a composite
		// task over both ends.
		runner.add(new CompositeTask(sourceCommand, targetCommand));
		runner.run(monitor);

		// After the commands, each tab's values are pushed into its end edit model; the casts
		// require both ends to be AssociationEndEditModel.
		this.sourceEndTab.apply(((AssociationEndEditModel) this.associationModel.getSourceEnd()));
		this.targetEndTab.apply(((AssociationEndEditModel) this.associationModel.getTargetEnd()));

		// An association is created when the wire is new and has a label, or when the new flag was
		// cleared after setContent. Example: a new wire labelled "owns" creates one; a new wire
		// with an empty label creates none and stays new, so the rename below is skipped too.
		if ((this.newAssociation && !tmpAssociationName.equals(""))
				|| (!this.newAssociation && this.initiallyNew)) {
			Classifier sourceClassifier = (Classifier) this.sourceModel.getBusinessModel();
			Classifier targetClassifier = (Classifier) this.targetModel.getBusinessModel();

			IProject project = this.sourceModel.getProject();

			// Creates the association from the source to the target classifier, named by the
			// label; the returned property is the source-side end.
			Property property = AnnotationUtils.createAssociation(project, sourceClassifier,
					"", true, tmpAssociationName, targetClassifier, "", true); //$NON-NLS-1$ //$NON-NLS-2$
			Association associationNew = property.getAssociation();

			// The association has two ends; whichever of the first two connections is not the
			// returned property is taken as the target end.
			@SuppressWarnings("unchecked")
			List connections = HelperFactory.association
					.getConnections(associationNew);
			Property targetProperty = null;
			if (property == connections.get(0)) {
				targetProperty = (Property) connections.get(1);
			} else {
				targetProperty = (Property) connections.get(0);			
			}
			sourceEndEditor.setProperty(property);
			targetEndEditor.setProperty(targetProperty);

			// The new association is attached under the source model's parent. setContent then
			// re-reads the wire, rebuilding the end builders and tabs and setting both new flags
			// to false now that an Association is present.
			AssociationUpdateCommand cmd = new AssociationUpdateCommand(
					this.associationModel, associationNew, 
					project, this.associationModel.getContext());
			GraphicalEditModel ownerModel = this.sourceModel.getParentModel();

			this.associationModel.attach(cmd, ownerModel);
			setContent(this.associationModel);
			this.newAssociation = false;
		}

		// Reached for an existing association and for one just created; the cast assumes the
		// business model is an Association by now.
		if (!this.newAssociation) {
			((Association) this.associationModel.getBusinessModel())
					.setName(tmpAssociationName);
		}

		// Refresh runs in every case, including when a new wire was left uncreated.
		this.associationModel.refresh();
	}

	/**
	 * Checks run in a fixed order, and the first failure sets its message and returns, so
	 * super.validateInput runs only when all of them pass.
	 */
	public void validateInput() {
		final String sourceName = sourceEndTab.getName();
		final String targetName = targetEndTab.getName();

		// A non-navigable end contributes no aggregation kind, so the both-ends check ignores it.
		AggregationKind sourceAggregationKind = null;
		if (sourceEndTab.isNavigable()) {
			sourceAggregationKind = sourceEndTab.getAssociationEndType();
		}
		AggregationKind targetAggregationKind = null;
		if (targetEndTab.isNavigable()) {
			targetAggregationKind = targetEndTab.getAssociationEndType();
		}
		// Example: both ends navigable, with source SHARED and target COMPOSITE, gives the error;
		// setting either end to NONE or making it non-navigable passes.
		if (sourceAggregationKind != null
				&& targetAggregationKind != null
				&& sourceAggregationKind != AggregationKind.NONE_LITERAL
				&& targetAggregationKind != AggregationKind.NONE_LITERAL) {// aggregation on both ends
			setMessage(MessageBundle.getString(62));
			return;
		}
		// At least one end must be navigable.
		if (!sourceEndTab.isNavigable() && !targetEndTab.isNavigable()) {
			setMessage(MessageBundle.getString(61));
			return;
		}

		// End names are required only when editing an existing association, and only for navigable
		// ends.
		if (!newAssociation) {
			if (sourceName.equals("") && sourceEndTab.isNavigable()) { //$NON-NLS-1$
				setMessage(MessageBundle.getString(60));
				return;
			}

			if (targetName.equals("") && targetEndTab.isNavigable()) { //$NON-NLS-1$
				setMessage(MessageBundle.getString(60));
				return;
			}
		}

		// The same classifier on both sides, compared by qualified name, with equal end names is
		// rejected; for example, a self link with both ends named "parent".
		if (this.sourceModel.getQualifiedName().equals(
				this.targetModel.getQualifiedName())
				&& sourceName.equals(targetName)) {
			setMessage(MessageBundle.getString(566));
			return;
		}

		super.validateInput();
	}

	/**
	 * Must run before applyChanges, validateInput and the builder accessors, which read the models
	 * and builders set here. The cast requires a WireEditModel.
	 */
	public void setContent(final SchemaEditModel wireModel) {
		WireEditModel model = (WireEditModel) wireModel;
		super.setContent(model);
		propertiesTab.setContent(model);

		NamedElement businessModel = (NamedElement) model.getBusinessModel();
		// A wire whose business model is not an Association counts as new, and initiallyNew keeps
		// that value.
		if (businessModel instanceof Association) {
			this.setAssociationName(businessModel.getName());
			this.newAssociation = false;
		} else {
			this.newAssociation = true;
		}
		this.initiallyNew = this.newAssociation;

		this.sourceModel = (ClassifierEditModel) model.getSource();
		this.targetModel = (ClassifierEditModel) model.getTarget();

		// The builders are crossed: the source end builder is created for the target model and fed
		// the wire's target end, and vice versa.
		this.sourceEndEditor = EditModelRegistry.getInstance().createEndBuilder(this.targetModel);

		this.targetEndEditor = EditModelRegistry.getInstance().createEndBuilder(this.sourceModel);

		AssociationEndEditModel sourceEndModel = (AssociationEndEditModel) model.getTargetEnd();
		AssociationEndEditModel targetEndModel = (AssociationEndEditModel) model.getSourceEnd();

		this.sourceEndEditor.setOwner(this.sourceModel.getOwner());
		this.targetEndEditor.setOwner(this.targetModel.getOwner());
		// An end without a business model leaves its builder with only the owner set.
		if (sourceEndModel.getBusinessModel() != null) {
			this.sourceEndEditor.initialize(this.targetModel, sourceEndModel, getSession());
		}
		if (targetEndModel.getBusinessModel() != null) {
			this.targetEndEditor.initialize(this.sourceModel, targetEndModel, getSession());
		}
		this.sourceFixed = this.sourceModel.isFixed();
		this.targetFixed = this.targetModel.isFixed();
		boolean reversable = (!this.sourceFixed && !this.targetFixed);

		// Each tab gets its builder, the opposite side's fixed flag, its own classifier model and
		// then the other one.
		this.sourceEndTab.setContent(this.sourceEndEditor, this.targetFixed, this.sourceModel, this.targetModel);
		this.targetEndTab.setContent(this.targetEndEditor, this.sourceFixed, this.targetModel, this.sourceModel);

	}

	public String getAssociationName() {
		return associationName;
	}

	public void setAssociationName(String associationName) {
		this.associationName = associationName;
	}

	/**
	 * Needs setContent first, since the builder is null until then; the end-name accessors below
	 * return null in that case instead.
	 */
	public Property getSourceProperty() {
		return this.sourceEndEditor.getProperty();
	}

	public Property getTargetProperty() {
		return this.targetEndEditor.getProperty();
	}

	public boolean isNewAssociation() {
		return newAssociation;
	}

	public boolean isInitiallyNew() {
		return initiallyNew;
	}

	/**
	 * Besides setting the flag, this re-enables each end tab's fields according to that end's
	 * navigability.
	 */
	public void setNewAssociation(boolean isNew) {
		this.newAssociation = isNew;
		this.sourceEndTab.enableFields(this.sourceEndTab.isNavigable());
		this.targetEndTab.enableFields(this.targetEndTab.isNavigable());
	}

	public boolean isTargetFixed() {
		return targetFixed;
	}

	public boolean isSourceFixed() {
		return sourceFixed;
	}

	public String getSourceEndName() {
		if (this.sourceEndEditor == null)
			return null;
		return this.sourceEndEditor.getEndName();
	}

	public String getTargetEndName() {
		if (this.targetEndEditor == null)
			return null;
		return this.targetEndEditor.getEndName();
	}

	/**
	 * The holder wraps both end builders, the host and the inherited edit model.
	 */
	public ModelDataHolder createModelDataHolder() {
		return new AssociationDataHolder(this.sourceEndEditor,
				this.targetEndEditor, getHost(), editModel);
	}

	/**
	 * Static accessors give a caller that holds a dialog access to its private association model
	 * and tab.
	 */
	public static AssociationEditModel getAssociationModel(
			AssociationEditDialog dialog) {
		return dialog.associationModel;
	}

	public static AssociationTabItem getAssociationTab(
			AssociationEditDialog dialog) {
		return dialog.associationTab;
	}

}
