package com.belromex.jywl.obj;

import java.io.Serializable;

/**
 * The envelope of every server answer: respCode 0 is an error (respMsg shown), 101 a session end, other values success.
 */
public class BaseModel implements Serializable {

	private int respCode;
	private String respMsg;

	public int getRespCode() {
		return respCode;
	}

	public void setRespCode(int respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

}
