/*
 * Declares the contract for building draw2d figures from diagram edit models and updating them
 * afterwards. It also gives shared colour, font and preference accessors. Each edit model type
 * imported here has a create method and a refresh method, except CompartmentEditModel, which has
 * only a refresh. A create method takes an edit model and returns a figure, and its refresh
 * partner later takes that figure back together with the same model type. Where create is declared
 * to return plain IFigure but refresh asks for a narrower class, the caller has to narrow the
 * figure. So whatever an implementation creates must be of that narrower class for the pair to
 * work together.
 */
package com.obvelin.uml.diagram;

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
 * Create and refresh methods for one element kind are not always adjacent. For example,
 * createEnumerationLiteralFigure is declared here but refreshEnumerationLiteralFigure sits further
 * down, and for ObjectInstance the refresh comes before the create.
 */
public interface EditModelFigureFactory {
	/**
	 * @return int the notation version
	 */
	int getNotationVersion();

	/**
	 * Declared as IFigure, while refreshStartFigure accepts only a StartFigure, so the figure made
	 * here has to be a StartFigure to be refreshable.
	 */
	IFigure createStartFigure(StartEditModel model);

	/**
	 * The partner refreshEndFigure takes a CircleFigure2, which is narrower than this IFigure
	 * return type.
	 */
	IFigure createEndFigure(EndEditModel model);

	/**
	 * The partner refreshStateFigure takes a ClassifierNodeFigure.
	 */
	IFigure createStateFigure(StateEditModel editModel);

	/**
	 * The partner refreshHistoryFigure takes a HistoryFigure.
	 */
	IFigure createHistoryFigure(HistoryEditModel model);

	/**
	 * The partner refreshForkJoinFigure takes a ForkJoinFigure.
	 */
	IFigure createForkJoinFigure(ForkJoinEditModel model);

	/**
	 * The partner refreshUseCaseActorFigure takes an ObjectShapeFigure.
	 */
	IFigure createUseCaseActorFigure(UseCaseActorEditModel model);

	/**
	 * The partner refreshSystemFigure takes a NamedShapeFigure2.
	 */
	IFigure createSystemFigure(SystemEditModel model);

	/**
	 * The partner refreshUseCaseFigure takes a UseCaseFigure.
	 */
	IFigure createUseCaseFigure(UseCaseEditModel model);

	IFigure createCollaborationActorFigure(
			CollaborationActorEditModel collaborationActorEditModel);

	/**
	 * Accepts any IFigure, so this pair needs no narrowing at the interface level.
	 */
	void refreshCollaborationActorFigure(IFigure figure,
			CollaborationActorEditModel model);

	/**
	 * The partner refreshCollaborationInstanceFigure takes an ElementLabelFigure.
	 */
	IFigure createCollaborationInstanceFigure(
			CollaborationInstanceEditModel collaborationInstanceEditModel);

	void refreshCollaborationInstanceFigure(ElementLabelFigure figure,
			CollaborationInstanceEditModel model);

	/**
	 * The return type matches the parameter of refreshActorFigure, so the result can be passed
	 * straight back without narrowing.
	 */
	SequenceLabelFigure createActorFigure(ActorEditModel model);

	/**
	 * Returns ShadowFigure, the same type refreshInstanceFigure accepts.
	 */
	ShadowFigure createInstanceFigure(InstanceEditModel instanceEditModel);

	/**
	 * The partner refreshAbstractActivationFigure takes a ShadowedRectangleFigure.
	 */
	IFigure createAbstractActivationFigure(
			AbstractActivationEditModel activationEditModel);

	void refreshActorFigure(SequenceLabelFigure figure, ActorEditModel model);

	void refreshAbstractActivationFigure(ShadowedRectangleFigure figure,
			AbstractActivationEditModel model);

	void refreshInstanceFigure(ShadowFigure instance, InstanceEditModel model);

	IFigure createEnumerationLiteralFigure(
			EnumerationLiteralEditModel enumerationLiteral);

	/**
	 * Returns a PlaceholderEditPart rather than an IFigure, and refreshEnumerationFigure takes
	 * exactly that type back.
	 */
	PlaceholderEditPart createEnumerationFigure(
			EnumerationEditModel editModel);

