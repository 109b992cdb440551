/*
 * MediaFormat returning the name given at construction; a null or empty name adds no path segment.
 */
package com.minonia.salt.format;

public class NamedMediaFormat implements MediaFormat {
	
	private String name;

	public NamedMediaFormat(String name)
	{
		this.name = name;
	}
	
	@Override
	public String getName() {
		return name;
	}

}
