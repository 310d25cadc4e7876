/*
 * Keeps one ModuleName for the whole process; the instance is built when the class loads, and
 * getModuleName returns null until setModuleName stores a value.
 */
package com.raldara.railway.bean;

/**
 * 这是一个单例模式的类
 * 
 */
public class DataCenter {
    private static DataCenter instance = new DataCenter();
    private ModuleName moduleName;

    private DataCenter() {

    }

    public static DataCenter getInstance() {
        return instance;
    }

    public ModuleName getModuleName() {
        return moduleName;
    }

    public synchronized void setModuleName(ModuleName moduleName) {
        this.moduleName = moduleName;
    }
}