	/**
	 * Attribute, association, dependency, generalization, indication and method figures are all
	 * passed as plain IFigure on both the create and refresh side.
	 */
	IFigure createAttributeFigure(AttributeEditModel model);

	IFigure createAssociationFigure(AssociationEditModel model);

	IFigure createDependencyFigure(DependencyEditModel dependencyEditModel);

	IFigure createGeneralizationFigure(
			GeneralizationEditModel generalizationEditModel);

	IFigure createIndicationFigure(IndicationEditModel model);

	IFigure createMethodFigure(MethodEditModel model);

	/**
	 * Returns the same CompartmentFigure type that refreshPackageFigure accepts.
	 */
	CompartmentFigure createPackageFigure(PackageEditModel model);

	/**
	 * Returns the same NodeFigure type that refreshClassFigure accepts.
	 */
	NodeFigure createClassFigure(ClassEditModel model);

	/**
	 * Returns an AbstractPartAdapter, which is also what refreshPrimitiveTypeFigure takes.
	 */
	AbstractPartAdapter createPrimitiveTypeFigure(
			PrimitiveTypeEditModel primitiveTypeEditModel);

	IFigure createInterfaceFigure(InterfaceEditModel model);

	/**
	 * Returns the same NotepadFigure type that refreshNotepadFigure accepts.
	 */
	NotepadFigure createNotepadFigure(NotepadEditModel model);

	/**
	 * Returns the same DiagramLabel type that refreshResourceLinkFigure accepts.
	 */
	DiagramLabel createResourceLinkFigure(ResourceLinkEditModel model);

	/**
	 * The partner refreshQualifierAttributeFigure takes a ShadowFigure2.
	 */
	IFigure createQualifierAttributeFigure(QualifierAttributeEditModel model);

	void refreshEnumerationLiteralFigure(IFigure figure,
			EnumerationLiteralEditModel model);

	void refreshEnumerationFigure(
			PlaceholderEditPart figure, EnumerationEditModel model);

	void refreshUseCaseActorFigure(ObjectShapeFigure figure,
			UseCaseActorEditModel model);

	void refreshSystemFigure(NamedShapeFigure2 figure, SystemEditModel model);

	void refreshUseCaseFigure(UseCaseFigure useCase, UseCaseEditModel model);

	void refreshQualifierAttributeFigure(ShadowFigure2 figure,
			QualifierAttributeEditModel editModel);

	void refreshAttributeFigure(IFigure figure, AttributeEditModel model);

	void refreshMethodFigure(IFigure figure, MethodEditModel model);

	void refreshAssociationFigure(IFigure figure, AssociationEditModel model);

	void refreshDependencyFigure(IFigure figure,
			DependencyEditModel dependencyEditModel);

	void refreshGeneralizationFigure(IFigure figure,
			GeneralizationEditModel generalizationEditModel);

	void refreshIndicationFigure(IFigure figure, IndicationEditModel model);

	void refreshPackageFigure(CompartmentFigure packageFigure,
			PackageEditModel model);

	void refreshClassFigure(NodeFigure figure, ClassEditModel model);

	void refreshInterfaceFigure(IFigure figure, InterfaceEditModel model);

	void refreshPrimitiveTypeFigure(AbstractPartAdapter primitiveTypeFigure,
			PrimitiveTypeEditModel primitiveTypeEditModel);

	void refreshNotepadFigure(NotepadFigure notePage, NotepadEditModel model);

	void refreshResourceLinkFigure(DiagramLabel frame,
			ResourceLinkEditModel model);

	void refreshStartFigure(StartFigure startFigure, StartEditModel editModel);

	void refreshEndFigure(CircleFigure2 figure, EndEditModel editModel);

	void refreshStateFigure(ClassifierNodeFigure figure, StateEditModel model);

	void refreshHistoryFigure(HistoryFigure figure, HistoryEditModel model);

	void refreshForkJoinFigure(ForkJoinFigure figure, ForkJoinEditModel model);

	void reloadPreferences();

	/**
	 * The fonts and FontInfo have getters only, while the four colours below each have both a
	 * getter and a setter.
	 */
	Font getNameFont();

	Font getLabelFont();

	FontInfo getFontInfo();

	Color getForegroundColor();

	Color getBackgroundColor();

