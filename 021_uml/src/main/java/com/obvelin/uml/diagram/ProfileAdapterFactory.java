/*
 * EMF adapter factory for the profile edit-model package. isFactoryForType accepts the profile
 * package itself or any EObject whose EClass belongs to it. createAdapter sends the target through
 * an EditModelDispatcher2 whose case methods each call the matching create method, and defaultCase
 * calls createEObjectAdapter. Every create method here returns null, so this class itself yields
 * no adapters; overriding a create method supplies one for that type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class ProfileAdapterFactory extends AdapterFactoryImpl
{
  /**
   * Static and shared by all instances: the first constructor call fills it, and later instances
   * keep the stored package.
   */
  public static ProfilePackage profilePackage;

  public ProfileAdapterFactory()
  {
    if (profilePackage == null)
    {
      profilePackage = ProfilePackage.instance;
    }
  }

  public boolean isFactoryForType(Object object)
  {
    // An identity check, so only this exact package instance matches.
    if (object == profilePackage)
      return true;
    if (object instanceof EObject)
    {
      // Objects from any other package get false, and so does anything that isn't an EObject.
      if (((EObject)object).eClass().getEPackage() == profilePackage)
        return true;
      else
        return false;
    }
    return false;
  }

  /**
   * Each case ignores its argument and only chooses which create method supplies the adapter.
   */
  public EditModelDispatcher2 modelSwitch = new EditModelDispatcher2()
    {
      public Object caseProfileEndEditModel(ProfileEndEditModel object)
      {
        return createProfileEndAdapter();
      }

      public Object caseProfileReferenceEditModel(ProfileReferenceEditModel object)
      {
        return createProfileReferenceAdapter();
      }

      public Object caseProfileMetaClassEditModel(ProfileMetaClassEditModel object)
      {
        return createProfileMetaClassAdapter();
      }

      public Object caseProfileStereotypeEditModel(ProfileStereotypeEditModel object)
      {
        return createProfileStereotypeAdapter();
      }

      public Object caseProfileStereotypeAttributeEditModel(ProfileStereotypeAttributeEditModel object)
      {
        return createProfileStereotypeAttributeAdapter();
      }

      public Object caseActiveObject(ActiveObject object)
      {
        return createActiveObjectAdapter();
      }

      public Object caseGraphicalEditModel(GraphicalEditModel object)
      {
        return createGraphicalEditModelAdapter();
      }

      public Object caseSchemaEditModel(SchemaEditModel object)
      {
        return createSchemaEditModelAdapter();
      }

      public Object caseWireEndEditModel(WireEndEditModel object)
      {
        return createWireEndAdapter();
      }

      public Object caseWireEditModel(WireEditModel object)
      {
        return createWireAdapter();
      }

      public Object defaultCase(EObject object)
      {
        return createEObjectAdapter();
      }
    };

  /**
   * The target must be an EObject, or the cast throws ClassCastException; the result is whatever
   * the chosen case returns, which is null unless a create method is overridden.
   */
  public Adapter createAdapter(Notifier target)
  {
    return (Adapter)modelSwitch.doSwitch((EObject)target);
  }


  /**
   * Hook for subclasses; null here means no adapter for this type.
   */
  public Adapter createProfileEndAdapter()
  {
    return null;
  }

  public Adapter createProfileReferenceAdapter()
  {
    return null;
  }

  public Adapter createProfileMetaClassAdapter()
  {
    return null;
  }

  public Adapter createProfileStereotypeAdapter()
  {
    return null;
  }

  public Adapter createProfileStereotypeAttributeAdapter()
  {
    return null;
  }

  public Adapter createActiveObjectAdapter()
  {
    return null;
  }

  public Adapter createGraphicalEditModelAdapter()
  {
    return null;
  }

  public Adapter createSchemaEditModelAdapter()
  {
    return null;
  }

  public Adapter createWireEndAdapter()
  {
    return null;
  }

  public Adapter createWireAdapter()
  {
    return null;
  }

  /**
   * Called from defaultCase; null here as well.
   */
  public Adapter createEObjectAdapter()
  {
    return null;
  }

}
