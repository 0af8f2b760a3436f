/*
 * A serializable, logic-free record of one travel order in full detail. It covers who booked it
 * and how to reach them, where and when the trip runs, party size, vehicle, insurance, amount,
 * rating state and a list of scenic spots. The fixed serialVersionUID keeps serialized instances
 * readable as long as the class stays compatible. As in the list summary, most values are Strings,
 * and the setters store them unchecked.
 */
package com.belromex.jywl.obj;

import java.io.Serializable;
import java.util.List;

public class TravelOrderVO implements Serializable{

    /**
     * Changing this constant makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String  id;

    private String  agencyId;

    private String  createDate ;

    private String  contractMan ;

    /**
     * Stored as given; no format or length check is applied.
     */
    private String  contractPhone   ;

    private String  orderNo ;

    private String  orderType   ;

    private String  departurePlace  ;

    /**
     * The coordinates are text, not doubles, so they must be parsed before any numeric use.
     */
    private String    departureLongitude; //出发地经度

    private String    departureLatitude; //出发地纬度

    private String  targetInfo  ;

    private String  beginDate   ;

    private String  endDate ;

    /**
     * The only count held as an Integer. Adult and child quantities stay Strings, and nothing here
     * checks travelDays against beginDate and endDate.
     */
    private Integer travelDays  ;

    private String  travelAdultQty  ;

    private String  travelChildrenQty   ;

    private String  accidentInsur   ;

    private String  vehicleType ;

    /**
     * Boxed, so null means not set, and unboxing a null throws NullPointerException.
     */
    private Integer beEstimate  ;

    private Integer beEstimateAgency  ;

    private String  orderAmt ;

    private String  driverId   ;

    private String  orderRmk    ;

    private String    pickUpOrnot;//是否旅行社接人

    private Float estimatePoint;

    /**
     * 旅行社/车主姓名
     */
    private String fullName;
    /**
     * 旅行社/车主头像
     */
    private String headPhoto;
    /**
     * 司机开车年限
     */
    private String  driverYears;

    /**
     * Package-private, unlike the other fields, so classes in this package can reach the list
     * directly. It is null until setScenicSpots is called.
     */
    List<ScenicPotsVo> scenicSpots;


    public String getAccidentInsur() {
        return accidentInsur;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public Integer getBeEstimate() {
        return beEstimate;
    }

    public Integer getBeEstimateAgency() {
        return beEstimateAgency;
    }

    /**
     * Dates are kept as text in whatever format the caller supplies. endDate is stored the same
     * way, with no check that it falls after beginDate.
     */
    public String getBeginDate() {
        return beginDate;
    }

    public String getContractMan() {
        return contractMan;
    }

    public String getContractPhone() {
        return contractPhone;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDepartureLatitude() {
        return departureLatitude;
    }

    public String getDepartureLongitude() {
        return departureLongitude;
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

    public String getEndDate() {
        return endDate;
    }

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

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderRmk() {
        return orderRmk;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPickUpOrnot() {
        return pickUpOrnot;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this order.
     */
    public List<ScenicPotsVo> getScenicSpots() {
        return scenicSpots;
    }

    public String getTargetInfo() {
        return targetInfo;
    }

    public String getTravelAdultQty() {
        return travelAdultQty;
    }

    public String getTravelChildrenQty() {
        return travelChildrenQty;
    }

    public Integer getTravelDays() {
        return travelDays;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setAccidentInsur(String accidentInsur) {
        this.accidentInsur = accidentInsur;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public void setBeEstimate(Integer beEstimate) {
        this.beEstimate = beEstimate;
    }

    public void setBeEstimateAgency(Integer beEstimateAgency) {
        this.beEstimateAgency = beEstimateAgency;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setContractMan(String contractMan) {
        this.contractMan = contractMan;
    }

    public void setContractPhone(String contractPhone) {
        this.contractPhone = contractPhone;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDepartureLatitude(String departureLatitude) {
        this.departureLatitude = departureLatitude;
    }

    public void setDepartureLongitude(String departureLongitude) {
        this.departureLongitude = departureLongitude;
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

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderRmk(String orderRmk) {
        this.orderRmk = orderRmk;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPickUpOrnot(String pickUpOrnot) {
        this.pickUpOrnot = pickUpOrnot;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here too.
     */
    public void setScenicSpots(List<ScenicPotsVo> scenicSpots) {
        this.scenicSpots = scenicSpots;
    }

    public void setTargetInfo(String targetInfo) {
        this.targetInfo = targetInfo;
    }

    public void setTravelAdultQty(String travelAdultQty) {
        this.travelAdultQty = travelAdultQty;
    }

    public void setTravelChildrenQty(String travelChildrenQty) {
        this.travelChildrenQty = travelChildrenQty;
    }

    public void setTravelDays(Integer travelDays) {
        this.travelDays = travelDays;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Static and always 1L. It reads the constant and needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
