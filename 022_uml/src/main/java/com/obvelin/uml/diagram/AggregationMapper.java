/*
 * Converts aggregation in both directions between a UML2 Property's AggregationKind and the edit
 * model's AggregationType: none maps to NONE, shared to AGGREGATION, and composite to COMPOSITION.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AggregationType;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Property;

public class AggregationMapper
{
    static public void applyAggregation(AssociationEndEditModel eep, Property umlProp)
    {
        AggregationKind ak = umlProp.getAggregation();
        // A kind matching none of the three cases leaves the edit model's aggregation unchanged.
        switch (ak.getValue()) 
        {
        case AggregationKind.NONE:
            eep.setAggregation(AggregationType.NONE);
            break;
        case AggregationKind.COMPOSITE:
            eep.setAggregation(AggregationType.COMPOSITION);
            break;
        case AggregationKind.SHARED:
            eep.setAggregation(AggregationType.AGGREGATION);
            break;
        }
    }
    
    static public AggregationKind toAggregationKind(AssociationEndEditModel eep)
    {
        // Switches on the numeric value: 1 gives shared, 2 gives composite and 0 gives none.
        switch (eep.getAggregation().getValue())
        {
        case 1:
            return AggregationKind.SHARED_LITERAL;
        case 2:
            return AggregationKind.COMPOSITE_LITERAL;
        case 0:
            return AggregationKind.NONE_LITERAL;
        }
        // Reached for any value outside 0 to 2, so callers get an exception rather than a default
        // kind.
        throw new IllegalStateException("Unsupported AggregationKind");
    }
}
