// Stand-in for the ad SDK: a request for an ad; no network is asked.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR
	}
}
