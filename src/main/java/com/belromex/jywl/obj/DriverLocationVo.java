/*
 * Both coordinates stay strings as the server sends them; callers must parse them before any
 * numeric use, and either may be null.
 */
package com.belromex.jywl.obj;

import java.io.Serializable;

/**
 * A driver's last reported position, as text.
 */
public class DriverLocationVo implements Serializable {

	private String latitude;
	private String longitude;

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

}
