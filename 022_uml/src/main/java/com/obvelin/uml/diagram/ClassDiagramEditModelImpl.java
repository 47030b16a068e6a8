/*
 * Edit model of a class diagram. It holds one EMF reference, the preference (feature 44), and
 * class-diagram options that are created when first needed. The preference setter keeps the other
 * end of the reference in step and sends EMF SET notifications. The reflective eGet, eSet, eUnset
 * and eIsSet handle feature 44 and pass every other id to the superclass. setClassifierPreference
 * creates a preference the first time one is needed, and setDisplayName skips a name the delegate
 * already shows.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ClassDiagramEditModelImpl extends AbstractEditModel
  implements ClassDiagramEditModel
{
  /**
   * Value of feature 44; null means unset, which is what eIsSet reports. Change it through
   * setPreference so the other end and any listeners are updated.
   */
  public ClassDiagramPreference preference = null;

  /**
   * getVisitedElements returns this same set, so callers add to and remove from it directly.
   */
  private final Collection visitedElements = new HashSet();

  public Collection getVisitedElements()
  {
    return visitedElements;
  }

  public String getDiagramName()
  {
    return "a";
  }

  public ClassDiagramOptions getOptions2()
  {
    // The cast requires any stored options to be ClassDiagramOptions. When none are stored, new
    // class options are created and stored, so later calls return that same object.
    ClassDiagramOptions options = (ClassDiagramOptions)getOptions();
    if (options == null)
    {
      options = DiagramOptionsFactory.newClassOptions();
      setOptions(options);
    }
    return options;
  }

  public DiagramOptions getDefaultOptions()
  {
    return OptionsFactory.eINSTANCE.createClassDiagramOptions();
  }

  @Override
  public EClass eStaticClass()
  {
    return EditmodelPackage.Literals.CLASS_DIAGRAM_EDIT_MODEL;
  }

  public ClassDiagramPreference getPreference()
  {
    return this.preference;
  }

  /**
   * Stores the value without touching the other end. When listeners exist, it adds a SET
   * notification with the old and new values to msgs, or starts a new chain with it when msgs is
   * null. The caller must dispatch the returned chain.
   */
  public NotificationChain basicSetPreference(ClassDiagramPreference newPreference, NotificationChain msgs)
  {
    ClassDiagramPreference oldPreference = this.preference;
    this.preference = newPreference;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, 1, 44, oldPreference, newPreference);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  public void setPreference(ClassDiagramPreference newPreference)
  {
    if (newPreference != this.preference)
    {
      NotificationChain msgs = null;
      // The old preference is detached and the new one attached before the field changes. All
      // notifications go into one chain and are dispatched together. -45 is EMF's opposite-feature
      // base (-1) minus feature 44.
      if (this.preference != null)
        msgs = ((InternalEObject)this.preference).eInverseRemove(this, -45, null, msgs);
      if (newPreference != null)
        msgs = ((InternalEObject)newPreference).eInverseAdd(this, -45, null, msgs);
      msgs = basicSetPreference(newPreference, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
    {
      // Setting the value it already holds still sends a SET notification, with equal old and new
      // values.
      eNotify(new ENotificationImpl(this, 1, 44, newPreference, newPreference));
    }
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
    case 44:
      // Only the field is cleared here, because the other end is already removing itself.
      return basicSetPreference(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
    case 44:
      return getPreference();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
    case 44:
      setPreference((ClassDiagramPreference)newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
    case 44:
      // Unsetting stores null through setPreference, which also detaches the old preference.
      setPreference((ClassDiagramPreference)null);
      return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
    case 44:
      return this.preference != null;
    }
    return super.eIsSet(featureID);
  }

  public void setClassifierPreference(GraphicalEditModel model, ClassDiagramClassifierPreference classPref)
  {
    // On first use, a preference comes from the controller's factory. It is attached through
    // setPreference and reset to its defaults before classPref is applied to it.
    ClassDiagramPreference pref = getPreference();
    if (pref == null)
    {
      pref = getController().getEditModelFactory().getClassDiagramPreference();
      setPreference(pref);
      pref.resetDefaults();
    }
    classPref.applyPreference(pref, model);
  }

  @Override
  public void setDisplayName(String displayName)
  {
    // When the delegate already shows the same name, the superclass is not called. If the
    // delegate's name is non-null, displayName must be non-null, or equals throws
    // NullPointerException.
    SchemaEditHost host = delegate;
    if (host != null)
    {
      String oldName = host.getDisplayName();
      if ((oldName != null) && (displayName.equals(oldName)))
        return;
    }
    super.setDisplayName(displayName);
  }
}
