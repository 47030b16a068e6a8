package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.FontInfo;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * <p>
 * This is the interface for creating all the Figure objects associated with each EditModel.
 * Implementers can decide how to use the 'kind' to create the various styles of Figures.
 * </p>
 */
public interface EditModelFigureFactory {

	/** @return the Figure style that this factory creates. */
	int getKind();

	/** Creates a FrameFigure. */
	IFigure createFrameFigure(FrameEditModel model);

	/** Creates a partition figure. */
	IFigure createPartitionFigure(PartitionEditModel model);

	/** Creates a state figure. */
	IFigure createStateFigure(StateEditModel model);

	/** Creates a system figure. */
	IFigure createSystemFigure(SystemEditModel model);

	/** Creates a collaboration instance figure. */
	IFigure createCollaborationInstanceFigure(CollaborationInstanceEditModel model);

	/** Creates a FrameCompartmentFigure. */
	IFigure createFrameCompartmentFigure(FrameCompartmentEditModel model);

	/** Creates a TableFigure. */
	IFigure createTableFigure(TableEditModel model);

	/** Creates a ClassFigure. */
	ClassFigure createClassFigure(ClassEditModel model);

	/** Creates a ResourceLinkFigure. */
	ResourceLinkFigure createResourceLinkFigure(ResourceLinkEditModel model);

	/** Creates an InstanceFigure. */
	InstanceFigure createInstanceFigure(InstanceEditModel model);

	/** Creates an interface. */
	IFigure createInterfaceFigure(InterfaceEditModel model);

	/** Creates an enumeration. */
	EnumerationFigure createEnumerationFigure(EnumerationEditModel model);

	/** Creates a package figure. */
	ShadowedBoxFigure createPackageFigure(PackageEditModel model);

	/** Creates a ComponentFigure. */
	IFigure createComponentFigure(ComponentEditModel model);

	/** Creates a ComponentInterfaceFigure. */
	IFigure createComponentInterfaceFigure(ComponentInterfaceEditModel model);

	/** Creates a NodeFigure. */
	IFigure createNodeFigure(NodeEditModel model);

	/** Creates a system boundaries of robustness model. */
	IFigure createBoundaryFigure(BoundaryEditModel model);
	
	/**
	 * Creates the entity figure of a robustness model. The result is typed as IFigure, but
	 * updateEntityFigure takes a SocketSymbolFigure, so a figure passed back for update must be of
	 * that type.
	 */
	IFigure createEntityFigure(EntityEditModel model);
	
	/**
	 * Creates the controller figure of a robustness model. updateControllerFigure takes a
	 * BallSymbolFigure, so the figure this returns must be one if it is later passed there for
	 * update.
	 */
	IFigure createControllerFigure(ControllerEditModel model);

	/** Create a ProfileMetaClassFigure. */
	IFigure createProfileMetaClassFigure(ProfileMetaClassEditModel model);

	/** Create a ProfileStereotypeFigure. */
	IFigure createProfileStereotypeFigure(ProfileStereotypeEditModel model);

	/** Create a ProfileStereotypeAttributeFigure. */
	IFigure createProfileStereotypeAttributeFigure(ProfileStereotypeAttributeEditModel model);

	/** Creates a ActorFigure. */
	ActorFigure createActorFigure(ActorEditModel model);

	/**
	 * Creates a use case actor figure. updateUseCaseActorFigure takes a UseCaseActorFigure, so a
	 * figure passed back for update must be of that type even though it is returned as IFigure.
	 */
	IFigure createUseCaseActorFigure(UseCaseActorEditModel model);

	/** Creates a UseCaseFigure. */
	IFigure createUseCaseFigure(UseCaseEditModel model);

	/** Creates an AssociationFigure. */
	IFigure createAssociationFigure(AssociationEditModel model);

	/** Creates a DependencyFigure. */
	IFigure createDependencyFigure(DependencyEditModel model);

	/** Creates a GeneralizationFigure. */
	IFigure createGeneralizationFigure(GeneralizationEditModel model);

	/** Creates a IndicationFigure. */
	IFigure createIndicationFigure(IndicationEditModel model);

	/** Creates a ColumnFigure. */
	IFigure createColumnFigure(ColumnEditModel model);

	/** Creates an index figure. */
	IFigure createIndexFigure(IndexEditModel model);

