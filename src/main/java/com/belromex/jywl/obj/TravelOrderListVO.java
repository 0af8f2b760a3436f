/*
 * A serializable, logic-free summary of one travel order for list display, joined with profile
 * fields of the agency or car owner and the rating state. Every value goes in and comes out
 * exactly as stored. Amounts, prices, quantities, ages and dates stay Strings, so any parsing or
 * formatting falls to the caller.
 */
package com.belromex.jywl.obj;

import java.io.Serializable;

public class TravelOrderListVO implements Serializable {

	private String id;
	private String createDate;
	private String orderType;
	private String departurePlace;
	/**
	 * offerPrice, orderAmt and orderQty are text. No setter checks that they hold numbers, so an
	 * empty or non-numeric value is kept as given.
	 */
	private String offerPrice;
	private String scenicSpots;
	private String agencyName;
	private String beginDate;
	private String orderAmt;
	private String driverId;
	private String orderNo;
	private String orderQty;

	/**
	 * 旅行社/车主姓名
	 */
	private String fullName;
	/**
	 * 旅行社/车主头像
	 */
	private String headPhoto;
	/**
	 * 旅行社/车主年龄
	 */
	private String age;
	/**
	 * 司机开车年限
	 */
	private String driverYears;

	/**
	 * 出发地是否接人
	 */
	private String pickUpOrnot;

	/**
	 * 0-未评估;1-已评估
	 */
	private Integer beEstimate;

	/**
	 * 0-未评估;1-已评估
	 */
	private Integer beEstimateAgency;

	/**
	 * 评星汇总
	 */
	private Float estimatePoint;

	/**
	 * Returns age as text, matching how setAge stores it; it is null if never set.
	 */
	public String getAge() {
		return age;
	}

	public String getAgencyName() {
		return agencyName;
	}

	/**
	 * A boxed Integer, so it is null when no value was set, and unboxing that null into an int
	 * throws NullPointerException.
	 */
	public Integer getBeEstimate() {
		return beEstimate;
	}

	public Integer getBeEstimateAgency() {
		return beEstimateAgency;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDeparturePlace() {
		return departurePlace;
	}

	public String getDriverId() {
		return driverId;
	}

	public String getDriverYears() {
		return driverYears;
	}

	/**
	 * Null until set. setEstimatePoint accepts any Float, so nothing here holds the value to a
	 * star range.
	 */
	public Float getEstimatePoint() {
		return estimatePoint;
	}

	public String getFullName() {
		return fullName;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getId() {
		return id;
	}

	public String getOfferPrice() {
		return offerPrice;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderQty() {
		return orderQty;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getPickUpOrnot() {
		return pickUpOrnot;
	}

	public String getScenicSpots() {
		return scenicSpots;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	/**
	 * Accepts any Integer, including null and values other than 0 or 1.
	 */
	public void setBeEstimate(Integer beEstimate) {
		this.beEstimate = beEstimate;
	}

	public void setBeEstimateAgency(Integer beEstimateAgency) {
		this.beEstimateAgency = beEstimateAgency;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDeparturePlace(String departurePlace) {
		this.departurePlace = departurePlace;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public void setDriverYears(String driverYears) {
		this.driverYears = driverYears;
	}

	public void setEstimatePoint(Float estimatePoint) {
		this.estimatePoint = estimatePoint;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOfferPrice(String offerPrice) {
		this.offerPrice = offerPrice;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderQty(String orderQty) {
		this.orderQty = orderQty;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	/**
	 * Stored as a String, not a boolean, so the caller decides which text means yes.
	 */
	public void setPickUpOrnot(String pickUpOrnot) {
		this.pickUpOrnot = pickUpOrnot;
	}

	public void setScenicSpots(String scenicSpots) {
		this.scenicSpots = scenicSpots;
	}

}
