// Stand-in for the share and sign-in SDK (no registry serves it): the kind of service asked for.
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