	/** Creates an index column figure. */
	IFigure createIndexColumnFigure(IndexColumnEditModel model);

	/** Creates a primary key figure. */
	IFigure createPrimaryKeyFigure(PrimaryKeyEditModel model);

	/** Creates a foreign key figure. */
	IFigure createForeignKeyFigure(ForeignKeyEditModel model);

	/** Creates a foreign key column figure. */
	IFigure createForeignKeyColumnFigure(ForeignKeyColumnEditModel model);

	/** Creates a primary key column figure. */
	IFigure createPrimaryKeyColumnFigure(PrimaryKeyColumnEditModel model);

	/** Creates a primitive type. */
	ClassBoxFigure createPrimitiveTypeFigure(PrimitiveTypeEditModel model);

	/** Creates an attribute. */
	IFigure createAttributeFigure(AttributeEditModel model);

	/** Creates an qualifier attribute. */
	IFigure createQualifierAttributeFigure(QualifierAttributeEditModel model);

	/** Creates a method. */
	IFigure createMethodFigure(MethodEditModel model);

	/** Creates an enumeration literal. */
	IFigure createEnumerationLiteralFigure(EnumerationLiteralEditModel model);

	/**
	 * Creates a notepad figure. Create and update methods come in pairs: a create method may
	 * return a figure with no content yet, as LabelFigureFactory's attribute and method labels
	 * start blank, and the matching update fills it from the model's current state. Callers should
	 * run the update after creating.
	 */
	NotepadFigure createNotepadFigure(NotepadEditModel model);

	/**
	 * Update the content of the Compartment.
	 */
	void updateCompartmentFigure(LabelledRectangleFigure figure, CompartmentEditModel model);

	/**
	 * Update the content of an existing FrameFigure from the current state in the given model.
	 */
	void updateFrameFigure(FrameFigure figure, FrameEditModel model);

	/**
	 * Update the content of an existing FrameCompartmentFigure from the current state in the given model.
	 */
	void updateFrameCompartmentFigure(FrameCompartmentFigure figure, FrameCompartmentEditModel model);

	/**
	 * Update the content of an existing partition figure from the current state in the given model.
	 */
	void updatePartitionFigure(NoteFigure figure, PartitionEditModel model);

	/**
	 * Update the content of an existing collaboration instance figure from the current state in the given
	 * model.
	 */
	void updateCollaborationInstanceFigure(NameCompartmentFigure figure, CollaborationInstanceEditModel model);

	/**
	 * Update the content of an existing InstanceFigure.
	 */
	void updateInstanceFigure(InstanceFigure figure, InstanceEditModel model);

	/** Updates an existing system figure. */
	void updateSystemFigure(NameBoxFigure figure, SystemEditModel model);

	/** Updates an existing use case actor figure. */
	void updateUseCaseActorFigure(UseCaseActorFigure figure, UseCaseActorEditModel model);

	/** Updates an existing UseCaseFigure. */
	void updateUseCaseFigure(UseCaseFigure figure, UseCaseEditModel model);

	/** Updates an existing TableFigure. */
	void updateTableFigure(TableFigure figure, TableEditModel model);

	/** Updates an existing ColumnFigure. */
	void updateColumnFigure(ColumnFigure figure, ColumnEditModel model);

	/** Updates an existing Index Figure */
	public void updateIndexFigure(IndexKeyFigure figure, IndexEditModel model);

	/** Updates an existing Index Column Figure */
	public void updateIndexColumnFigure(KeyColumnFigure figure, IndexColumnEditModel model);

	/** Updates an existing Primary Key Figure */
	public void updatePrimaryKeyFigure(IndexKeyFigure figure, PrimaryKeyEditModel model);

	/** Updates an existing Foreign Key Figure */
	public void updateForeignKeyFigure(IndexKeyFigure figure, ForeignKeyEditModel model);

	/** Updates an existing Foreign Key Column Figure */
	public void updateForeignKeyColumnFigure(KeyColumnFigure figure, ForeignKeyColumnEditModel model);

	/** Updates an existing Primary Key Column Figure */
	public void updatePrimaryKeyColumnFigure(KeyColumnFigure figure, PrimaryKeyColumnEditModel model);

	/** Updates an existing ComponentFigure. */
	void updateComponentFigure(ComponentFigure figure, ComponentEditModel model);

