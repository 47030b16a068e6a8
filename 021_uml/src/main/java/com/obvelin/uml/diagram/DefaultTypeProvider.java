/*
 * Root edit part named "c" whose section is a profile stereotype section bound to itself.
 */
package com.obvelin.uml.diagram;

public class DefaultTypeProvider extends AbstractRootEditPart{

	public DefaultTypeProvider(){
		section = new ProfileStereotypeSection(this);
	}
	
	@Override
	public String getName(){		
		return "c"; //$NON-NLS-1$
	}
	
}
