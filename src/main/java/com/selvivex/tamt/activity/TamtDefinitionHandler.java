/*
 * Receives the result of an app definition download: the definition on success, or the exception
 * on failure.
 */
package com.selvivex.tamt.activity;

import com.selvivex.tamt.data.AppDefinition;

public interface TamtDefinitionHandler {
	public void definitionAvailable(AppDefinition appDefinition);
	public void errorDownload(Exception e);
}
