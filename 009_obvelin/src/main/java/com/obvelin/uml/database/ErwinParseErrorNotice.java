/*
 * Runnable passed to syncExec that shows a message naming the Erwin model whose importer failed
 * during load.
 */
package com.obvelin.uml.database;

class ErwinParseErrorNotice implements Runnable
{
    final ErwinModelLoader owner;

    private final String name;

    ErwinParseErrorNotice(ErwinModelLoader owner, String name)
    {
    	this.owner = owner;
	this.name = name;
    }

    public void run()
    {
	ResourceLocator.showMessage(Messages2.getString(1722), 
		Messages2.getString(1885) + " " + name);
    }
}
