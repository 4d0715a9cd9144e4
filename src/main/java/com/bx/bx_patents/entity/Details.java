package com.bx.bx_patents.entity;

/**
 * One row of a details list: a field's name and its value.
 */
public class Details {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
