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
 * EMF adapter factory for the options package. Every create method here returns null, so real
 * adapters come only from subclasses overriding them.
 */
public class OptionsAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Public and static, so all factories share it. The first constructor fills it from
	 * OptionsPackage.eINSTANCE, and later constructors keep whatever value it already holds.
	 */
	public static OptionsPackage optionsPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public OptionsAdapterFactory() {
		if (optionsPackage == null) {
			optionsPackage = OptionsPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * 
	 * This implementation returns <code>true</code> if the object is either the
	 * model's package or is an instance object of the model.
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// Both tests compare by identity. An EObject qualifies only when its EClass is owned
		// directly by this package object.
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
	public OptionsSwitch optionsSwitch = new OptionsSwitch() {
		// Each override routes one options class to its create method; which override runs for an
		// object is decided by OptionsSwitch.
		public Object resolveOptions(DiagramOptions object) {
			return createDiagramOptionsAdapter();
		}

		public Object resolveOptions(ClassDiagramOptions object) {
			return createClassDiagramOptionsAdapter();
		}

		public Object resolveOptions(ActivityDiagramOptions object) {
			return createActivityDiagramOptionsAdapter();
		}

		public Object resolveOptions(RobustnessDiagramOptions object) {
			return createRobustnessDiagramOptionsAdapter();
		}

		public Object resolveOptions(StateDiagramOptions object) {
			return createStateDiagramOptionsAdapter();
		}

		public Object resolveOptions(CollaborationDiagramOptions object) {
			return createCollaborationDiagramOptionsAdapter();
		}

		public Object resolveOptions(UseCaseDiagramOptions object) {
			return createUseCaseDiagramOptionsAdapter();
		}

		public Object resolveOptions(ComponentDiagramOptions object) {
			return createComponentDiagramOptionsAdapter();
		}

		public Object resolveOptions(DatabaseDiagramOptions object) {
			return createDatabaseDiagramOptionsAdapter();
		}

		public Object resolveOptions(SequenceDiagramOptions object) {
			return createSequenceDiagramOptionsAdapter();
		}

		public Object resolveOptions(DeploymentDiagramOptions object) {
			return createDeploymentDiagramOptionsAdapter();
		}

		public Object resolveOptions(ObjectDiagramOptions object) {
			return createObjectDiagramOptionsAdapter();
		}

		public Object resolveOptions(ProfileDiagramOptions object) {
			return createProfileDiagramOptionsAdapter();
		}

		public Object resolveOptions(Group object) {
			return createGroupAdapter();
		}

		public Object resolveOptions(CycleExplorerData object) {
			return createCycleExplorerDataAdapter();
		}

		public Object resolveOptions(GroupSet object) {
			return createGroupSetAdapter();
		}

		// Catch-all for any EObject that no specific override handles.
		public Object resolveDefault(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast throws. A null from the switch means no
		// adapter is attached.
		return (Adapter) optionsSwitch.resolveValue((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions <em>Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions
	 */
	public Adapter createDiagramOptionsAdapter() {
		// Subclasses override this to adapt DiagramOptions.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions <em>Class Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions
	 */
	public Adapter createClassDiagramOptionsAdapter() {
		// Subclasses override this to adapt ClassDiagramOptions.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions <em>Activity Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions
	 */
	public Adapter createActivityDiagramOptionsAdapter() {
		// Subclasses override this to adapt ActivityDiagramOptions.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions <em>Robustness Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions
	 */
	public Adapter createRobustnessDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions <em>State Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions
	 */
	public Adapter createStateDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions <em>Collaboration Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions
	 */
	public Adapter createCollaborationDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions <em>Use Case Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions
	 */
	public Adapter createUseCaseDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions <em>Component Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions
	 */
	public Adapter createComponentDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions <em>Database Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions
	 */
	public Adapter createDatabaseDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions <em>Sequence Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions
	 */
	public Adapter createSequenceDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions <em>Deployment Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions
	 */
	public Adapter createDeploymentDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions <em>Object Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions
	 */
	public Adapter createObjectDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions <em>Profile Diagram Options</em>}
	 * '. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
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
	 * @return the new adapter.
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
	 * @return the new adapter.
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
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.GroupSet
	 */
	public Adapter createGroupSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This
	 * default implementation returns null.
	 * 
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Reached through resolveDefault for objects no specific case matches.
		return null;
	}

}
