/*
 * Each endpoint's name string is the path segment LinkBuilder places between the base URL and the
 * content token.
 */
package com.minonia.salt.configuration.modules;

/**
 * A list of api endpoints.
 */
public enum ApiEndpoint {

	ALTERNATE("alternate"),
	THUMBNAIL("thumbnail");

	private String name;

	private ApiEndpoint(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}



}
