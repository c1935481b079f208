/*
 * Lets base screens ask subclasses to create their model during setup.
 */
package com.zaldarel.lita.module;

public interface ModelCreator {
	public void createModelDelegate();
}
