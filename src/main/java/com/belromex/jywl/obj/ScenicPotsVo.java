package com.belromex.jywl.obj;

import java.io.Serializable;
import java.util.Objects;

/**
 * One destination of an area: dtype SCENIC, AIR or RAILWAY; isselect 1 when picked in the list.
 */
public class ScenicPotsVo implements Serializable {

	private String id;
	private String name;
	private String dtype;
	private String areaId;
	private int isselect;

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

	public String getDtype() {
		return dtype;
	}

	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public int getIsselect() {
		return isselect;
	}

	public void setIsselect(int isselect) {
		this.isselect = isselect;
	}

	/** Spots are equal by id, so a spot reloaded with its area matches the one picked before. */
	@Override
	public boolean equals(Object o) {
		return o instanceof ScenicPotsVo && Objects.equals(id, ((ScenicPotsVo) o).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}

}
