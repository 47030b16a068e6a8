/*
 * Supplies the eight actions of the create-element group: four that create new elements, then four
 * that add existing ones. populate fills the inherited entries list in that order. Each entry
 * comes from a protected factory method, so a subclass can swap one action without changing the
 * order. Every action receives this group, through which the create actions reach editModel.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

public class CreateElementActionGroup extends LazyEntryHolder {
    /**
     * Target package edit model for the NodeCreateCommand issued by the new-element actions.
     */
    PackageEditModel editModel;
    
    public CreateElementActionGroup(PackageEditModel editModel){
        this.editModel = editModel;
    }
   
    @Override
    protected void populate() {
        entries.add(newSubPackageTool());
        entries.add(newClassTool());
        entries.add(newInterfaceTool());
        entries.add(newAssociationTool());
        
        entries.add(addExistingPackageTool());
        entries.add(addExistingClassTool());
        entries.add(addExistingEnumTool());
        entries.add(addExistingDataTypeTool());
    }
    
    protected EditPartAction newSubPackageTool() {
        return new NewSubPackageAction(this);
    }
    
    protected EditPartAction newClassTool() {
        return new NewClassAction(this);
    }
    
    protected EditPartAction newInterfaceTool() {
        return new NewInterfaceAction(this);
    }
   
    protected EditPartAction newAssociationTool(){
        return new NewAssociationAction2(this);
    }
    
    protected EditPartAction addExistingPackageTool(){
        return new AddExistingPackageAction(this);
    }
    
    protected EditPartAction addExistingClassTool(){
        return new AddExistingClassAction(this);
    }
    
    protected EditPartAction addExistingEnumTool(){
        return new AddExistingEnumAction(this);
    }
    
    protected EditPartAction addExistingDataTypeTool(){
        return new AddExistingDataTypeAction(this);
    }
}
