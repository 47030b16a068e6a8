/*
 * Edit model for a database association wire: the display name, foreign key name and join type all
 * come from the delegate element. Reconnecting first refreshes the self-loop and then runs the
 * inherited reconnect.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class DatabaseAssociationEditModelImpl extends WireEditModelImpl implements DatabaseAssociationEditModel {

    @Override
    public String getDisplayName() {
        String stereoTypeName = delegate.getElementName();
        return stereoTypeName;
    }

    public String getForeignKeyName() {
        // The delegate is cast to AssociationElement, so any other delegate type throws
        // ClassCastException here.
        return ((AssociationElement) delegate).getForeignKeyName();
    }
    
    public String getJoinType() {
        return ((AssociationElement) delegate).getJoinType();
    }    

    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.DATABASE_ASSOCIATION_EDIT_MODEL;
    }

    @Override
    public void reconnect() {
        refreshSelfLoop();
        super.reconnect();        
    }
}
