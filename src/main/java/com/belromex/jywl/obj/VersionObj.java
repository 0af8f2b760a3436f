/*
 * A serializable, logic-free record of one app version entry: target side and device type, version
 * labels, release notes, update time, download URL and whether the update is forced. Each of the
 * nine fields is a String with a plain getter and setter, and each starts null.
 */
package com.belromex.jywl.obj;

import java.io.Serializable;

public class VersionObj implements Serializable { 
	private String appSide;
	private String content;
	private String deviceType;
	private String edition;
	/**
	 * Text, not a boolean, so the caller decides which value means an update is forced.
	 */
	private String forcedupdate;
	private String tid;
	private String updateTime;
	private String url;
	private String versions;

	public String getAppSide() {
		return this.appSide;
	}

	public String getContent() {
		return this.content;
	}

	public String getDeviceType() {
		return this.deviceType;
	}

	public String getEdition() {
		return this.edition;
	}

	public String getForcedupdate() {
		return this.forcedupdate;
	}

	public String getTid() {
		return this.tid;
	}

	public String getUpdateTime() {
		return this.updateTime;
	}

	public String getUrl() {
		return this.url;
	}

	public String getVersions() {
		return this.versions;
	}

	public void setAppSide(String appSide) {
		this.appSide = appSide;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setEdition(String edition) {
		this.edition = edition;
	}

	public void setForcedupdate(String forcedupdate) {
		this.forcedupdate = forcedupdate;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersions(String versions) {
		this.versions = versions;
	}
}