	Color getBorderColor();

	void setForegroundColor(Color fillc);

	void setBackgroundColor(Color bg);

	void setBorderColor(Color lineColor);

	Color getSelectionColor();

	void setSelectionColor(Color selectionColor);

	/**
	 * Has no create partner in this interface. The LabelFigure has to be obtained elsewhere.
	 */
	void refreshCompartmentFigure(LabelFigure figure,
			CompartmentEditModel model);

	void refreshActivityInstanceFigure(LabelledClassifierFigure contents,
			ActivityInstanceEditModel model);

	/**
	 * The partner refreshActivityInstanceFigure takes a LabelledClassifierFigure.
	 */
	IFigure createActivityInstanceFigure(
			ActivityInstanceEditModel activityInstanceEditModel);

	void refreshPartitionFigure(TitledBoxFigure parallelRegion,
			PartitionEditModel partitionEditModel);

	/**
	 * refreshPartitionFigure takes a TitledBoxFigure, which this IFigure return type does not
	 * promise.
	 */
	IFigure createPartitionFigure(PartitionEditModel editModel);

	/**
	 * The partner refreshActivityFigure takes a ShadowTextFigure.
	 */
	IFigure createActivityFigure(ActivityEditModel activityEditModel);

	void refreshActivityFigure(ShadowTextFigure activityFigure,
			ActivityEditModel editModel);

	/**
	 * The partner refreshDecisionFigure takes a DiamondShape.
	 */
	IFigure createDecisionFigure(DecisionEditModel diamondEditModel);

	void refreshDecisionFigure(DiamondShape figure,
			DecisionEditModel decicionEditModel);

	/**
	 * The partner refreshSignalInFigure takes a PolygonLabelFigure2, whereas the signal-out
	 * refresh takes a PolygonLabelFigure. The two signal figures therefore need not share a class.
	 */
	IFigure createSignalInFigure(SignalInEditModel signalInEditModel);

	void refreshSignalInFigure(PolygonLabelFigure2 signalModelFigure,
			SignalInEditModel model);

	IFigure createSignalOutFigure(SignalOutEditModel signalOutEditModel);

	void refreshSignalOutFigure(PolygonLabelFigure signalModelFigure,
			SignalOutEditModel model);

	void refreshObjectInstanceFigure(ObjectInstanceFigure figure,
			ObjectInstanceEditModel model);

	/**
	 * The partner refreshObjectInstanceFigure, declared just above, takes an ObjectInstanceFigure.
	 */
	IFigure createObjectInstanceFigure(
			ObjectInstanceEditModel objectInstanceEditModel);

	/**
	 * The partner refreshComponentFigure takes a NamedBoxFigure.
	 */
	IFigure createComponentFigure(ComponentEditModel model);

	void refreshComponentFigure(NamedBoxFigure comp, ComponentEditModel model);

	/**
	 * The partner refreshComponentInterfaceFigure takes a GraphicalElementImpl.
	 */
	IFigure createComponentInterfaceFigure(ComponentInterfaceEditModel model);

	void refreshComponentInterfaceFigure(GraphicalElementImpl lineNode,
			ComponentInterfaceEditModel model);

	/**
	 * The partner refreshArtifactFigure takes a ShadowedNameFigure.
	 */
	IFigure createArtifactFigure(ArtifactEditModel model);

	void refreshArtifactFigure(ShadowedNameFigure figure,
			ArtifactEditModel model);

	/**
	 * The partner refreshNodeFigure takes a FoldedCornerFigure.
	 */
	IFigure createNodeFigure(NodeEditModel nodeEditModel);

	void refreshNodeFigure(FoldedCornerFigure aFolded, NodeEditModel model);

	/**
	 * The partner refreshTableFigure takes a LabelShapeFigure.
	 */
	IFigure createTableFigure(TableEditModel tableEditModel);

	void refreshTableFigure(LabelShapeFigure shape, TableEditModel editModel);

	/**
	 * The partner refreshColumnFigure takes a ColumnFigure.
	 */
	IFigure createColumnFigure(ColumnEditModel model);

	void refreshColumnFigure(ColumnFigure columnFigure, ColumnEditModel model);

