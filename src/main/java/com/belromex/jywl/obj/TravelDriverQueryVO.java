package com.belromex.jywl.obj;

import java.io.Serializable;

/**
 * The driver filters sent with a "normal" driver list request. Ranges are "min-max" (either side may be empty); empty means no filter.
 */
public class TravelDriverQueryVO implements Serializable {

	private String driverYears;
	private String age;
	private String vehicleVal;
	private String offerPrice;
	private String vehicleType;

	public String getDriverYears() {
		return driverYears;
	}

	public void setDriverYears(String driverYears) {
		this.driverYears = driverYears;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getVehicleVal() {
		return vehicleVal;
	}

	public void setVehicleVal(String vehicleVal) {
		this.vehicleVal = vehicleVal;
	}

	public String getOfferPrice() {
		return offerPrice;
	}

	public void setOfferPrice(String offerPrice) {
		this.offerPrice = offerPrice;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

}
