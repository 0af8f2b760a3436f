package com.belromex.jywl.pay;

import java.util.Map;

/**
 * The answer of an Alipay auth call: resultStatus ("9000" = done) and result_code ("200" =
 * authorised), one of the "&"-separated key=value pairs of result.
 */
public class AuthResult {

	private String resultStatus;
	private String resultCode;

	public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
		if (rawResult == null) {
			return;
		}
		resultStatus = rawResult.get("resultStatus");
		String result = rawResult.get("result");
		if (result == null) {
			return;
		}
		for (String pair : result.split("&")) {
			if (pair.startsWith("result_code=")) {
				resultCode = pair.substring("result_code=".length());
				if (removeBrackets && resultCode.length() >= 2 && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
					resultCode = resultCode.substring(1, resultCode.length() - 1);
				}
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultCode() {
		return resultCode;
	}

}
