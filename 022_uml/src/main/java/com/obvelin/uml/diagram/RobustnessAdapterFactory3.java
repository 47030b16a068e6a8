package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model.
 * @see com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage
 */
public class RobustnessAdapterFactory3 extends AdapterFactoryImpl
{
	/**
	 * The cached model package
	 */
	public static RobustnessPackage robustnessPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public RobustnessAdapterFactory3()
	{
		// The package is a static shared by all instances. It is taken from
		// RobustnessPackage.instance by the first construction that finds it null.
		if (robustnessPackage == null)
		{
			robustnessPackage = RobustnessPackage.instance;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code>
	 * if the object is either the model's package or is an instance object of
	 * the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object)
	{
		// True for the package itself or for any EObject whose class belongs to it. Any other
		// object, including EObjects of other packages, gives false.
		if (object == robustnessPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			EObject eObject = (EObject)object;
			if (eObject.eClass().getEPackage() == robustnessPackage)
			{
				return true;
			}
		}
		else
		{
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	public AdapterSwitch typeSwitch = new AdapterSwitch()
	{
		// Each case forwards to its create method and ignores the object. Subclasses supply
		// adapters by overriding the create methods, not these cases.
		@Override
		public Object caseRobustnessItem(RobustnessItemEditModel object)
		{
			return createItemAdapter();
		}

		@Override
		public Object caseBoundary(BoundaryEditModel object)
		{
			return createBoundaryAdapter();
		}

		@Override
		public Object caseController(ControllerEditModel object)
		{
			return createControllerAdapter();
		}

		@Override
		public Object caseEntity(EntityEditModel object)
		{
			return createEntityAdapter();
		}

		@Override
		public Object caseActiveObject(ActiveObject object)
		{
			return createActiveObjectAdapter();
		}

		@Override
		public Object caseGraphical(GraphicalEditModel object)
		{
			return createGraphicalAdapter();
		}

		@Override
		public Object caseSchema(SchemaEditModel object)
		{
			return createSchemaAdapter();
		}

		@Override
		public Object caseEObject(EObject object)
		{
			return createDefaultAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code> by delegating to the
	 * type switch.
	 * @param target the object for which an adapter should be created.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target)
	{
		// target must be an EObject, or the cast throws ClassCastException. Whatever the switch
		// yields is cast to Adapter, so null passes through.
		return (Adapter) typeSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class
	 * '<em><b>Item</b></em>'. This default
	 * implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel
	 */
	public Adapter createItemAdapter()
	{
		// Every create method here returns null, so without an override this factory yields no
		// adapters.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class
	 * '<em><b>Boundary</b></em>'. This default
	 * implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel
	 */
	public Adapter createBoundaryAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class
	 * '<em><b>Controller</b></em>'. This default
	 * implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel
	 */
	public Adapter createControllerAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * <em><b>Entity</b></em>'. This default
	 * implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel
	 */
	public Adapter createEntityAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * <em><b>Active Object</b></em>'. This default
	 * implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ActiveObject
	 */
	public Adapter createActiveObjectAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class
	 * '<em><b>Graphical</b></em>'. This default
	 * implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel
	 */
	public Adapter createGraphicalAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * <em><b>Schema</b></em>'. This default
	 * implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SchemaEditModel
	 */
	public Adapter createSchemaAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createDefaultAdapter()
	{
		return null;
	}

}
