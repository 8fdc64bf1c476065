/*
 * A single hook, onCreateMainApplication, with no arguments and no result.
 */
package com.bririnix.gamesdk.component.base.interfaces;

public interface MultiProcessInterface {

    void onCreateMainApplication();
}
