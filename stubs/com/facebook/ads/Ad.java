// Stand-in for the ad service's ad type; no ad service is reached.
package com.facebook.ads;

public interface Ad {
}
