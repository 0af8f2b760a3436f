/*
 * Serializable notice bean; sendTime is kept as the server's text with no parsing, so any sorting
 * by time must parse it first.
 */
package com.belromex.jywl.obj;

import java.io.Serializable;

/**
 * One system notice.
 */
public class MessageVo implements Serializable {

	private String tid;
	private String content;
	private String sendTime;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

}
