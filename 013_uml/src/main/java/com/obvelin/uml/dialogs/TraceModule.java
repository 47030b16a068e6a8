/*
 * A named trace switch whose on/off state is read from a platform debug option once, in the
 * constructor, and never changes afterwards.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.Platform;

public class TraceModule {
    private String name;
    private boolean enabled;

    public TraceModule(String name, String propertyName){
	this.name = name;
	this.enabled = readDebugOption(propertyName);
    }
    
    public String getName() {
	return name;
    }
    
    public boolean isEnabled() {
	return enabled;
    }
    
    private boolean readDebugOption(String propertyName){
	String option = Platform.getDebugOption(propertyName);
	// Only the exact strings "true", "on" and "yes" enable the module. "TRUE" or an unset option
	// gives false.
	if ((option != null) && (option.equals("true") || option.equals("on") || option.equals("yes"))){
	    return true;
	}
	else{
	    return false;
	}
    }
}
