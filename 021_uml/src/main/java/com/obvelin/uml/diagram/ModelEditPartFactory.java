/*
 * Factory that hands out the per-model helpers and policy objects used by the diagram editor. Two
 * methods choose an object by the concrete edit-model type through an anonymous ModelVisitor
 * dispatched on the model as an EObject, then cast the result to the declared return type. The
 * remaining methods create a new policy object on each call. Many of them give that object the
 * matching configuration from EditionExtensionRegistry.getEdition().getConfigurations(), while a
 * few return null or an unconfigured instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.emf.ecore.EObject;

public class ModelEditPartFactory extends EditPartFactoryBase
{

    /**
     * Chooses by runtime model type. Class diagrams, packages and sequence diagrams get an object
     * built from the model and its project. Classes, enumerations and interfaces get one built
     * from the project alone. Activations, instances and actors share SequenceElementActions. The
     * visitor's answer is cast to LazyInitializer, so every visit branch has to return one.
     */
    public LazyInitializer createEditPart(GraphicalEditModel model)
    {
        return (LazyInitializer) new ModelVisitor()
        {

            public Object visit(ClassDiagramEditModel model)
            {
                return new ClassDiagramTools(model, model
                                .getProject());
            }

            public Object visit(ClassEditModel model)
            {
                return new ProjectActionProvider(model.getProject());
            }

            public Object visit(EnumerationEditModel model)
            {
                return new ClassifierEditActionGroup(model.getProject());
            }

            public Object visit(InterfaceEditModel model)
            {
                return new InterfaceActionProvider(model.getProject());
            }

            public Object visit(PackageEditModel model)
            {
                return new PackagePaletteProvider(model, model
                                .getProject());
            }

            @Override
            public Object visit(SequenceDiagramEditModel model)
            {
                return new DiagramPalette(model, model.getProject());
            }

            @Override
            public Object visit(ActivationEditModel model)
            {
                return new SequenceElementActions(model);
            }

            @Override
            public Object visit(InstanceEditModel model)
            {
                return new SequenceElementActions(model);
            }

            @Override
            public Object visit(ActorEditModel model)
            {
                return new SequenceElementActions(model);
            }
        }.dispatch((EObject) model);
    }

    /**
     * For each configured policy here and below, the configuration is fetched from the edition at
     * the moment the policy is created.
     */
    public LayoutPolicy createLayoutPolicy()
    {
        ClassDiagramContextActions con = new ClassDiagramContextActions();
        con.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getLayoutConfiguration());
        return con;
    }

    /**
     * Returns no policy at all, so callers have to cope with null.
     */
    public DiagramBehavior createNullPolicy()
    {
        return null;
    }

    /**
     * PackageDiagramEditPart backs seven behaviors in this factory, each call making a new
     * instance. Six of them differ only in configuration, here the direct-edit one.
     */
    public DiagramBehavior createDirectEditPolicy()
    {
        PackageDiagramEditPart act = new PackageDiagramEditPart();
        act.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getDirectEditConfiguration());
        return act;
    }

    public EditableElement createDeletePolicy()
    {
        SequenceDiagramEditPart2 role = new SequenceDiagramEditPart2();
        role.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getDeleteConfiguration());
        return role;
    }

    /**
     * Built without any configuration, unlike the layout and direct-edit policies around it.
     */
    public DiagramBehavior createNewPolicy()
    {
        return new ProfileDiagramActions();
    }

    public DiagramBehavior createSnapPolicy()
    {
        PackageDiagramEditPart enm = new PackageDiagramEditPart();
        enm.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getSnapConfiguration());
        return enm;
    }

    public DiagramBehavior createConnectionPolicy()
    {
        PackageDiagramEditPart pedit = new PackageDiagramEditPart();
        pedit.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getConnectionConfiguration());
        return pedit;
    }

    public DiagramBehavior createGraphicalNodePolicy()
    {
        PackageDiagramEditPart pedit = new PackageDiagramEditPart();
        pedit.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getGraphicalNodeConfiguration());
        return pedit;
    }

    /**
     * This is the only PackageDiagramEditPart returned without a configuration.
     */
    public DiagramBehavior createSelectionPolicy()
    {
        return new PackageDiagramEditPart();
    }

    public DiagramBehavior createHighlightPolicy()
    {
        PackageDiagramEditPart pedit = new PackageDiagramEditPart();
        pedit.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getHighlightConfiguration());
        return pedit;
    }

    public DiagramBehavior createContainerPolicy()
    {
        PackageDiagramEditPart pedit = new PackageDiagramEditPart();
        pedit.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getContainerConfiguration());
        return pedit;
    }

    /**
     * From here through the activity policy, each typed policy pairs its object with the
     * configuration of the same concern, such as figure, focus or resize; snap-to-grid is the
     * exception.
     */
    public FigurePolicy createFigurePolicy()
    {
        OpenAssociationAction act = new OpenAssociationAction();
        act.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getFigureConfiguration());
        return act;
    }

    public FocusPolicy createFocusPolicy()
    {
        DefaultNode node = new DefaultNode();
        node.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getFocusConfiguration());
        return node;
    }

    public ResizePolicy createResizePolicy()
    {
        AttributeEditAction attr = new AttributeEditAction();
        attr.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getResizeConfiguration());
        return attr;
    }

    public MovePolicy createMovePolicy()
    {
        EnumerationLiteralEditAction enumlit = new EnumerationLiteralEditAction();
        enumlit.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getMoveConfiguration());
        return enumlit;
    }

    public BendpointPolicy createBendpointPolicy()
    {
        DefaultBendpointPolicy de = new DefaultBendpointPolicy();
        de.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getBendpointConfiguration());
        return de;
    }

    public LabelPolicy createLabelPolicy()
    {
        SchemaEditContributor cont = new SchemaEditContributor();
        cont.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getLabelConfiguration());
        return cont;
    }

    public PackagePolicy createPackagePolicy()
    {
        ClassifierPopupActions cla = new ClassifierPopupActions();
        cla.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getPackageConfiguration());
        return cla;
    }

    public ClassPolicy createClassPolicy()
    {
        PackageDependencyEditModel gen = new PackageDependencyEditModel();
        gen.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getClassConfiguration());
        return gen;
    }

    public PropertyPolicy createPropertyPolicy()
    {
        InterfaceContextMenuContributor ic = new InterfaceContextMenuContributor();
        ic.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getPropertyConfiguration());
        return ic;
    }

    /**
     * Snap-to-grid gets a plain instance with no configuration.
     */
    public SnapToGridPolicy createSnapToGridPolicy()
    {
        return new InterfaceConnectionEditPart2();
    }

    public OperationPolicy createOperationPolicy()
    {
        DefaultOperationPolicy de = new DefaultOperationPolicy();
        de.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getOperationConfiguration());
        return de;
    }

    public AttributePolicy createAttributePolicy()
    {
        // The same DependencyContributor type that builds the dependency context menu serves as
        // the attribute policy, here set up with the attribute configuration.
        DependencyContributor dc = new DependencyContributor();
        dc.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getAttributeConfiguration());
        return dc;
    }

    public ActivityPolicy createActivityPolicy()
    {
        DefaultEditAction act = new DefaultEditAction();
        act.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getActivityConfiguration());
        return act;
    }

    public RolePolicy createRolePolicy()
    {
        // The role and element policies from here on mostly return bare instances; only the
        // comment and constraint policies receive configurations.
        return new AbstractSequenceAction();
    }

    public ElementPolicy createAssociationPolicy()
    {
        // Association and dependency both use SchemaEditPolicyAdapter, with each call giving a new
        // instance.
        return new SchemaEditPolicyAdapter();
    }

    public ElementPolicy createGeneralizationPolicy()
    {
        return new ConnectionEditPart2();
    }

    public ElementPolicy createDependencyPolicy()
    {
        return new SchemaEditPolicyAdapter();
    }

    public ElementPolicy createRealizationPolicy()
    {
        return new RealizationElementPolicy();
    }

    public ElementPolicy createCommentPolicy()
    {
        // ConnectionEditPart2 is used four times in this factory. The comment and constraint
        // policies differ only in configuration, while the generalization and interface policies
        // get none.
        ConnectionEditPart2 con = new ConnectionEditPart2();
        con.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getCommentConfiguration());
        return con;
    }

    public ElementPolicy createConstraintPolicy()
    {
        ConnectionEditPart2 con = new ConnectionEditPart2();
        con.setConfiguration(EditionExtensionRegistry.getEdition().getConfigurations().getConstraintConfiguration());
        return con;
    }

    public ElementPolicy createInterfacePolicy()
    {
        return new ConnectionEditPart2();
    }

    public RolePolicy createEnumPolicy()
    {
        // Enumerations get a RolePolicy rather than an ElementPolicy.
        return new SelfSequenceMessageEditPart();
    }

    public ElementPolicy createInstancePolicy()
    {
        return new SchemaMenuAction();
    }

    public SequencePolicy createSequencePolicy()
    {
        return new EmptyEditPartCommand();
    }

    public LifelinePolicy createLifelinePolicy()
    {
        return new ComponentEditPart();
    }

    public SnapToGridPolicy createNullEditPart()
    {
        // Returns null, so callers have to treat a missing snap-to-grid edit part as a valid
        // outcome.
        return null;
    }

    public ElementPolicy createMessagePolicy()
    {
        return new FrameMenuContribution();
    }

    /**
     * Picks a menu contributor by connection model type. Associations and generalizations each get
     * their own contributor, and dependencies are split by their target. The result is cast to
     * MenuContributor.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public MenuContributor createEditPolicy(GraphicalEditModel model)
    {
        return (MenuContributor)new ModelVisitor()
        {

            public Object visit(AssociationEditModel model)
            {
                return new DiagramContextMenuProvider();
            }

            public Object visit(GeneralizationEditModel model)
            {
                return new TypeMenuContributor();
            }

            public Object visit(DependencyEditModel model)
            {
                // The target is checked at call time, so a dependency that points at a package
                // edit model gets ElementContextMenuContributor and any other target gets
                // DependencyMenuContributor.
                Object v = model.getTarget();
                if (v instanceof PackageEditModel)
                {
                    return new ElementContextMenuContributor();
                }
                else
                {
                    return new DependencyMenuContributor();
                }
            }

        }.dispatch((EObject) model);
    }
}
