package com.a.a.a;

public enum c { CHARACTER, TAG, ATTRIBUTE }
