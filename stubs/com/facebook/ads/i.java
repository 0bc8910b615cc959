// Stand-in for the ad service's ad listener (obfuscated name): error, loaded, clicked, impression.
package com.facebook.ads;

public interface i {
    void a(a_2 ad, h error);

    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);
}
