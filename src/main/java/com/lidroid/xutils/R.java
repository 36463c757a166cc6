package com.lidroid.xutils;

public final class R {
}
