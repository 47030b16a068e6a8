/*
 * Orders Java members by where they start in their source file; the shared instance can be used
 * for sorting.
 */
package com.obvelin.uml.diagram;

import java.util.Comparator;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Compare source order for elements
 *
 */
public class SourceOrderComparator implements Comparator{

	public static SourceOrderComparator instance = new SourceOrderComparator();
	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object model1, Object model2) {
		// Subtracts start offsets, so members at 120 and 40 give 80 and the first sorts after;
		// non-members or a failed source-range lookup compare as equal.
		if(model1 instanceof IMember&&model2 instanceof IMember){
			IMember m1=(IMember)model1;
			IMember m2=(IMember)model2;
			try {
				ISourceRange range1=m1.getSourceRange();
				ISourceRange range2=m2.getSourceRange();
				return(range1.getOffset()-range2.getOffset());
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		return(0);
	}

}
