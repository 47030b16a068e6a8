/*
 * Runnable passed to syncExec that shows a message naming the Erwin model whose file could not be
 * built during importModel.
 */
package com.obvelin.uml.database;

class ErwinImportErrorNotice implements Runnable
{
    final ErwinModelLoader owner;

    private final String name;

    ErwinImportErrorNotice(ErwinModelLoader owner, String name)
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
