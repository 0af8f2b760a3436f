/*
 * Serializable bean for one driver as the server sends it, so it can be handed between screens as
 * the "data" extra that openActivityWithData needs to be Serializable. Wrapper types keep missing
 * numbers as null rather than 0. With no declared serialVersionUID, adding or removing fields
 * changes the computed one, so a copy serialized before the change no longer reads back.
 */
package com.belromex.jywl.obj;

import java.io.Serializable;

/**
 * One driver with the vehicle and offer prices. vehicleVal is in 万元; prices and ratings are text.
 */
public class DriverVo implements Serializable {

	private String id;
	private String fullName;
	private String headPhoto;
	private String sex;
	/**
	 * age, driverYears, vehicleVal, vehicleLoadAmt, isHaveLicense and online are Integer: unboxing
	 * one that the server omitted into an int throws NullPointerException, so check for null
	 * first.
	 */
	private Integer age;
	private Integer driverYears;
	private String phone;
	private String vehicleBrand;
	private String vehicleNo;
	private String vehicleType;
	private Integer vehicleVal;
	private Integer vehicleLoadAmt;
	/**
	 * Kept as text like the prices below, so sorting or summing needs parsing first.
	 */
	private String orderQty;
	/**
	 * The four offer prices carry the same suffixes as the order type codes air, railway,
	 * inprovince and outprovince that OrderListAdapter labels; picking one for an order type is
	 * left to callers.
	 */
	private String offerPriceAir;
	private String offerPriceRailway;
	private String offerPriceInprovince;
	private String offerPriceOutprovince;
	private String pricePerKm;
	/**
	 * Ratings arrive as text; a missing value is null, not zero.
	 */
	private String estimatePoint;
	private Integer isHaveLicense;
	private String areaId;
	private Integer online;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Integer getDriverYears() {
		return driverYears;
	}

	public void setDriverYears(Integer driverYears) {
		this.driverYears = driverYears;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getVehicleBrand() {
		return vehicleBrand;
	}

	public void setVehicleBrand(String vehicleBrand) {
		this.vehicleBrand = vehicleBrand;
	}

	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public Integer getVehicleVal() {
		return vehicleVal;
	}

	public void setVehicleVal(Integer vehicleVal) {
		this.vehicleVal = vehicleVal;
	}

	public Integer getVehicleLoadAmt() {
		return vehicleLoadAmt;
	}

	public void setVehicleLoadAmt(Integer vehicleLoadAmt) {
		this.vehicleLoadAmt = vehicleLoadAmt;
	}

	public String getOrderQty() {
		return orderQty;
	}

	public void setOrderQty(String orderQty) {
		this.orderQty = orderQty;
	}

	public String getOfferPriceAir() {
		return offerPriceAir;
	}

	public void setOfferPriceAir(String offerPriceAir) {
		this.offerPriceAir = offerPriceAir;
	}

	public String getOfferPriceRailway() {
		return offerPriceRailway;
	}

	public void setOfferPriceRailway(String offerPriceRailway) {
		this.offerPriceRailway = offerPriceRailway;
	}

	public String getOfferPriceInprovince() {
		return offerPriceInprovince;
	}

	public void setOfferPriceInprovince(String offerPriceInprovince) {
		this.offerPriceInprovince = offerPriceInprovince;
	}

	public String getOfferPriceOutprovince() {
		return offerPriceOutprovince;
	}

	public void setOfferPriceOutprovince(String offerPriceOutprovince) {
		this.offerPriceOutprovince = offerPriceOutprovince;
	}

	public String getPricePerKm() {
		return pricePerKm;
	}

	public void setPricePerKm(String pricePerKm) {
		this.pricePerKm = pricePerKm;
	}

	public String getEstimatePoint() {
		return estimatePoint;
	}

	public void setEstimatePoint(String estimatePoint) {
		this.estimatePoint = estimatePoint;
	}

	/**
	 * Named like a boolean getter, but returns the stored Integer, possibly null; compare it with
	 * a value rather than unboxing it.
	 */
	public Integer isHaveLicense() {
		return isHaveLicense;
	}

	public void setHaveLicense(Integer isHaveLicense) {
		this.isHaveLicense = isHaveLicense;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public Integer getOnline() {
		return online;
	}

	public void setOnline(Integer online) {
		this.online = online;
	}

}
