// Stand-in for the Umeng Social SDK 3.x RequestType (not rebuilt): the kind of service asked for.
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
