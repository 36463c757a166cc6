/*
 * Keeps one shared instance of a class with no instance fields, created on the first getInstance
 * call and handed back unchanged to every later caller.
 */
package com.norridex.duke.rmtpublish.singleton;

public class Singleton {

    private static Singleton instance;

    /** 私有构造器 */
    private Singleton() {}

    /** 双重检验锁单例模式 */
    public static Singleton getInstance() {
        if(instance == null) {
            synchronized (Singleton.class) {
                if(instance == null) {
                    instance = new Singleton();
                }
            }
        }
        return instance;
    }
}
