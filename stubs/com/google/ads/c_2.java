package com.google.ads;

public interface c_2 {
    void a();
    void b();
    void c();
    void d();
    void e();
}
