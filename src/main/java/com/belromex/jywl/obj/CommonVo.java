package com.belromex.jywl.obj;

import java.io.Serializable;

/**
 * One content page (about us, agreement): value is the text, categoryName the title.
 */
public class CommonVo implements Serializable {

	private String value;
	private String categoryName;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

}
