/*
 * One resource declaration: a file extension, a file name, an optional ProjectResourceProvider and
 * the targets nested under it. ExplorerSetting fills these fields from attributes, and the
 * instance may belong to a root entry or directly to a ProjectConfiguration.
 */
package org.obvelin.tools.modeling.project.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import com.obvelin.uml.explorer.ProjectResourceProvider;

public class Resource {

	/**
	 * Stays null when no provider attribute was declared or when creating the provider failed.
	 */
	private ProjectResourceProvider provider;
	
	public ProjectResourceProvider getProvider() {
		return provider;
	}

	public void setProvider(ProjectResourceProvider provider) {
		this.provider = provider;
	}

	/**
     * extension
     */
    private String extension = "";

    public String getExtension() {
        return extension;
    }

    public void setExtension(String value) {
        extension = value;
    }

    /**
     * file
     */
    private String file = "";

    public String getFile() {
        return file;
    }

    public void setFile(String value) {
        file = value;
    }

    /**
     * targets
     */
    private Collection<Target> targets = new ArrayList<Target>();

    public Collection<Target> getTargets() {
        return targets;
    }

    public Iterator<Target> targetsIterator() {
        return targets.iterator();
    }

    public boolean isTargetsEmpty() {
        return targets.isEmpty();
    }

    public boolean containsTargets(Target elem) {
        return targets.contains(elem);
    }

    public boolean containsAllTargets(Collection<Target> elems) {
        return targets.containsAll(elems);
    }

    public int targetsSize() {
        return targets.size();
    }

    public Target[] targetsToArray() {
        return targets.toArray(new Target[targets.size()]);
    }

    public Target[] targetsToArray(Target[] array) {
        return targets.toArray(array);
    }

    public boolean addTargets(Target elem) {
        return targets.add(elem);
    }

    public void setTargets(Collection<Target> targets) {
        this.targets = targets;
    }

    public boolean removeTargets(Target elem) {
        return targets.remove(elem);
    }

    public void clearTargets() {
        targets.clear();
    }

}
