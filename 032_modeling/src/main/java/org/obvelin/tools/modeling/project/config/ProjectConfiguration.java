/*
 * Holds the explorer settings for one nature: an optional resource filter, root entries, rules,
 * top-level resources and the nature string. The collection accessors act directly on the backing
 * lists. The getters return those live lists, and the set methods replace the list reference. The
 * diagram and model extension sets are computed on first request and then cached, so roots or
 * rules changed later are not reflected in them.
 */
package org.obvelin.tools.modeling.project.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.obvelin.tools.modeling.resources.IResourceFilter;

public class ProjectConfiguration {
	
	protected IResourceFilter resourceFilter;
	
	/**
	 * Null until getDiagramExtensions first runs, then the cached result.
	 */
	protected Collection<String> diagramExtensions;
	
	/**
	 * Null until getModelExtensions first runs, then the cached result.
	 */
	protected Collection<String> modelExtensions;

	/**
     * roots
     */
    private Collection<RootEntry> roots = new ArrayList<RootEntry>();

    /**
     * Returns the live list, so changes made through it change this configuration.
     */
    public Collection<RootEntry> getRoots() {
        return roots;
    }

    public Iterator<RootEntry> rootsIterator() {
        return roots.iterator();
    }

    public boolean isRootsEmpty() {
        return roots.isEmpty();
    }

    public boolean containsRoots(RootEntry elem) {
        return roots.contains(elem);
    }

    public boolean containsAllRoots(Collection<RootEntry> elems) {
        return roots.containsAll(elems);
    }

    public int rootsSize() {
        return roots.size();
    }

    public RootEntry[] rootsToArray() {
        return roots.toArray(new RootEntry[roots.size()]);
    }

    public RootEntry[] rootsToArray(RootEntry[] array) {
        return roots.toArray(array);
    }

    public boolean addRoots(RootEntry elem) {
        return roots.add(elem);
    }

    /**
     * Keeps the given collection itself, so the caller's later edits to it show through here.
     */
    public void setRoots(Collection<RootEntry> roots) {
        this.roots = roots;
    }

    public boolean removeRoots(RootEntry elem) {
        return roots.remove(elem);
    }

    public void clearRoots() {
        roots.clear();
    }

    /**
     * rules
     */
    private Collection<Rule> rules = new ArrayList<Rule>();

    public Collection<Rule> getRules() {
        return rules;
    }

    public Iterator<Rule> rulesIterator() {
        return rules.iterator();
    }

    public boolean isRulesEmpty() {
        return rules.isEmpty();
    }

    public boolean containsRules(Rule elem) {
        return rules.contains(elem);
    }

    public boolean containsAllRules(Collection<Rule> elems) {
        return rules.containsAll(elems);
    }

    public int rulesSize() {
        return rules.size();
    }

    public Rule[] rulesToArray() {
        return rules.toArray(new Rule[rules.size()]);
    }

    public Rule[] rulesToArray(Rule[] array) {
        return rules.toArray(array);
    }

    public boolean addRules(Rule elem) {
        return rules.add(elem);
    }

    public void setRules(Collection<Rule> rules) {
        this.rules = rules;
    }

    public boolean removeRules(Rule elem) {
        return rules.remove(elem);
    }

    public void clearRules() {
        rules.clear();
    }

    /**
     * nature
     */
    private String nature = "";

    public String getNature() {
        return nature;
    }

    public void setNature(String value) {
        nature = value;
    }

    /**
     * resources
     */
    private Collection resources = new ArrayList();

    public Collection getResources() {
        return resources;
    }

    public Iterator resourcesIterator() {
        return resources.iterator();
    }

    public boolean isResourcesEmpty() {
        return resources.isEmpty();
    }

    public boolean containsResources(Resource elem) {
        return resources.contains(elem);
    }

    public boolean containsAllResources(Collection elems) {
        return resources.containsAll(elems);
    }

    public int resourcesSize() {
        return resources.size();
    }

    public Resource[] resourcesToArray() {
        return (Resource[]) resources.toArray(new Resource[resources.size()]);
    }

    public Resource[] resourcesToArray(Resource[] array) {
        return (Resource[]) resources.toArray(array);
    }

    public boolean addResources(Resource elem) {
        return resources.add(elem);
    }

    public void setResources(Collection resources) {
        this.resources = resources;
    }

    public boolean removeResources(Resource elem) {
        return resources.remove(elem);
    }

    public void clearResources() {
        resources.clear();
    }

	public IResourceFilter getResourceFilter() {
		return resourceFilter;
	}

	public void setResourceFilter(IResourceFilter resourceFilter) {
		this.resourceFilter = resourceFilter;
	}
	
	/**
	 * Collects the non-null extensions of all rules into a set. For example, rules with extensions
	 * "a", "a" and null give {"a"}. The set is built once, so rules added after the first call are
	 * not included.
	 */
	public Collection<String> getDiagramExtensions() {
		if(diagramExtensions==null){
			diagramExtensions=new HashSet<String>();
			for(Rule rule:getRules()){
				String extension=rule.getExtension();
				if(extension!=null)
					diagramExtensions.add(extension);
			}
		}
		return diagramExtensions;
	}
	/**
	 * Gathers the non-null extensions of resources nested under roots, including those added by
	 * segments, but not the top-level resources. For example, roots holding resources "m", "m" and
	 * "n" give {"m", "n"}. The set is cached after the first call.
	 */
	public Collection<String> getModelExtensions() {
		if(modelExtensions==null){
			modelExtensions=new HashSet<String>();
			for(RootEntry rootEntry:getRoots()){
				for(Resource resource:rootEntry.getResources()){
					String extension=resource.getExtension();
					if(extension!=null)
						modelExtensions.add(extension);
				}
			}
		}
		return modelExtensions;
	}
	
}
