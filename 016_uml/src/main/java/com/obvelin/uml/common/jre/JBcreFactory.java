package com.obvelin.uml.common.jre;

import com.obvelin.uml.depanalysis.DefaultDependency;

public class JBcreFactory {

		/**
		 * Create a new dependency between two handles
		 * @return a new dependency
		 */
		public static IDependency createDependency(String sourceHandle, String targetHandle){
			// Each call returns a new instance; no dependencies are cached or shared.
			return new DefaultDependency(sourceHandle, targetHandle);
		}
}
