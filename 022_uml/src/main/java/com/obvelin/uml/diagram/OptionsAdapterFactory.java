package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model.
 */
public class OptionsAdapterFactory extends AdapterFactoryImpl {

	/**
	 * The cached model package.
	 */
	public static OptionsPackage optionsPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public OptionsAdapterFactory() {
		// The package is cached in a static field shared by all instances, and only the first
		// construction assigns it.
		if (optionsPackage == null) {
			optionsPackage = OptionsPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself is accepted, as is any EObject whose EClass belongs to that
		// package. Anything else, including null, is refused.
		if (object == optionsPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == optionsPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	public OptionsSwitch diagramOptionsSwitch = new OptionsSwitch() {

		// Each visit ignores its argument and calls the matching create method. Overriding that
		// create method is how a subclass supplies an adapter for the class.
		@Override
		public Object visitDiagramOptions(DiagramOptions object) {
			return createDiagramOptionsAdapter();
		}

		@Override
		public Object visitClassDiagramOptions(ClassDiagramOptions object) {
			return createClassDiagramOptionsAdapter();
		}

		@Override
		public Object visitActivityDiagramOptions(ActivityDiagramOptions object) {
			return createActivityDiagramOptionsAdapter();
		}

		@Override
		public Object visitRobustnessDiagramOptions(RobustnessDiagramOptions object) {
			return createRobustnessDiagramOptionsAdapter();
		}

		@Override
		public Object visitStateDiagramOptions(StateDiagramOptions object) {
			return createStateDiagramOptionsAdapter();
		}

		@Override
		public Object visitCollaborationDiagramOptions(CollaborationDiagramOptions object) {
			return createCollaborationDiagramOptionsAdapter();
		}

		@Override
		public Object visitUseCaseDiagramOptions(UseCaseDiagramOptions object) {
			return createUseCaseDiagramOptionsAdapter();
		}

		@Override
		public Object visitComponentDiagramOptions(ComponentDiagramOptions object) {
			return createComponentDiagramOptionsAdapter();
		}

		@Override
		public Object visitDatabaseDiagramOptions(DatabaseDiagramOptions object) {
			return createDatabaseDiagramOptionsAdapter();
		}

		@Override
		public Object visitSequenceDiagramOptions(SequenceDiagramOptions object) {
			return createSequenceDiagramOptionsAdapter();
		}

		@Override
		public Object visitDeploymentDiagramOptions(DeploymentDiagramOptions object) {
			return createDeploymentDiagramOptionsAdapter();
		}

		@Override
		public Object visitObjectDiagramOptions(ObjectDiagramOptions object) {
			return createObjectDiagramOptionsAdapter();
		}

		@Override
		public Object visitProfileDiagramOptions(ProfileDiagramOptions object) {
			return createProfileDiagramOptionsAdapter();
		}

		// Group here is the options model type, not the SWT widget of the same name.
		@Override
		public Object visitGroup(Group object) {
			return createGroupAdapter();
		}

		@Override
		public Object visitCycleExplorerData(CycleExplorerData object) {
			return createCycleExplorerDataAdapter();
		}

		@Override
		public Object visitGroupSet(GroupSet object) {
			return createGroupSetAdapter();
		}

		@Override
		public Object visitMetaPackageElement(MetaPackageElement object) {
			return createMetaPackageElementAdapter();
		}

		@Override
		public Object visitMetaPackageConfiguration(MetaPackageConfiguration object) {
			return createMetaPackageConfigurationAdapter();
		}

		@Override
		public Object visitMetaPackage(MetaPackage object) {
			return createMetaPackageAdapter();
		}

		// Objects the switch does not match to a class reach this case and get
		// createEObjectAdapter.
		@Override
		public Object visitDefault(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// target must be an EObject, otherwise the cast throws ClassCastException. The result can
		// be null, since every create method here returns null.
		return (Adapter) diagramOptionsSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions
	 * <em>Diagram Options</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions
	 */
	public Adapter createDiagramOptionsAdapter() {
		// A null return means no adapter is created, unless a subclass overrides this method.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions
	 * <em>Class Diagram Options</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions
	 */
	public Adapter createClassDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions
	 * <em>Activity Diagram Options</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions
	 */
	public Adapter createActivityDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions
	 * <em>Robustness Diagram Options</em>}'. This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions
	 */
	public Adapter createRobustnessDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions
	 * <em>State Diagram Options</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions
	 */
	public Adapter createStateDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions
	 * <em>Collaboration Diagram Options</em>}'. This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions
	 */
	public Adapter createCollaborationDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions
	 * <em>Use Case Diagram Options</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions
	 */
	public Adapter createUseCaseDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions
	 * <em>Component Diagram Options</em>}'. This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions
	 */
	public Adapter createComponentDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions
	 * <em>Database Diagram Options</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions
	 */
	public Adapter createDatabaseDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions
	 * <em>Sequence Diagram Options</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions
	 */
	public Adapter createSequenceDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions
	 * <em>Deployment Diagram Options</em>}'. This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions
	 */
	public Adapter createDeploymentDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions
	 * <em>Object Diagram Options</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions
	 */
	public Adapter createObjectDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions
	 * <em>Profile Diagram Options</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions
	 */
	public Adapter createProfileDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.Group
	 * <em>Group</em>}'. This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.Group
	 */
	public Adapter createGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData
	 * <em>Cycle Explorer Data</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData
	 */
	public Adapter createCycleExplorerDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.GroupSet
	 * <em>Group Set</em>}'. This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.GroupSet
	 */
	public Adapter createGroupSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement
	 * <em>Meta Package Element</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement
	 */
	public Adapter createMetaPackageElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration
	 * <em>Meta Package Configuration</em>}'. This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration
	 */
	public Adapter createMetaPackageConfigurationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.MetaPackage
	 * <em>Meta Package</em>}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.options.MetaPackage
	 */
	public Adapter createMetaPackageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 */
	public Adapter createEObjectAdapter() {
		// A subclass that overrides only this method adapts every object the switch does not
		// match.
		return null;
	}

} // OptionsAdapterFactory
