// Stand-in for the JD Kepler SDK's attach parameter, passed along unchanged.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
