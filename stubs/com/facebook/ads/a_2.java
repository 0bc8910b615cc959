// Stand-in for the ad service's ad type (obfuscated name); no ad service is reached.
package com.facebook.ads;

public interface a_2 {
}
