package com.a.a.a;

public class a {
    public a(c type, String path, String... fields) {}
    public void a(String text, Object item) {}
    public void a(boolean start, Object item) {}
    public void a(int index, String value, Object item) {}
}
