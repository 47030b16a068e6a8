package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> This factory creates the elements and data type values of the
 * options model.
 * <!-- end-user-doc -->
 */
public class OptionsFactoryProvider extends EFactoryImpl implements OptionsFactory {
    /**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public static OptionsFactory getFactory() {
        // Looks up the factory registered under the "options.xmi" namespace URI.
        try {
            OptionsFactory theFactory = (OptionsFactory)EPackage.Registry.INSTANCE
                    .getEFactory("options.xmi");
            if (theFactory != null) {
                return theFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        // Also reached when nothing is registered. This instance is not itself registered.
        return new OptionsFactoryProvider();
    }

    /**
	 * Default constructor.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public OptionsFactoryProvider() {
    }

    /**
	 * Does the create operation related to the provided EClass.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public EObject create(EClass class_) {
        // The classifier IDs must match those the options package assigns to its classes. IDs 1 to
        // 12 are the diagram option types and 13 to 18 the supporting types. Any other ID,
        // including 0, throws.
        switch (class_.getClassifierID()) {
        case 1:
            return createClassDiagramOptions();
        case 2:
            return createActivityDiagramOptions();
        case 3:
            return createRobustnessDiagramOptions();
        case 4:
            return createStateDiagramOptions();
        case 5:
            return createCollaborationDiagramOptions();
        case 6:
            return createUseCaseDiagramOptions();
        case 7:
            return createComponentDiagramOptions();
        case 8:
            return createDatabaseDiagramOptions();
        case 9:
            return createSequenceDiagramOptions();
        case 10:
            return createDeploymentDiagramOptions();
        case 11:
            return createObjectDiagramOptions();
        case 12:
            return createProfileDiagramOptions();
        case 13:
            return createGroup();
        case 14:
            return createCycleExplorerData();
        case 15:
            return createGroupSet();
        case 16:
            return createMetaPackageElement();
        case 17:
            return createMetaPackageConfiguration();
        case 18:
            return createMetaPackage();
        default:
            // Reached for an EClass from another package, or one that is abstract or not listed
            // here.
            throw new IllegalArgumentException("The class '" + class_.getName()
                    + "' is not a valid classifier");
        }
    }

    /**
	 * Does the create operation related to the provided EDataType.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public Object createFromString(EDataType eDataType, String initialValue) {
        // Only the two enumerated data types, IDs 19 and 20, can be created from text. Their
        // numbering continues after the class IDs.
        switch (eDataType.getClassifierID()) {
        case 19:
            return createSaveOption(eDataType, initialValue);
        case 20:
            return createCycleType(eDataType, initialValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName()
                    + "' is not a valid classifier");
        }
    }

    /**
	 * Does the convert operation related to the provided EDataType.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public String convertToString(EDataType eDataType, Object instanceValue) {
        // Must stay in step with createFromString, so that every type read from text can also be
        // written back.
        switch (eDataType.getClassifierID()) {
        case 19:
            return convertSaveOption(eDataType, instanceValue);
        case 20:
            return convertCycleType(eDataType, instanceValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName()
                    + "' is not a valid classifier");
        }
    }

    /**
	 * Creates an instance of ClassDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public ClassDiagramOptions createClassDiagramOptions() {
        // Each create method returns a new, unshared instance on every call.
        ClassDiagramOptionsImpl classDiagramOptions = new ClassDiagramOptionsImpl();
        return classDiagramOptions;
    }

    /**
	 * Creates an instance of ActivityDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public ActivityDiagramOptions createActivityDiagramOptions() {
        ActivityDiagramOptionsImpl activityDiagramOptions = new ActivityDiagramOptionsImpl();
        return activityDiagramOptions;
    }

    /**
	 * Creates an instance of RobustnessDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public RobustnessDiagramOptions createRobustnessDiagramOptions() {
        RobustnessDiagramOptionsImpl robustnessDiagramOptions = new RobustnessDiagramOptionsImpl();
        return robustnessDiagramOptions;
    }

    /**
	 * Creates an instance of StateDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public StateDiagramOptions createStateDiagramOptions() {
        StateDiagramOptionsImpl stateDiagramOptions = new StateDiagramOptionsImpl();
        return stateDiagramOptions;
    }

    /**
	 * Creates an instance of CollaborationDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public CollaborationDiagramOptions createCollaborationDiagramOptions() {
        CollaborationDiagramOptionsImpl collaborationDiagramOptions = new CollaborationDiagramOptionsImpl();
        return collaborationDiagramOptions;
    }

    /**
	 * Creates an instance of UseCaseDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public UseCaseDiagramOptions createUseCaseDiagramOptions() {
        UseCaseDiagramOptionsImpl useCaseDiagramOptions = new UseCaseDiagramOptionsImpl();
        return useCaseDiagramOptions;
    }

    /**
	 * Creates an instance of ComponentDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public ComponentDiagramOptions createComponentDiagramOptions() {
        ComponentDiagramOptionsImpl componentDiagramOptions = new ComponentDiagramOptionsImpl();
        return componentDiagramOptions;
    }

    /**
	 * Creates an instance of DatabaseDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public DatabaseDiagramOptions createDatabaseDiagramOptions() {
        DatabaseDiagramOptionsImpl databaseDiagramOptions = new DatabaseDiagramOptionsImpl();
        return databaseDiagramOptions;
    }

    /**
	 * Creates an instance of SequenceDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public SequenceDiagramOptions createSequenceDiagramOptions() {
        // The SequenceDiagramOptions interface is implemented by SequenceOptionsImpl, not by a
        // class named after the interface.
        SequenceOptionsImpl sequenceOptions = new SequenceOptionsImpl();
        return sequenceOptions;
    }

    /**
	 * Creates an instance of DeploymentDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public DeploymentDiagramOptions createDeploymentDiagramOptions() {
        DeploymentDiagramOptionsImpl deploymentDiagramOptions = new DeploymentDiagramOptionsImpl();
        return deploymentDiagramOptions;
    }

    /**
	 * Creates an instance of ObjectDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public ObjectDiagramOptions createObjectDiagramOptions() {
        ObjectDiagramOptionsImpl objectDiagramOptions = new ObjectDiagramOptionsImpl();
        return objectDiagramOptions;
    }

    /**
	 * Creates an instance of ProfileDiagramOptions.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public ProfileDiagramOptions createProfileDiagramOptions() {
        ProfileDiagramOptionsImpl profileDiagramOptions = new ProfileDiagramOptionsImpl();
        return profileDiagramOptions;
    }

    /**
	 * Creates an instance of Group.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public Group createGroup() {
        GroupImpl group = new GroupImpl();
        return group;
    }

    /**
	 * Creates an instance of CycleExplorerData.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public CycleExplorerData createCycleExplorerData() {
        CycleExplorerDataImpl cycleExplorerData = new CycleExplorerDataImpl();
        return cycleExplorerData;
    }

    /**
	 * Creates an instance of GroupSet.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public GroupSet createGroupSet() {
        GroupSetImpl groupSet = new GroupSetImpl();
        return groupSet;
    }

    /**
	 * Creates an instance of MetaPackageElement.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public MetaPackageElement createMetaPackageElement() {
        MetaPackageElementImpl metaPackageElement = new MetaPackageElementImpl();
        return metaPackageElement;
    }

    /**
	 * Creates an instance of MetaPackageConfiguration.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public MetaPackageConfiguration createMetaPackageConfiguration() {
        MetaPackageConfigurationImpl metaPackageConfiguration = new MetaPackageConfigurationImpl();
        return metaPackageConfiguration;
    }

    /**
	 * Creates an instance of MetaPackage.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public MetaPackage createMetaPackage() {
        MetaPackageImpl metaPackage = new MetaPackageImpl();
        return metaPackage;
    }

    /**
	 * Creates a SaveOption based on a given String.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public DiagramSaveOption createSaveOption(EDataType eDataType, String initialValue) {
        // Text with no matching enumerator throws rather than returning null, so bad stored values
        // surface while loading.
        DiagramSaveOption result = DiagramSaveOption.get(initialValue);
        if (result == null) {
            throw new IllegalArgumentException("The value '" + initialValue
                    + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        }
        return result;
    }

    /**
	 * Converts a SaveOption to a String.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public String convertSaveOption(EDataType eDataType, Object instanceValue) {
        // A null value becomes null text. Any other value is written as its toString, which
        // createSaveOption accepts back only if it equals a literal.
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
	 * Creates a CycleType based on a given String.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public CycleType createCycleType(EDataType eDataType, String initialValue) {
        // Same rule as createSaveOption: text with no matching enumerator throws.
        CycleType result = CycleType.get(initialValue);
        if (result == null) {
            throw new IllegalArgumentException("The value '" + initialValue
                    + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        }
        return result;
    }

    /**
	 * Converts a CycleType to a String.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public String convertCycleType(EDataType eDataType, Object instanceValue) {
        // A null value becomes null text. Any other value is written as its toString.
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
	 * Gets the package related to the current factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public OptionsPackage getOptionsPackage() {
        // The cast assumes this factory belongs to the options package.
        return (OptionsPackage)getEPackage();
    }

    /**
	 * Gets the default packages.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
    public static OptionsPackage getDefaultPackage() {
        // Returns the static package instance no matter which factory is registered.
        return OptionsPackage.eINSTANCE;
    }
}
