package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IResource;

/**
 * This class wrap IResource for diagram.
 */

public class ResourceInfo {
    private IResource resource;
    
    public static final int KIND_UCD=1;
    public static final int KIND_OTHER=0;
    public ResourceInfo(IResource resource){
        this.resource = resource;
    }
    /**
     * Get the kind of resource which diagram associated with.
     * @return kind of resource which diagram associated with.
     */
    public int getKind(){
        // Only the exact extension "ucd" maps to KIND_UCD. A null extension gives KIND_OTHER
        // because equals is called on the literal.
        if("ucd".equals(resource.getFileExtension())){
            return KIND_UCD;
        } 
        return KIND_OTHER;
    }
    public IResource getResource(){
        return resource;
    }
}
