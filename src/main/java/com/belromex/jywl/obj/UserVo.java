/*
 * Serializable bean for the logged-in agency: the server's JSON fills it, BaseActivity.saveUser
 * stores it through CacheUtil and getUserData reads it back. With no declared serialVersionUID,
 * adding or removing a field changes the computed one, so a user cached before the change fails
 * Java deserialization.
 */
package com.belromex.jywl.obj;

import java.io.Serializable;

/**
 * The logged-in travel agency as the server answers it and the app caches it. isRealname: 0 not verified, 1 passed, -1 rejected, 2 under review.
 */
public class UserVo implements Serializable {

	private String id;
	private String name;
	private String phone;
	private String headPhoto;
	private String estimatePoint;
	/**
	 * A primitive int, so an absent value reads as 0, the not-verified state; -1 and 2 must be
	 * told apart from it explicitly.
	 */
	private int isRealname;
	/**
	 * The field is spelled brith, and JSON mapping matches by that name, so renaming it drops the
	 * value from server answers.
	 */
	private String brith;
	private String idNo;
	private String agencyName;
	private String address;
	private String area;
	private String areaId;
	/**
	 * The four image fields hold strings exactly as the server sends them and are null until set.
	 */
	private String chargemanIdnoFrontImg;
	private String chargemanIdnoBackImg;
	private String busineseLicenseImg;
	private String licenseImg;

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

	public String getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public String getEstimatePoint() {
		return estimatePoint;
	}

	public void setEstimatePoint(String estimatePoint) {
		this.estimatePoint = estimatePoint;
	}

	/**
	 * Has a boolean-style name, yet returns the int state code rather than a flag; test it against
	 * the specific value.
	 */
	public int isRealname() {
		return isRealname;
	}

	public void setRealname(int isRealname) {
		this.isRealname = isRealname;
	}

	public String getBrith() {
		return brith;
	}

	public void setBrith(String brith) {
		this.brith = brith;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getChargemanIdnoFrontImg() {
		return chargemanIdnoFrontImg;
	}

	public void setChargemanIdnoFrontImg(String chargemanIdnoFrontImg) {
		this.chargemanIdnoFrontImg = chargemanIdnoFrontImg;
	}

	public String getChargemanIdnoBackImg() {
		return chargemanIdnoBackImg;
	}

	public void setChargemanIdnoBackImg(String chargemanIdnoBackImg) {
		this.chargemanIdnoBackImg = chargemanIdnoBackImg;
	}

	public String getBusineseLicenseImg() {
		return busineseLicenseImg;
	}

	public void setBusineseLicenseImg(String busineseLicenseImg) {
		this.busineseLicenseImg = busineseLicenseImg;
	}

	public String getLicenseImg() {
		return licenseImg;
	}

	public void setLicenseImg(String licenseImg) {
		this.licenseImg = licenseImg;
	}

}
