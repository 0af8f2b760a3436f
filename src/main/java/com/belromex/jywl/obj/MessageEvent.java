package com.belromex.jywl.obj;

/**
 * An EventBus event carrying one text, e.g. "payOrder" after an order was paid.
 */
public class MessageEvent {

	private String message;

	public MessageEvent(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

}