	/** Updates an existing ComponentInterfaceFigure. */
	void updateComponentInterfaceFigure(ComponentInterfaceFigure figure, ComponentInterfaceEditModel model);

	/** Updates an existing NodeFigure. */
	void updateNodeFigure(NodeFigure figure, NodeEditModel model);

	/** Updates an existing system boundaries of robustness model. */
	void updateBoundaryFigure(InterfaceLollipopFigure figure, BoundaryEditModel model);
	
	/** Updates an existing entities of robustness model. */
	void updateEntityFigure(SocketSymbolFigure figure, EntityEditModel model);
	
	/** Updates an existing controller of robustness model. */
	void updateControllerFigure(BallSymbolFigure figure, ControllerEditModel model);

	/** Updates an existing ProfileMetaClassFigure. */
	void updateProfileMetaClassFigure(ProfileMetaClassFigure figure, ProfileMetaClassEditModel model);

	/** Updates an existing ProfileStereotypeFigure. */
	void updateProfileStereotypeFigure(ProfileStereotypeFigure figure, ProfileStereotypeEditModel model);

	/** Updates an existing ProfileStereotypeAttributeFigure. */
	void updateProfileStereotypeAttributeFigure(ProfileStereotypeAttributeFigure figure,
			ProfileStereotypeAttributeEditModel model);

	/** Updates an existing ClassFigure. */
	void updateClassFigure(ClassFigure figure, ClassEditModel model);

	/** Updates an existing package figure. */
	void updatePackageFigure(ShadowedBoxFigure figure, PackageEditModel model);

	/** Updates an existing ResourceLinkFigure. */
	void updateResourceLinkFigure(ResourceLinkFigure figure, ResourceLinkEditModel resourceLinkEditModel);

	/** Updates an existing interface. */
	void updateInterfaceFigure(IFigure newFigure, InterfaceEditModel model);

	/** Updates an existing enumeration. */
	void updateEnumerationFigure(EnumerationFigure ef, EnumerationEditModel model);

	/** Updates an existing PrimitiveTypeFigure. */
	void updatePrimitiveTypeFigure(ClassBoxFigure bf, PrimitiveTypeEditModel model);

	/** Updates an existing AttributeFigure. */
	void updateAttributeFigure(IFigure newFigure, AttributeEditModel model);

	/** Update existing QualifierAttributeFigure. */
	void updateQualifierAttributeFigure(DecoratedRectangleFigure newFigure, QualifierAttributeEditModel model);

	/** Updates an existing MethodFigure. */
	void updateMethodFigure(IFigure newFigure, MethodEditModel model);

	/** Updates an existing EnumerationLiteralFigure. */
	void updateEnumerationLiteralFigure(IFigure newFigure, EnumerationLiteralEditModel model);

	/** Updates an existing AssociationFigure. */
	void updateAssociationFigure(IFigure newFigure, AssociationEditModel model);

	/** Updates an existing DependencyFigure. */
	void updateDependencyFigure(IFigure newFigure, DependencyEditModel model);

	/** Updates an existing GeneralizationFigure. */
	void updateGeneralizationFigure(IFigure newFigure, GeneralizationEditModel model);

	/** Updates an existing IndicationFigure. */
	void updateIndicationFigure(IFigure newFigure, IndicationEditModel model);

	/**
	 * Updates an existing notepad figure from the given notepad model. It takes the same
	 * NotepadFigure type that createNotepadFigure returns, so no cast is needed between the two
	 * calls.
	 */
	void updateNotepadFigure(NotepadFigure figure, NotepadEditModel notepadEditModel);

	/**
	 * Update the state of all styles.
	 */
	void refreshStyles();

	// Font info
	/** @return the default font. */
	Font getDefaultFont();

	/** @return the default font information. */
	FontInfo getFontInfo();

	/** @return the default Classifier font. */
	Font getClassifierFont();

	/** @return the current default foreground color. */
	Color getLineColor();

	/** @return the current default background color. */
	Color getFillColor();

	/** @return the current default text color. */
	Color getTextColor();

	/** Sets the default line color. */
	void setLineColor(Color newColor);

	/** Sets the default fill color. */
	void setFillColor(Color newColor);

	/** Sets the default text color. */
	void setTextColor(Color newColor);

