// Stand-in for the ad service's ad error (obfuscated name): b() is its message.
package com.facebook.ads;

public class h {
    private final String message;

    public h(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