	/**
	 * The partner refreshIndexFigure takes a NamedShapeFigure, the same class the primary key and
	 * foreign key refresh methods take.
	 */
	IFigure createIndexFigure(IndexEditModel indexEditModel);

	void refreshIndexFigure(NamedShapeFigure figure, IndexEditModel indexModel);

	/**
	 * The partner refreshIndexColumnFigure takes a ContainerFigure, as do the foreign key column
	 * and primary key column refresh methods.
	 */
	IFigure createIndexColumnFigure(IndexColumnEditModel model);

	void refreshIndexColumnFigure(ContainerFigure figure,
			IndexColumnEditModel model);

	IFigure createPrimaryKeyFigure(PrimaryKeyEditModel primaryKeyEditModel);

	IFigure createForeignKeyFigure(ForeignKeyEditModel foreignKeyEditModel);

	IFigure createForeignKeyColumnFigure(ForeignKeyColumnEditModel columnIcon);

	void refreshPrimaryKeyFigure(NamedShapeFigure shape,
			PrimaryKeyEditModel editModel);

	void refreshForeignKeyFigure(NamedShapeFigure fk, ForeignKeyEditModel model);

	void refreshForeignKeyColumnFigure(ContainerFigure container,
			ForeignKeyColumnEditModel model);

	IFigure createPrimaryKeyColumnFigure(PrimaryKeyColumnEditModel model);

	void refreshPrimaryKeyColumnFigure(ContainerFigure keyColumn,
			PrimaryKeyColumnEditModel model);

	/**
	 * The partner refreshBoundaryFigure takes an InterfaceSymbolFigure.
	 */
	IFigure createBoundaryFigure(BoundaryEditModel boundaryEditModel);

	void refreshBoundaryFigure(InterfaceSymbolFigure boundary,
			BoundaryEditModel model);

	/**
	 * The partner refreshControllerFigure takes an ActorHeadFigure.
	 */
	IFigure createControllerFigure(ControllerEditModel editModel);

	void refreshControllerFigure(ActorHeadFigure controller,
			ControllerEditModel model);

	/**
	 * The partner refreshEntityFigure takes a CircleShapeFigure.
	 */
	IFigure createEntityFigure(EntityEditModel entityEditModel);

	void refreshEntityFigure(CircleShapeFigure entity, EntityEditModel model);

	/**
	 * The partner refreshProfileMetaClassFigure takes a MetaclassFigure.
	 */
	IFigure createProfileMetaClassFigure(ProfileMetaClassEditModel emfMetaClass);

	void refreshProfileMetaClassFigure(MetaclassFigure mClassFigure,
			ProfileMetaClassEditModel editModel);

	/**
	 * The partner refreshProfileStereotypeFigure takes a StereotypeFigure.
	 */
	IFigure createProfileStereotypeFigure(
			ProfileStereotypeEditModel editModel);

	void refreshProfileStereotypeFigure(StereotypeFigure stereo,
			ProfileStereotypeEditModel model);

	/**
	 * The partner refreshProfileStereotypeAttributeFigure takes a SplitLabelFigure.
	 */
	IFigure createProfileStereotypeAttributeFigure(
			ProfileStereotypeAttributeEditModel model);

	void refreshProfileStereotypeAttributeFigure(SplitLabelFigure atf,
			ProfileStereotypeAttributeEditModel model);

	/**
	 * The partner refreshFrameFigure takes a ClassFigure.
	 */
	IFigure createFrameFigure(FrameEditModel frameEditModel);

	void refreshFrameFigure(ClassFigure figure, FrameEditModel model);

	/**
	 * The partner refreshFrameCompartmentFigure takes a TextLabelFigure.
	 */
	IFigure createFrameCompartmentFigure(FrameCompartmentEditModel editModel);

	void refreshFrameCompartmentFigure(
			TextLabelFigure element, FrameCompartmentEditModel model);

	/**
	 * Returns a DiagramColors.
	 */
	DiagramColors getFigureRegistry();

	/**
	 * Returns a DotFigure, the same type refreshLostFoundFigure accepts, so no narrowing is
	 * needed.
	 */
	DotFigure createLostFoundFigure(LostFoundEditModel lostFoundEditModel);

	void refreshLostFoundFigure(DotFigure dotFigure, LostFoundEditModel model);
}
