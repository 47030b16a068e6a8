package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Represents a group with some {@link NameHolder}s.
 */
public class ItemCollection {

    private ProjectResourceProvider container;
    /**
     * Name and description start as "", not null.
     */
    private String name = "";
    private String description = "";
    private Collection items = new ArrayList();

    /**
     * @return the container
     */
    public ProjectResourceProvider getContainer() {
        return container;
    }

    /**
     * @param container the container to set
     */
    public void setContainer(ProjectResourceProvider container) {
        this.container = container;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the items
     */
    public Collection getItems() {
        // Returns the live collection, so changes to it change this group.
        return items;
    }

    public Iterator iterator() {
        return items.iterator();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Membership follows the items' equals.
     */
    public boolean contains(NameHolder o) {
        return items.contains(o);
    }

    public boolean containsAll(Collection c) {
        return items.containsAll(c);
    }

    public int size() {
        return items.size();
    }

    public NameHolder[] toArray() {
        // Every item must be a NameHolder. setItems accepts any collection, and another element
        // type throws ArrayStoreException here.
        return (NameHolder[])items.toArray(new NameHolder[items.size()]);
    }

    public NameHolder[] toArray(NameHolder[] a) {
        // Follows Collection.toArray: a too-small array is replaced by a new one of the right
        // size.
        return (NameHolder[])items.toArray(a);
    }

    public boolean add(NameHolder o) {
        return items.add(o);
    }

    /**
     * @param items the items to set
     */
    public void setItems(Collection items) {
        // Keeps the given collection itself. A null argument makes the other methods throw.
        this.items = items;
    }

    public boolean remove(NameHolder o) {
        return items.remove(o);
    }

    public void clear() {
        items.clear();
    }

}
