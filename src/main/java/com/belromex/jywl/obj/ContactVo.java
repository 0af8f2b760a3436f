/*
 * Plain serializable bean for a contact: id, name and phone are strings set by JSON mapping, and
 * each is null when the server leaves it out.
 */
package com.belromex.jywl.obj;

import java.io.Serializable;

/**
 * One contact person of the agency.
 */
public class ContactVo implements Serializable {

	private String id;
	private String name;
	private String phone;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
