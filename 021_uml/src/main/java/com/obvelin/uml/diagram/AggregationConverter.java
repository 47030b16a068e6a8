/*
 * Converts aggregation settings between a UML2 Property's AggregationKind and an association end
 * edit model's AggregationType, one static method for each direction.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AggregationType;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Property;

public class AggregationConverter {

	public static void applyAggregation(AssociationEndEditModel model, Property end) {
		// A kind outside these three cases leaves the model's aggregation as it was.
		switch(end.getAggregation().getValue()) {
		case AggregationKind.NONE: 
			model.setAggregation(AggregationType.NONE_LITERAL);
			break;
		case AggregationKind.SHARED:
			model.setAggregation(AggregationType.SHARED_LITERAL);
			break;
		case AggregationKind.COMPOSITE:
			model.setAggregation(AggregationType.COMPOSITE_LITERAL);
			break;
		}
		
	}
	
	public static AggregationKind toAggregationKind(AssociationEndEditModel model) {
		// The edit model's integer value picks the kind: 0 gives NONE, 1 SHARED and 2 COMPOSITE,
		// and any other value falls through to the exception.
		switch(model.getAggregation().getValue()) {
		case 0: return AggregationKind.NONE_LITERAL;
		case 1: return AggregationKind.SHARED_LITERAL;
		case 2: return AggregationKind.COMPOSITE_LITERAL;
		}
		throw new IllegalStateException("Unsupported AggregationKind"); //$NON-NLS-1$
	}
}
