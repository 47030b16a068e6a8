/*
 * Edits, and when needed creates, a UML association between two classifiers that is drawn as a
 * diagram wire. setSchema reads the wire model and decides whether an association already exists.
 * It then fills two end holders and the two end tabs, building each holder from the opposite
 * classifier. onValidate checks the end settings before the base validation. applyChanges runs the
 * base apply, then applyAssociation. That method queues the label task and both end commands in a
 * TaskSequence and writes the tabs back to the end models. In creation mode with a name, it also
 * creates, draws and reloads the association. setSchema must run before validation or apply,
 * because both read the holders and classifier models it sets.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AssociationWire;
import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.diagram.MultiplicityKeywords;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.editing.AssociationEndCommand2;
import com.obvelin.uml.editing.CompositeTask;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;

public class AssociationDialog extends AbstractDialogBase implements MultiplicityKeywords {

	public static final boolean DEBUG = false;

	/**
	 * True while the wire model's source object is not an Association. setSchema sets it,
	 * setCreating and a completed creation in applyAssociation change it, and while it is true
	 * onValidate skips the role-name check.
	 */
	private boolean creating = false;
	/**
	 * creating is cleared once the association is built, while wasCreating keeps the mode captured
	 * in setSchema. That lets applyAssociation still recognise a dialog that started in creation
	 * mode.
	 */
	private boolean wasCreating = false;

	private ClassifierEditModel sourceModel;

	private ClassifierEditModel targetModel;

	private AssociationEndTabItem sourceEndTab;

	private AssociationEndTabItem targetEndTab;

	private AssociationEndBuilder sourceEndHolder;

	private AssociationEndBuilder targetEndHolder;

	private String associationName;

	private boolean sourceFlagged;

	private boolean targetFlagged;

	/**
	 * Package-private so AssociationLabelTask can read its source object; nameTab is read by that
	 * task as well.
	 */
	AssociationEditModel editModel;

	AssociationTabItem nameTab;

	private WirePropertiesTabItem wireTab;

	public AssociationDialog(Shell parentShell, IProject project,
			AssociationEditModel editModel, boolean readOnly) {
		super(parentShell, project);
		this.editModel = editModel;
		nameTab = new AssociationTabItem(this, null, null);
		addTab(nameTab);
		sourceEndTab = new AssociationEndTabItem(this, project, MessageBundle
				.getString(58));
		addTab(sourceEndTab);
		targetEndTab = new AssociationEndTabItem(this, project, MessageBundle
				.getString(63));
		addTab(targetEndTab);
		wireTab = new WirePropertiesTabItem();
		addTab(wireTab);
		setReadOnly(readOnly);
	}

	/**
	 * @see AbstractDialogBase#getKindMask()
	 */
	@Override
	protected int getKindMask() {
		return 16;
	}

	/**
	 * @see AbstractDialogBase#getTargetMask()
	 */
	@Override
	protected int getTargetMask() {
		return 1;
	}

	/**
	 * @see AbstractDialogBase#getMessage()
	 */
	@Override
	public String getMessage() {
		return MessageBundle.getString(52);
	}

	/**
	 * @see AbstractDialogBase#getStereotypeKeywords()
	 */
	@Override
	protected String[] getStereotypeKeywords() {
		return new String[] {};
	}

	/**
	 * @see AbstractDialogBase#getTitleText()
	 */
	@Override
	protected String getTitleText() {
		return MessageBundle.getString(53);
	}

	/**
	 * @see AbstractDialogBase#getShellTitle()
	 */
	@Override
	protected String getShellTitle() {
		return MessageBundle.getString(900);
	}

	/**
	 * The association is written only when the base apply reports success, and the base result is
	 * returned either way.
	 */
	@Override
	protected boolean applyChanges(final IProgressMonitor monitor) {
		boolean result = super.applyChanges(monitor);
		if (result) {
			applyAssociation();
		}
		return result;
	}

	/**
	 * Uses the progress monitor held by UMLPlugin, not the one given to applyChanges.
	 */
	protected void applyAssociation() {
		String name = nameTab.getLabel();
		IProgressMonitor monitor = UMLPlugin.progressMonitor;

		boolean b1 = true;
		boolean b2 = true;

		// Creating with an empty name leaves the source-end command clean and skips the creation
		// branch below; the target-end command is always marked dirty.
		if (creating && name.equals("")) {
			b1 = false;
		}

		AssociationEndCommand2 ae1 = new AssociationEndCommand2(sourceEndTab);
		// For a self link the target-end command reuses the source-end command's edit context, so
		// both ends are edited through one context.
		AssociationEndCommand2 ae2 = sourceEndTab.isSelfLink() ? new AssociationEndCommand2(
				targetEndTab, ae1.getEditContext())
				: new AssociationEndCommand2(targetEndTab);

		ae1.setDirty(b1);
		ae2.setDirty(b2);

		TaskSequence executor = new TaskSequence();

		executor.addStep(new AssociationLabelTask(this));
		executor.addStep(ae1);
		executor.addStep(ae2);
		executor.addStep(new CompositeTask(ae1, ae2));

		executor.runAll(monitor);

		// The source tab is applied to the model's target end and the target tab to the source
		// end. This matches setSchema, which builds the source holder from the target classifier.
		sourceEndTab.apply((AssociationEndEditModel) editModel
				.getTargetEnd());
		targetEndTab.apply((AssociationEndEditModel) editModel
				.getSourceEnd());

		// Creates the association when the dialog is still creating and a name was entered, or
		// when creating has been cleared while wasCreating is still set.
		if ((creating && !name.equals("")) || (!creating && wasCreating)) {
			Classifier source = (Classifier) sourceModel.getSourceObject();
			Classifier target = (Classifier) targetModel.getSourceObject();
			IProject project = sourceModel.getProject();
			org.eclipse.uml2.uml.Property p1 = AnnotationUtil
					.createAssociationProperty(project, source, "", true, name,
							target, "", true);
			Association assoc = p1.getAssociation();
			// The first two connections are expected to be p1 and its opposite end, and p2 takes
			// whichever is not p1: [p1, x] gives x, and [x, p1] also gives x.
			List ends = HelperFactory.association.getConnections(assoc);
			org.eclipse.uml2.uml.Property p2 = null;
			if (p1 == ends.get(0)) {
				p2 = (org.eclipse.uml2.uml.Property) ends.get(1);
			} else {
				p2 = (org.eclipse.uml2.uml.Property) ends.get(0);
			}
			this.sourceEndHolder.setProperty(p1);
			this.targetEndHolder.setProperty(p2);

			AssociationWire command = new AssociationWire(
					editModel, assoc, project, editModel.getController());

			GraphicalEditModel geSource = sourceModel.getOwner();

			// The wire command goes under the source classifier's owner. setSchema then reloads
			// holders, tabs and flags from the updated model before creating is cleared.
			editModel.addElementTo(command, geSource);
			setSchema(editModel);

			creating = false;
		}
		// Also reached right after a creation, since creating was just cleared. While creating is
		// still true the source object is not an Association, so the cast is skipped.
		if (!creating) {
			((Association) editModel.getSourceObject()).setName(name);
		}
		editModel.refresh2();
	}

	/**
	 * @see AbstractDialogBase#onValidate()
	 */
	@Override
	protected void onValidate() {
		// The checks run in order, and the first failure sets its error and returns, so
		// super.onValidate runs only when every association check passes.
		String at1 = sourceEndTab.getName();
		String at2 = targetEndTab.getName();

		// An end's aggregation kind counts only when that end is navigable; a non-navigable end
		// stays null and cannot trigger the next check.
		AggregationKind ae1 = null;
		if (sourceEndTab.isNavigable())
			ae1 = sourceEndTab.getAssociationEndType();
		AggregationKind ae2 = null;
		if (targetEndTab.isNavigable())
			ae2 = targetEndTab.getAssociationEndType();

		// Rejects two navigable ends that both carry a kind other than NONE, for example shared on
		// one end and composite on the other.
		if ((ae1 != null && ae2 != null)
				&& (ae1 != AggregationKind.NONE_LITERAL && ae2 != AggregationKind.NONE_LITERAL)) {
			this.setError(MessageBundle.getString(62));
			return;
		}

		if (!sourceEndTab.isNavigable() && !targetEndTab.isNavigable()) {
			this.setError(MessageBundle.getString(61));
			return;
		}

		// Each navigable end needs a role name
		if (!creating) {
			if (at1.equals("") && sourceEndTab.isNavigable()) {
				this.setError(MessageBundle.getString(60));
				return;
			}
			if (at2.equals("") && targetEndTab.isNavigable()) {
				this.setError(MessageBundle.getString(60));
				return;
			}
		}

		// Identical qualified names with equal end names are rejected, for example a self
		// association whose two end names are both empty.
		String fqn1 = sourceModel.getQualifiedName();
		String fqn2 = targetModel.getQualifiedName();
		if (fqn1.equals(fqn2) && at1.equals(at2)) {
			this.setError(MessageBundle.getString(566));
			return;
		}
		super.onValidate();
	}

	/**
	 * @see AbstractDialogBase#setSchema(SchemaEditModel)
	 */
	@Override
	public void setSchema(SchemaEditModel m) {

		// The cast fails for any model that is not a WireEditModel, and the base receives the
		// model before any tab content is set.
		WireEditModel editModel = (WireEditModel) m;

		super.setSchema(editModel);

		wireTab.setContent(editModel);

		NamedElement e = (NamedElement) editModel.getSourceObject();
		// An existing Association means editing and its name is copied; any other source object
		// puts the dialog in creation mode, which wasCreating records.
		if (e instanceof Association) {
			setAssociationName(e.getName());
			creating = false;
		} else {
			creating = true;
		}
		wasCreating = creating;

		sourceModel = (ClassifierEditModel) editModel.getSource();
		targetModel = (ClassifierEditModel) editModel.getTarget();

		sourceEndHolder = AccessorResolver.getInstance()
				.createEndBuilder(targetModel);

		targetEndHolder = AccessorResolver.getInstance()
				.createEndBuilder(sourceModel);

		AssociationEndEditModel semodel = (AssociationEndEditModel) editModel
				.getSourceEnd();

		AssociationEndEditModel temodel = (AssociationEndEditModel) editModel
				.getTargetEnd();
		// Each holder gets the module of the classifier opposite to the one it was built from: the
		// source holder, built from targetModel, gets sourceModel's module.
		sourceEndHolder.setOwnerPackage(sourceModel.getModule());
		targetEndHolder.setOwnerPackage(targetModel.getModule());

		// An end edit model without a source object leaves its holder without an applied
		// annotation.
		if (semodel.getSourceObject() != null)
			sourceEndHolder.applyAnnotation(null, semodel, isReadOnly());
		if (temodel.getSourceObject() != null)
			targetEndHolder.applyAnnotation(null, temodel, isReadOnly());

		// The editable flags are kept for the getters and passed crosswise: the source end tab
		// gets targetFlagged and the target end tab gets sourceFlagged, each with its own
		// classifier listed first.
		this.sourceFlagged = sourceModel.isEditable();
		this.targetFlagged = targetModel.isEditable();
		boolean isSelfLink = !sourceFlagged && !targetFlagged;

		sourceEndTab.setContent(this.sourceEndHolder, targetFlagged,
				sourceModel, targetModel);

		targetEndTab.setContent(this.targetEndHolder, sourceFlagged,
				targetModel, sourceModel);
	}

	public void setAssociationName(String string) {
		associationName = string;
	}

	public String getAssociationName() {
		return associationName;
	}

	/**
	 * Reads the source holder without a null check, so setSchema must have run; applyAssociation
	 * replaces the property when it creates the association.
	 */
	public Property getSourceProperty() {
		return sourceEndHolder.getProperty();
	}

	public Property getSourceEndProperty() {
		return sourceEndHolder.getProperty();
	}

	public boolean getCreating() {
		return creating;
	}

	public boolean getWasCreating() {
		return wasCreating;
	}

	/**
	 * Re-enables each end tab's fields according to that tab's current navigable state.
	 */
	public void setCreating(boolean b) {
		creating = b;
		sourceEndTab.enableFields(sourceEndTab.isNavigable());
		targetEndTab.enableFields(targetEndTab.isNavigable());
	}

	public boolean getTargetFlagged() {
		return targetFlagged;
	}

	public boolean getSourceFlagged() {
		return sourceFlagged;
	}

	public String getSourceName() {
		// Returns null until setSchema has created the holders.
		if (sourceEndHolder == null)
			return null;
		return sourceEndHolder.getName();
	}

	public String getTargetName() {
		if (targetEndHolder == null)
			return null;
		return targetEndHolder.getName();
	}

	@Override
	protected ModelDataHolder createDataHolder() {
		// Uses the end holders from the most recent setSchema.
		return new AssociationData(sourceEndHolder, targetEndHolder, getModel(),
				properties);
	}
}
