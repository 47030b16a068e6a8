/*
 * Partition edit model whose static class is PARTITION_EDIT_MODEL; the constructor gives every new
 * instance a 100 by 200 size.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EClass;

public class DefaultPartitionEditModel extends EditModelImpl implements PartitionEditModel {

    public DefaultPartitionEditModel() {
        setSize(new Dimension(100, 200));
    }

    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.PARTITION_EDIT_MODEL;
    }

}
