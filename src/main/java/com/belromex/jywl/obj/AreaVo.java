package com.belromex.jywl.obj;

import java.io.Serializable;

/**
 * One area (city or region) the server offers.
 */
public class AreaVo implements Serializable {

	private String id;
	private String name;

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

}
