// Stand-in for JD Kepler's KeplerAttachParameter: extra parameters for an opened page; the callers set none.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