	/** @return the current default shadow color. */
	Color getShadowColor();

	/** Sets the default shadow color. */
	void setShadowColor(Color newColor);

	/**
	 * Returns the ColorPalette this factory reports as its parent.
	 */
	ColorPalette getParentFactory();

	/** Creates a ArtifactFigure. */
	IFigure createArtifactFigure(ArtifactEditModel model);


	/** Updates an existing activity instance figure. */
	void updateActivityInstanceFigure(ClassNameFigure figure,
			ActivityInstanceEditModel model);

	/** Creates a ActivityInstanceFigure. */
	IFigure createActivityInstanceFigure(ActivityInstanceEditModel model);

	/** Updates an existing ActorFigure. */
	void updateActorFigure(ActorFigure afi, ActorEditModel model);

	/** Updates an existing artifact figure. */
	void updateArtifactFigure(ShadowedLabelFigure nfi, ArtifactEditModel model);

	/** Updates an existing ActivationFigure. */
	void updateActivationFigure(ActivationFigure figure,
			AbstractActivationEditModel model);

	/** Creates an activation figure. */
	IFigure createActivationFigure(AbstractActivationEditModel model);

	/** Updates an existing activity figure. */
	void updateActivityFigure(
			ShadowedLabelFigure2 figure, ActivityEditModel model);

	/** Creates a ActivityFigure. */
	IFigure createActivityFigure(ActivityEditModel model);

	/** Updates an existing decision figure. */
	void updateDecisionFigure(DiamondFigure figure,
			DecisionEditModel model);

	/** Creates a DecisionFigure. */
	IFigure createDecisionFigure(DecisionEditModel model);

	/** Updates an existing HistoryStateFigure. */
	void updateHistoryFigure(HistoryStateFigure figure,
			HistoryEditModel model);

	/** Creates an HistoryStateFigure. */
	IFigure createHistoryFigure(HistoryEditModel model);

	/** Updates an existing signal-in figure. */
	void updateSignalInFigure(PentagonFigure figure, SignalInEditModel model);

	/** Creates a SignalInFigure. */
	IFigure createSignalInFigure(SignalInEditModel model);

	/** Updates an existing signal-out figure. */
	void updateSignalOutFigure(PentagonLabelFigure figure,
			SignalOutEditModel model);

	/** Creates an SignalOutFigure. */
	IFigure createSignalOutFigure(SignalOutEditModel model);

	/** Updates an existing ObjectInstanceFigure. */
	void updateObjectInstanceFigure(ObjectInstanceFigure figure, ObjectInstanceEditModel model);

	/** Creates a ObjectInstanceFigure. */
	IFigure createObjectInstanceFigure(ObjectInstanceEditModel model);

	/** Updates an existing fork/join figure. */
	void updateForkJoinFigure(LabeledRectangleFigure figure, ForkJoinEditModel model);

	/** Creates a fork/join figure. */
	IFigure createForkJoinFigure(ForkJoinEditModel model);

	/** Updates an existing start figure. */
	void updateStartFigure(CircleFigure2 figure, StartEditModel model);

	/** Creates a start figure. */
	IFigure createStartFigure(StartEditModel model);

	/** Updates an existing end figure. */
	void updateEndFigure(CircleFigure figure, EndEditModel model);

	/** Creates an end figure. */
	IFigure createEndFigure(EndEditModel model);

	/** Updates an existing state figure. */
	void updateStateFigure(CompartmentFigure2 figure, StateEditModel model);

	/**
	 * Updates an existing collaboration actor figure. The figure is passed as plain IFigure, so
	 * implementations must cast it to whatever createCollaborationActorFigure produced.
	 * LabelFigureFactory does the same for attribute and method labels.
	 */
	void updateCollaborationActorFigure(IFigure figure, CollaborationActorEditModel model);
	
	/**
	 * Creates a collaboration actor figure; its content is filled in by
	 * updateCollaborationActorFigure.
	 */
	IFigure createCollaborationActorFigure(CollaborationActorEditModel model);

	/** Creates a lost/found figure. */
	LostFoundFigure createLostFoundFigure(LostFoundEditModel model);

	/** Updates an existing lost/found figure. */
	void updateLostFoundFigure(LostFoundFigure figure, LostFoundEditModel model);

}
