/*
 * EMF edit model for a table's primary key, holding one optional showColumns flag under feature ID
 * 31. A null flag means "inherit": isShowColumns then asks the parent TableEditModel, while eGet
 * still returns the raw value. Setting the flag sends a SET notification when listeners need one.
 * Column names and the column map are delegated to the underlying PrimaryKeyElement, with an empty
 * map when no element is attached.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class PrimaryKeyEditModelImpl extends AggregateEditModelImpl
   implements PrimaryKeyEditModel
{
   /**
    * A null default makes the flag tri-state: null inherits, TRUE or FALSE overrides.
    */
   public static final Boolean DEFAULT_SHOW_COLUMNS = null;
   public Boolean showColumns = DEFAULT_SHOW_COLUMNS;

   @Override
   public EClass eStaticClass()
   {
      return EditmodelPackage.Literals.PRIMARY_KEY_EDIT_MODEL;
   }
   /**
    * Returns the raw flag, possibly null, without falling back to the table.
    */
   public Boolean getDelegate()
   {
      return showColumns;
   }

   public boolean isShowColumns()
   {
      if (showColumns == null)
      {
         // Requires the parent model to be a TableEditModel whenever no local value is set.
         return ((TableEditModel)getParentModel()).isShowColumns();
      }
      else
      {
         return showColumns;
      }
   }
   @SuppressWarnings("boxing")
   public void setShowColumns(Boolean newShowColumns)
   {
      Boolean oldShowColumns = showColumns;
      showColumns = newShowColumns;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET,
            31,
            oldShowColumns, showColumns));
   }
   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType)
   {
      // Feature 31 is the showColumns feature; every other ID goes to the superclass.
      switch (featureID) {
      case 31:
         return getDelegate();
      }
      return super.eGet(featureID, resolve, coreType);
   }
   @Override
   public void eSet(int featureID, Object newValue)
   {
      switch (featureID)
      {
         case 31:
            setShowColumns((Boolean)newValue);
            return;
      }
      super.eSet(featureID, newValue);
   }
   @Override
   public void eUnset(int featureID)
   {
      switch (featureID)
      {
         case 31:
            // Unsetting restores null, so the flag follows the table again.
            setShowColumns(DEFAULT_SHOW_COLUMNS);
            return;
      }
      super.eUnset(featureID);
   }
   @Override
   public boolean eIsSet(int featureID)
   {
      switch (featureID)
      {
         case 31:
            // With a null default this is true exactly when showColumns is non-null.
            return DEFAULT_SHOW_COLUMNS == null ? showColumns != null : !DEFAULT_SHOW_COLUMNS.equals(showColumns);
      }
      return super.eIsSet(featureID);
   }
   public Map getColumnMap()
   {
      if(element!=null)
         return ((PrimaryKeyElement)element).getColumnMap();
      return Collections.EMPTY_MAP;
   }

   public void setColumnNames(String[] columns)
   {
      if(element != null)
      {
         ((PrimaryKeyElement)element).setColumnNames(columns);
         // The model is refreshed only when an element took the new names; with no element the
         // call does nothing.
         refreshModel();
      }
   }
   @Override
   public String toString()
   {
      if (eIsProxy())
         return super.toString();

      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (showColumns: ");
      result.append(showColumns);
      result.append(')');
      return result.toString();
   }
} //PrimaryKeyEditModelImpl
