// Stand-in for the ad SDK's listener interface for ad events; only the app's own code calls it here.
package com.google.ads;

public interface c_2 {
    void a();
    void b();
    void c();
    void d();
    void e();
}
