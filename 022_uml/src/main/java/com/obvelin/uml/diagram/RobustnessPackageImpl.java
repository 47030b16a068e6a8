/*
 * Builds the EMF package that holds four EClasses for robustness edit models. On the first call,
 * getInstance finds or creates this package and five related edit-model packages. It then runs
 * createPackageContents on all six, then initializePackageContents on all six, and finally freezes
 * this one. After that first call, getInstance returns the registry entry for robustness.xmi. The
 * two phases must run in that order because initialization links supertypes across packages, which
 * needs every EClass to exist first. Boolean guards make each phase run at most once per instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessFactory;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class RobustnessPackageImpl extends EPackageImpl implements RobustnessPackage {
    private EClass robustnessItemEClass = null;
    private EClass boundaryEClass = null;
    private EClass controllerEClass = null;
    private EClass entityEClass = null;

    /**
     * Private so that instances come only from getInstance. The URI and factory go to
     * EPackageImpl, and getInstance looks the package up under that same URI.
     */
    private RobustnessPackageImpl() {
        super("robustness.xmi", RobustnessFactory.instance);
    }

    /**
     * Set right after this package is found or constructed, before the related packages are
     * fetched. Any call arriving during the rest of the setup therefore gets the registry entry
     * instead of building a second package.
     */
    private static boolean initialized = false;

    public static RobustnessPackage getInstance() {
        if (initialized)
            return (RobustnessPackage) EPackage.Registry.INSTANCE.getEPackage("robustness.xmi");
        // Reuses a RobustnessPackageImpl already registered under this URI; any other entry, or no
        // entry, leads to a new instance.
        RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage(
                        "robustness.xmi") instanceof RobustnessPackageImpl ? EPackage.Registry.INSTANCE
                        .getEPackage("robustness.xmi") : new RobustnessPackageImpl());
        initialized = true;
        // Each related package is taken from the registry when its Impl type is registered there,
        // and otherwise from the static instance on its interface. The cast requires that fallback
        // to be the Impl type as well.
        EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage(
                        "editmodel.xmi") instanceof EditmodelPackageImpl ? EPackage.Registry.INSTANCE
                        .getEPackage("editmodel.xmi") : EditmodelPackage.eINSTANCE);
        ProfilePackageImpl theProfilePackage = (ProfilePackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage(
                        "profile.xmi") instanceof ProfilePackageImpl ? EPackage.Registry.INSTANCE
                        .getEPackage("profile.xmi") : ProfilePackage.instance);
        OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage(
                        "options.xmi") instanceof OptionsPackageImpl ? EPackage.Registry.INSTANCE
                        .getEPackage("options.xmi") : OptionsPackage.eINSTANCE);
        BoardPackageImpl theBoardPackage = (BoardPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage(
                        "board.xml") instanceof BoardPackageImpl ? EPackage.Registry.INSTANCE
                        .getEPackage("board.xml") : BoardPackage.eINSTANCE);
        ToolsPackageImpl theToolsPackage = (ToolsPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage(
                        "tools.xml") instanceof ToolsPackageImpl ? EPackage.Registry.INSTANCE
                        .getEPackage("tools.xml") : ToolsPackage.INSTANCE);
        // All six create phases run before any initialize phase, because initializePackageContents
        // reads SchemaEditModel from the edit-model package to use as a supertype.
        theRobustnessPackage.createPackageContents();
        theEditmodelPackage.createPackageContents();
        theProfilePackage.createPackageContents();
        theOptionsPackage.createPackageContents();
        theBoardPackage.createPackageContents();
        theToolsPackage.createPackageContents();
        theRobustnessPackage.initializePackageContents();
        theEditmodelPackage.initializePackageContents();
        theProfilePackage.initializePackageContents();
        theOptionsPackage.initializePackageContents();
        theBoardPackage.initializePackageContents();
        theToolsPackage.initializePackageContents();
        // Only this package is frozen; the related packages are not.
        theRobustnessPackage.freeze();
        return theRobustnessPackage;
    }

    public EClass getRobustnessItemEditModelClass() {
        return robustnessItemEClass;
    }

    public EClass getBoundaryEditModelClass() {
        return boundaryEClass;
    }

    public EClass getControllerEditModelClass() {
        return controllerEClass;
    }

    public EClass getEntityEditModelClass() {
        return entityEClass;
    }

    public RobustnessFactory getRobustnessFactory() {
        return (RobustnessFactory) getEFactoryInstance();
    }

    private boolean eClassesCreated = false;

    /**
     * A second call returns at once. The classifier ids passed to createEClass run from 0 to 3 in
     * the order the fields are declared.
     */
    public void createPackageContents() {
        if (eClassesCreated)
            return;
        eClassesCreated = true;
        robustnessItemEClass = createEClass(0);
        boundaryEClass = createEClass(1);
        controllerEClass = createEClass(2);
        entityEClass = createEClass(3);
    }

    private boolean eClassesInitialized = false;

    /**
     * Also runs at most once, and it must follow createPackageContents: it uses the four EClass
     * fields, which stay null until that method fills them.
     */
    public void initializePackageContents() {
        if (eClassesInitialized)
            return;
        eClassesInitialized = true;
        setName("robustness");
        setNsPrefix("robustness");
        setNsURI("robustness.xmi");
        // Read from the registry, so the edit-model package must already be registered under
        // editmodel.xmi when this runs.
        EditmodelPackage theEditmodelPackage = (EditmodelPackage) EPackage.Registry.INSTANCE
                .getEPackage("editmodel.xmi");
        // RobustnessItemEditModel extends the edit-model package's schema class, and the other
        // three classes extend RobustnessItemEditModel, forming a two-level hierarchy.
        robustnessItemEClass.getESuperTypes().add(theEditmodelPackage.getSchemaEditModel());
        boundaryEClass.getESuperTypes().add(this.getRobustnessItemEditModelClass());
        controllerEClass.getESuperTypes().add(
                this.getRobustnessItemEditModelClass());
        entityEClass.getESuperTypes().add(
                this.getRobustnessItemEditModelClass());
        // The booleans are EMF's abstract, interface and generated flags. Only
        // RobustnessItemEditModel is abstract, none of the four is an interface, and all are
        // marked generated.
        initEClass(robustnessItemEClass, RobustnessItemEditModel.class,
                "RobustnessItemEditModel",
                true, false, true);
        initEClass(boundaryEClass, BoundaryEditModel.class,
                "BoundaryEditModel", false,
                false, true);
        initEClass(controllerEClass, ControllerEditModel.class,
                "ControllerEditModel",
                false, false, true);
        initEClass(entityEClass, EntityEditModel.class, "EntityEditModel",
                false, false, true);
    }
}
