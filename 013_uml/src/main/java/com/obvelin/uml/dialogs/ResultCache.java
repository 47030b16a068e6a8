/*
 * Keeps candidate template-name arrays per UML element for a fixed time window. lookup starts a
 * fresh window and empties the map on first use or once TemplateResolver.CACHE_TIMEOUT_MS has
 * passed, and returns null in that case; store fills the map until the next reset.
 */
package com.obvelin.uml.dialogs;

import java.util.HashMap;

import org.eclipse.uml2.uml.Element;

class ResultCache {

    protected HashMap entries;

    protected long windowStart;

    final TemplateResolver resolver;

    ResultCache(TemplateResolver resolver) {
        this.resolver = resolver;
        entries = new HashMap();
        // -1 marks that no window has started yet, so the first lookup always resets and returns
        // null.
        windowStart = -1;
    }

    public String[] lookup(Element element) {
        long time = System.currentTimeMillis();
        // all entries are dropped once the timeout has passed
        if (windowStart == -1 || (windowStart + TemplateResolver.CACHE_TIMEOUT_MS) < time) {
            windowStart = time;
            entries.clear();
            return null;
        }
        return (String[])entries.get(element);
    }

    public void store(Element element, String[] templateNames) {
        entries.put(element, templateNames);
    }
}
