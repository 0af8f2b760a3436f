/*
 * Plain serializable bean; id and areaName are set by JSON mapping and read back through the
 * accessors, with no checks or defaults.
 */
package com.belromex.jywl.obj;

import java.io.Serializable;

/**
 * One city row of the city picker.
 */
public class CitesVo implements Serializable {

	private String id;
	private String areaName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

}
